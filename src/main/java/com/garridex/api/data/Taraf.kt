/*
 * Maps JSON keys adi, kisiKurum, rol and vekil to Strings, with no base class.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class Taraf (

    @SerializedName("adi")
    val adi : String,
    @SerializedName("kisiKurum")
    val kisiKurum : String,
    @SerializedName("rol")
    val rol : String,
    @SerializedName("vekil")
    val vekil : String
)
