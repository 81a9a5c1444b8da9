/*
 * Login-code request whose other fields are filled from android.os.Build at construction:
 * "android_" plus the manufacturer as model, the device model as serial, and type fixed at "2".
 */
package com.garridex.api.data

import android.os.Build
import com.google.gson.annotations.SerializedName

data class RequestEDevlet(
    @SerializedName("code")
    val code: String,
    @SerializedName("model")
    val model: String = "android_" + Build.MANUFACTURER,
    @SerializedName("serial")
    val serial: String = Build.MODEL,
    @SerializedName("type")
    val type: String = "2"
)
