/*
 * Request body that switches one notification type, given by Int id, on or off.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class RequestBildirimAcKapat(
    @SerializedName("bildirimTurId")
    val bildirimTurId: Int,
    @SerializedName("acKapat")
    val acKapat: Boolean
)
