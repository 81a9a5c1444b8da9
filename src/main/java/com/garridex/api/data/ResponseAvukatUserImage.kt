/*
 * Wraps a single nullable image string so it can pass through a Parcel. The constructor and
 * writeToParcel each handle only that one string, so the round trip keeps a null value as null.
 */
package com.garridex.api.data

import android.os.Parcel
import android.os.Parcelable

data class ResponseAvukatUserImage(
    val image: String?,
) : ResponseError(), Parcelable {
    /**
     * Reads the single string that writeToParcel writes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseAvukatUserImage> {
        override fun createFromParcel(parcel: Parcel): ResponseAvukatUserImage {
            return ResponseAvukatUserImage(parcel)
        }

        override fun newArray(size: Int): Array<ResponseAvukatUserImage?> {
            return arrayOfNulls(size)
        }
    }
}
