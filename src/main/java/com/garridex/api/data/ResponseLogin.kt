/*
 * Holds the login reply: access and refresh tokens with each token's lifetime, read from JSON keys
 * and extending ResponseError.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class ResponseLogin(

    @SerializedName("accessToken")
    val accessToken: String,

    @SerializedName("accessTokenLifetime")
    val accessTokenLifetime: Long,

    @SerializedName("refreshToken")
    val refreshToken: String,

    @SerializedName("refreshTokenLifetime")
    val refreshTokenLifetime: Long
) : ResponseError()
