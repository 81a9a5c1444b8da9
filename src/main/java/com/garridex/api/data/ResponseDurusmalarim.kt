/*
 * Gson parses this list of Durusma, reading JSON key listDurusmalar into listDurusma; @Parcelize
 * makes it passable in an Intent or Bundle.
 */
package com.garridex.api.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResponseDurusmalarim(
    @SerializedName("listDurusmalar" ) val listDurusma  : List<Durusma>
):Parcelable, ResponseError()
