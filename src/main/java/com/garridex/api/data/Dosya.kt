/*
 * Carries one Gson-parsed record between Android components through a Parcel. writeToParcel writes
 * the fields in declaration order, and CREATOR.createFromParcel rebuilds them by reading in that
 * same order. The two sequences must stay in step whenever a property is added, removed or
 * reordered. Nullable Ints are sent as a presence flag plus value, and the Boolean is sent as an
 * int.
 */
package com.garridex.api.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * detailViewed has no SerializedName annotation, and it is the only var, so the flag can be
 * changed after construction.
 */
data class Dosya(

    @SerializedName("birimAdi") val birimAdi: String?,
    @SerializedName("birimId") val birimId: String?,
    @SerializedName("birimTuru1") val birimTuru1: String?,
    @SerializedName("birimTuru2") val birimTuru2: String?,
    @SerializedName("birimTuru3") val birimTuru3: String?,
    @SerializedName("dosyaAcilisTarihi") val dosyaAcilisTarihi: String?,
    @SerializedName("dosyaDurumAciklama") val dosyaDurumAciklama: String?,
    @SerializedName("dosyaDurumu") val dosyaDurumu: Int?,
    @SerializedName("dosyaId") val dosyaId: String,
    @SerializedName("dosyaKapanisTarihi") val dosyaKapanisTarihi: String?,
    @SerializedName("dosyaKisiSize") val dosyaKisiSize: Int?,
    @SerializedName("dosyaNo") val dosyaNo: String,
    @SerializedName("dosyaTurAciklama") val dosyaTurAciklama: String?,
    @SerializedName("dosyaTurKod") val dosyaTurKod: Int,
    var detailViewed: Boolean
):Parcelable{

    /**
     * Each write here must match the read at the same position in createFromParcel; a mismatch
     * shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birimAdi)
        parcel.writeString(birimId)
        parcel.writeString(birimTuru1)
        parcel.writeString(birimTuru2)
        parcel.writeString(birimTuru3)
        parcel.writeString(dosyaAcilisTarihi)
        parcel.writeString(dosyaDurumAciklama)
        // nullable ints are written as a presence flag followed by the value
        if (dosyaDurumu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dosyaDurumu)
        }
        // dosyaId and dosyaNo are non-null, and the reader asserts them with !!, so a missing
        // string there throws on unparceling.
        parcel.writeString(dosyaId)
        parcel.writeString(dosyaKapanisTarihi)
        if (dosyaKisiSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dosyaKisiSize)
        }
        parcel.writeString(dosyaNo)
        parcel.writeString(dosyaTurAciklama)
        parcel.writeInt(dosyaTurKod)
        // Written as 1 or 0 and restored with != 0, so true survives the round trip as 1.
        parcel.writeInt(if (detailViewed) 1 else 0)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Dosya the static CREATOR field that Android looks up to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<Dosya> {
        /**
         * Example: dosyaDurumu = 5 writes 1 then 5, so the flag 1 triggers a second read of 5;
         * null writes only 0, giving null with no second read.
         */
        override fun createFromParcel(parcel: Parcel): Dosya {
            return Dosya(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Dosya?> {
            return arrayOfNulls(size)
        }
    }
}
