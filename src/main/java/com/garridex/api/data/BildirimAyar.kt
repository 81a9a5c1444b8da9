/*
 * Gson maps a JSON object with keys identical to the property names; acikmi is the only var, so
 * only it can change after parsing.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class BildirimAyar (
    @SerializedName("aciklama") val aciklama: String,
    @SerializedName("acikmi") var acikmi: Boolean,
    @SerializedName("bildirimTurId") val bildirimTurId: Int,
    @SerializedName("portalTuru") val portalTuru: Int,
    @SerializedName("yargiTuru") val yargiTuru: Int
)
