/*
 * Pairs the reply's mesaj text with its result flag, extending ResponseError.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class ResponseMobil(
    @SerializedName("mesaj")
    val mesaj: String,
    @SerializedName("result")
    val result: Boolean
) : ResponseError()
