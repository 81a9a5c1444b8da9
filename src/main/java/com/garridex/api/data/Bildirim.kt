/*
 * Gson maps a JSON object to this record, matching each key to the property of the same name;
 * okundumu is the only var, so it alone can change after parsing.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class Bildirim (
    @SerializedName("baslik") val baslik: String,
    @SerializedName("bildirimId") val bildirimId: String,
    @SerializedName("gonderilmeTarihi") val gonderilmeTarihi: String,
    @SerializedName("mesajId") val mesajId: String,
    @SerializedName("okundumu") var okundumu: Boolean
)
