/*
 * Gson-parsed pair of strings whose toString returns birimAdi, so any list or adapter display
 * shows that text.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class BirimListesi (
    @SerializedName("birimAdi") val birimAdi: String,
    @SerializedName("birimId") val birimId: String
){
    override fun toString(): String {
        return birimAdi
    }
}
