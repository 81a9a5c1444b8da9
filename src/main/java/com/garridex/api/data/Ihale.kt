/*
 * Auction listing read from JSON by Gson and made Parcelable so Android can pass it between
 * components. writeToParcel writes the seven strings in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order. The two methods must therefore
 * change together whenever a field is added, removed or reordered. The dates stay as the raw
 * strings from the response.
 */
package com.garridex.api.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ihale(
    @SerializedName("dosyaNo")
    val dosyaNo: String,
    @SerializedName("malTipi")
    val malTipi: String,
    @SerializedName("satisSirasi")
    val satisSirasi: String,
    @SerializedName("satisYapanBirim")
    val satisYapanBirim: String,
    @SerializedName("satisYeri")
    val satisYeri: String,
    @SerializedName("tarihAraligi1")
    val tarihAraligi1: String,
    @SerializedName("tarihAraligi2")
    val tarihAraligi2: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dosyaNo)
        out.writeString(malTipi)
        out.writeString(satisSirasi)
        out.writeString(satisYapanBirim)
        out.writeString(satisYeri)
        out.writeString(tarihAraligi1)
        out.writeString(tarihAraligi2)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this companion, named CREATOR, to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Ihale> {
        /**
         * Every read is forced non-null with !!, so a field written as null makes unparcelling
         * throw a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Ihale {
            return Ihale(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Ihale?> {
            return arrayOfNulls(size)
        }
    }
}
