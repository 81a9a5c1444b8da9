/*
 * Login request body whose model and serial fields are read from android.os.Build when the object
 * is created, next to the given username and password.
 */
package com.garridex.api.data

import android.os.Build
import com.google.gson.annotations.SerializedName

class RequestLogin(
        @SerializedName("username")
        val username: String,
        @SerializedName("password")
        val password: String
) {
    @SerializedName("model")
    val model = "android_" + Build.MANUFACTURER
    @SerializedName("serial")
    val serial: String = Build.MODEL
    @SerializedName("type")
    val type = "2"
}
