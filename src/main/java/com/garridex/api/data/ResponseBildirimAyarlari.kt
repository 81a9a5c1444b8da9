/*
 * Gson fills this list of BildirimAyar from the bildirimAyarlari key.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class ResponseBildirimAyarlari(
    @SerializedName("bildirimAyarlari")
    val bildirimAyarlari: List<BildirimAyar>
) : ResponseError()
