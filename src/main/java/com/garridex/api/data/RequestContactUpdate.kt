/*
 * Contact update request in which every field defaults to null, so callers can set only some of
 * them.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class RequestContactUpdate(
    @SerializedName("tktId")
    val tktId: String? = null,
    @SerializedName("telefon")
    val telefon: String? = null,
    @SerializedName("ePosta")
    val ePosta: String? = null
)
