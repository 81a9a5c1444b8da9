/*
 * Carries the yargiBirimleri JSON array as nested YargiBirimleri entries, extending ResponseError.
 */
package com.garridex.api.data

import com.google.gson.annotations.SerializedName

data class ResponseYargiBirimleri(

    @SerializedName("yargiBirimleri")
    val yargiBirimleri: List<YargiBirimleri>
) : ResponseError() {

    data class YargiBirimleri(

        @SerializedName("altSistBturuID")
        val altSistBturuID: String,
        @SerializedName("altSistKodu")
        val altSistKodu: Int,
        @SerializedName("kod")
        val kod: String,
        @SerializedName("tablo")
        val tablo: String
    ) {
        /**
         * Replaces the generated data-class toString, so any text rendering of an entry shows only
         * kod.
         */
        override fun toString(): String {
            return kod
        }
    }
}
