/*
 * Gson request body sending a single pushToken string.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class RequestPushNotification (
	@SerializedName("pushToken") val pushToken : String
)
