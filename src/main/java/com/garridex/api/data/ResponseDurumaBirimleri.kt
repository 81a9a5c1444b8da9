/*
 * Gson parses this reply into a list of nested entries, each holding a unit name and its id.
 */
package com.garridex.api.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseDurumaBirimleri (

  @SerializedName("birimListesi" ) val birimListesi : List<BirimListesi>
):ResponseError(){

  @Keep
  data class BirimListesi (

    @SerializedName("birimAdi" ) val birimAdi : String,
    @SerializedName("birimId"  ) val birimId  : String
  ){
    /**
     * Only birimAdi is returned, so views that render items through toString, such as an
     * ArrayAdapter, show the name while birimId stays on the object.
     */
    override fun toString(): String {
      return birimAdi
    }
  }

}
