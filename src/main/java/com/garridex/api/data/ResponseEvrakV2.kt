/*
 * Gson parses this reply, which wraps one EvrakContentDVO holding a document's content together
 * with its file extension and MIME type.
 */
package com.garridex.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseEvrakV2(
    @SerializedName("evrakContentDVO") val evrakContentDVO: EvrakContentDVO
) : ResponseError(){
    /**
     * Content arrives as one String; callers read evrakUzanti and mimeType to decide how to handle
     * it.
     */
    @Keep
    data class EvrakContentDVO(
        @SerializedName("content") val content: String,
        @SerializedName("evrakUzanti") val evrakUzanti: String,
        @SerializedName("mimeType"    ) val mimeType    : String
    )
}
