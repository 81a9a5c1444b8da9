/*
 * Gson parses this reply, mapping the dosyaList key to a list of Dosya on top of ResponseError.
 */
package com.garridex.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseFileList(
    @SerializedName("dosyaList") val dosyaList: List<Dosya>,
) : ResponseError()
