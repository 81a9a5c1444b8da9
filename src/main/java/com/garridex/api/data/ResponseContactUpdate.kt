/*
 * Gson maps a contact-update reply onto this class: a message text and a Boolean result, on top of
 * ResponseError.
 */
package com.garridex.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseContactUpdate(
    @SerializedName("mesaj"  ) val mesaj   : String,
    @SerializedName("result"  ) val result   : Boolean,
):ResponseError()
