/*
 * Holds a message with a required baslik and mesaj and optional dosyaId and dosyaNo. Gson maps it
 * from JSON keys of the same names. Its Parcel form writes the four strings in declaration order,
 * and the private constructor reads them back in that same order.
 */
package com.garridex.api.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResponseBildirimMesaj(
    @SerializedName("baslik")
    val baslik: String,
    @SerializedName("mesaj")
    val mesaj: String,
    @SerializedName("dosyaId")
    val dosyaId: String?,
    @SerializedName("dosyaNo")
    val dosyaNo: String?
): ResponseError(), Parcelable {
    /**
     * The first two reads are forced non-null with !!, which holds because writeToParcel always
     * writes non-null baslik and mesaj there.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order here must match the constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baslik)
        parcel.writeString(mesaj)
        parcel.writeString(dosyaId)
        parcel.writeString(dosyaNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseBildirimMesaj> {
        override fun createFromParcel(parcel: Parcel): ResponseBildirimMesaj {
            return ResponseBildirimMesaj(parcel)
        }

        override fun newArray(size: Int): Array<ResponseBildirimMesaj?> {
            return arrayOfNulls(size)
        }
    }
}
