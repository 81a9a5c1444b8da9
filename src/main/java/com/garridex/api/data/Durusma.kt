package com.garridex.api.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One hearing row of listDurusmalar. tarihSaat comes as "yyyy-MM-dd HH:mm:ss.S"; dosyaId is empty
 * for a hearing of another lawyer's file.
 */
@Keep
@Parcelize
data class Durusma(
    @SerializedName("dosyaId") val dosyaId: String,
    @SerializedName("dosyaNo") val dosyaNo: String,
    @SerializedName("birimId") val birimId: String,
    @SerializedName("kayitId") val kayitId: String,
    @SerializedName("tarihSaat") val tarihSaat: String,
    @SerializedName("yerelBirimAd") val yerelBirimAd: String?,
    @SerializedName("dosyaTurKod") val dosyaTurKod: Int,
    @SerializedName("dosyaTurKodAciklama") val dosyaTurKodAciklama: String?,
    @SerializedName("islemTuruAciklama") val islemTuruAciklama: String?,
    @SerializedName("islemSonucuAciklama") val islemSonucuAciklama: String?,
    @SerializedName("izinliHakimList") val izinliHakimList: String?,
    @SerializedName("mazaretButonAktifmi") val mazaretButonAktifmi: Boolean,
    @SerializedName("mazaretDurumuAciklama") val mazaretDurumuAciklama: String?,
    @SerializedName("katilButonAktifMi") val katilButonAktifMi: Boolean,
    @SerializedName("token") val token: String?,
    @SerializedName("talepDurumu") val talepDurumu: String?,
    @SerializedName("eDurusmaBirimTalepValid") val eDurusmaBirimTalepValid: Boolean,
    @SerializedName("eDurusmaSaatTalepValid") val eDurusmaSaatTalepValid: Boolean
) : Parcelable
