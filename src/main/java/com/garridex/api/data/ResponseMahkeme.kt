/*
 * Carries birimListesi entries; being var, the list reference can be reassigned.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class ResponseMahkeme (

    @SerializedName("birimListesi")
    var birimListesi : List<BirimListesi>
) : ResponseError()
