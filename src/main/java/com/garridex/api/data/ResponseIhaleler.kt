/*
 * Gson parses this list of Ihale under the ihaleList key, and @Parcelize makes it passable between
 * Android components.
 */
package com.garridex.api.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResponseIhaleler(
    @SerializedName("ihaleList"  ) val ihaleList   : List<Ihale>,
):Parcelable,ResponseError()
