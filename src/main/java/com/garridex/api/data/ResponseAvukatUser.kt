/*
 * Holds a response record of seventeen nullable properties and moves it through an Android Parcel
 * in both directions. writeToParcel and the private Parcel constructor must touch the properties
 * in the same order, because a Parcel is read by position with no field names. The CREATOR
 * companion is what the platform calls to rebuild an instance, and it hands the Parcel to that
 * constructor.
 */
package com.garridex.api.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, and a null survives a parcel round trip: the string and string-list
 * calls encode null themselves, while fotograf uses its own leading flag.
 */
data class ResponseAvukatUser(
    val adi: String?,
    val anaAdi: String?,
    val avukatlikBuroAdi: String?,
    val babaAdi: String?,
    val baroAdi: String?,
    val baroNo: String?,
    val tbbNo: String?,
    val dogumTarihi: String?,
    val dogumYeri: String?,
    val epostaList: List<String>?,
    val fotograf: List<Int>?,
    val kisiKurumId: String?,
    val kurumAdi: String?,
    val soyadi: String?,
    val tcKimlikNo: String?,
    val telefonList: List<String>?,
    val vekilTipi: String?
) : ResponseError(), Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a property needs
     * the same change on both sides, or every later field reads shifted data.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        // A leading 0 marks a null list; otherwise the size follows, then the items
        if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
            // For fotograf [7, 9] the stream holds 1, 2, 7, 9, so this reads 2 as the count and
            // then two ints. An empty list is written as 1, 0 and comes back empty, not null.
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adi)
        parcel.writeString(anaAdi)
        parcel.writeString(avukatlikBuroAdi)
        parcel.writeString(babaAdi)
        parcel.writeString(baroAdi)
        parcel.writeString(baroNo)
        parcel.writeString(tbbNo)
        parcel.writeString(dogumTarihi)
        parcel.writeString(dogumYeri)
        parcel.writeStringList(epostaList)
        // The flag written first keeps a null list apart from an empty one.
        if (fotograf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fotograf.size)
            fotograf.forEach { parcel.writeInt(it) }
        }
        parcel.writeString(kisiKurumId)
        parcel.writeString(kurumAdi)
        parcel.writeString(soyadi)
        parcel.writeString(tcKimlikNo)
        parcel.writeStringList(telefonList)
        parcel.writeString(vekilTipi)
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks for a static member named CREATOR, and this named companion supplies it.
     */
    companion object CREATOR : Parcelable.Creator<ResponseAvukatUser> {
        override fun createFromParcel(parcel: Parcel): ResponseAvukatUser {
            return ResponseAvukatUser(parcel)
        }

        override fun newArray(size: Int): Array<ResponseAvukatUser?> {
            return arrayOfNulls(size)
        }
    }
}
