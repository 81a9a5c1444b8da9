/*
 * Gson-mapped record of one attachment: its id, its main document's id and an Int order value.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class EkEvrakListesi (
    @SerializedName("anaEvrakId")
    val anaEvrakId:String,

    @SerializedName("evrakId")
    val evrakId : String,

    @SerializedName("sira")
    val sira : Int
)
