/*
 * Gson model of one document read from JSON, with dates, sender details, type and kind all kept as
 * raw strings and never parsed. Only the attachment list is declared nullable, so code reading it
 * must handle null.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so equals, hashCode and toString keep the default
 * identity-based behaviour.
 */
class Evrak(
    @SerializedName("aciklama")
    val aciklama: String,

    @SerializedName("birimEvrakNo")
    val birimEvrakNo: Int,

    @SerializedName("dosyaId")
    val dosyaId: String,

    @SerializedName("ekEvrakListesi")
    val ekEvrakListesi: List<EkEvrakListesi>?,

    @SerializedName("evrakId")
    val evrakId: String,

    @SerializedName("gonderenDosyaNo")
    val gonderenDosyaNo: String,

    @SerializedName("gonderenSayi")
    val gonderenSayi: String,

    @SerializedName("gonderenYerKisi")
    val gonderenYerKisi: String,

    @SerializedName("onaylandigiTarih")
    val onaylandigiTarih: String,

    @SerializedName("sistemeGonderildigiTarih")
    val sistemeGonderildigiTarih: String,

    @SerializedName("tip")
    val tip: String,

    @SerializedName("tur")
    val tur: String
) { }
