/*
 * Gson fills this reply with two views of Evrak items: a flat list and a string-keyed map of
 * lists.
 */
package com.garridex.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a missing key leaves a field null at runtime.
 */
@Keep
data class ResponseDosya(
    @SerializedName("son20Evrak"  ) val son20Evrak   : List<Evrak>,
    @SerializedName("tumEvraklar" ) val tumEvraklar  : Map<String,List<Evrak>>
):ResponseError()
