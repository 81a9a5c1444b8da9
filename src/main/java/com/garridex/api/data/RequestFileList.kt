/*
 * Request body for a paged listing query, serialized by Gson and also passed through Android
 * Parcels. writeToParcel and the Parcel constructor must keep the same field order and types, or
 * values land in the wrong properties; CREATOR rebuilds instances through that constructor.
 */
package com.garridex.api.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestFileList(
        @SerializedName("birimTuru2")
        var birimTuru2: String,
        @SerializedName("birimTuru3")
        var birimTuru3: String,
        @SerializedName("dosyaKapaliMi")
        var dosyaKapaliMi: Boolean,
        @SerializedName("dosyaSira")
        var dosyaSira: String?,
        @SerializedName("dosyaYil")
        var dosyaYil: String,
        @SerializedName("mahkeme")
        var mahkeme: String?,
        @SerializedName("pageCount")
        var pageCount: Int,
        @SerializedName("pageSize")
        var pageSize: Int
): Parcelable {
    /**
     * Reads fields in writeToParcel's order; dosyaSira and mahkeme may come back null, while the
     * other strings are asserted non-null with !! and throw if null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birimTuru2)
        parcel.writeString(birimTuru3)
        // The Boolean is written as 1 or 0, and the constructor reads any nonzero Int back as
        // true.
        parcel.writeInt(if (dosyaKapaliMi) 1 else 0)
        parcel.writeString(dosyaSira)
        parcel.writeString(dosyaYil)
        parcel.writeString(mahkeme)
        parcel.writeInt(pageCount)
        parcel.writeInt(pageSize)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestFileList> {
        override fun createFromParcel(parcel: Parcel): RequestFileList {
            return RequestFileList(parcel)
        }

        override fun newArray(size: Int): Array<RequestFileList?> {
            return arrayOfNulls(size)
        }
    }
}
