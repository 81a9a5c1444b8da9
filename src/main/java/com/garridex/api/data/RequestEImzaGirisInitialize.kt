/*
 * Gson request body holding tcKimlikNo and a type that defaults to "2".
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class RequestEImzaGirisInitialize(
    @SerializedName("tcKimlikNo")
    val tcKimlikNo : String,
    @SerializedName("type")
    val type : String = "2"
)
