/*
 * Gson request body with birimTuru2, birimTuru3 and dosyaKapaliMi, the same keys RequestFileList
 * sends.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class RequestMahkeme (

	@SerializedName("birimTuru2") val birimTuru2 : String,
	@SerializedName("birimTuru3") val birimTuru3 : String,
	@SerializedName("dosyaKapaliMi") val dosyaKapaliMi : Boolean
)
