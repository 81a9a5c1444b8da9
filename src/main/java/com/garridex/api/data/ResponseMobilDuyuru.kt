/*
 * Wraps the duyurular strings; Parcelize writes only this constructor-declared list into a Parcel.
 */
package com.garridex.api.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseMobilDuyuru(

    @SerializedName("duyurular")
    val duyurular: List<String>
) : ResponseError(), Parcelable
