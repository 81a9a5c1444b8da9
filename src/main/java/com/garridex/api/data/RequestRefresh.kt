/*
 * Gson request body carrying one refreshToken under that JSON key.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class RequestRefresh (
        @SerializedName("refreshToken")
        val refreshToken: String
)
