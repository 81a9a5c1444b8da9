/*
 * Gson fills bildirimList from the JSON key bildirimler.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class ResponseBildirim(
    @SerializedName("bildirimler")
    val bildirimList: List<Bildirim>
) : ResponseError()
