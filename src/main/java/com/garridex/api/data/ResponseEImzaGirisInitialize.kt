/*
 * Gson parses this reply, which carries only a transactionUuid string on top of ResponseError.
 */
package com.garridex.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseEImzaGirisInitialize(
    @SerializedName("transactionUuid") val transactionUuid: String,
) : ResponseError()
