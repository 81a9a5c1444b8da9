/*
 * Gson request body pairing a dosyaId string with an Int dosyaTurKod.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class RequestTaraflar (
	@SerializedName("dosyaId") val dosyaId : String,
	@SerializedName("dosyaTurKod") val dosyaTurKod : Int
)
