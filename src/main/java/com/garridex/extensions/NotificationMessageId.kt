package com.garridex.extensions

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable wrapper for one nullable message id. writeToParcel writes the single string and
 * CREATOR reads it back in the same order, so both must change together, and describeContents
 * returns 0 because no file descriptors are carried.
 */
data class NotificationMessageId(
    val messageId: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NotificationMessageId?> {
        override fun createFromParcel(source: Parcel): NotificationMessageId {
            return NotificationMessageId(source.readString())
        }

        override fun newArray(size: Int): Array<NotificationMessageId?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
    }
}
