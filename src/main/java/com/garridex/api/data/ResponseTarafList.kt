/*
 * Carries the tarafList JSON array as Taraf entries, extending ResponseError.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class ResponseTarafList(

    @SerializedName("tarafList")
    val tarafList: List<Taraf>
) : ResponseError()
