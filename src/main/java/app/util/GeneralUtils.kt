/*
 * Lookup helpers and precondition checks for Android code. They look up parallel arrays, app
 * resources, the calendar provider and a view tree. The check functions throw
 * IllegalArgumentException, IllegalStateException or NullPointerException and return the checked
 * value where one is given.
 */
@file:JvmName("GeneralUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import java.util.Calendar
import java.util.Locale
import java.util.Objects

/**
 * Treats from and to as parallel arrays and returns the to entry at the first index whose from
 * entry equals find. Entries past the shorter array are ignored: with from [a, b] and to [x],
 * finding b gives null. A null find never matches the non-null entries.
 */
fun mapValue(find: String?, from: Array<String>, to: Array<String>): String? {
    for (i in 0 until minOf(from.size, to.size)) {
        if (find == from[i]) {
            return to[i]
        }
    }
    return null
}

fun getGoogleAppId(context: Context, name: String?, packageName: String?): String? {
    Objects.requireNonNull(context, "null reference")
    val resources = context.resources
    // A null or empty packageName falls back to the context's package name.
    val resourceId: Int = resources.getIdentifier(
            "google_app_id", "string",
            if (TextUtils.isEmpty(packageName)) context.packageName else packageName)
    // getIdentifier returns 0 when no such string resource exists, and so does a failed lookup, so
    // both give null.
    if (resourceId != 0) {
        try {
            return resources.getString(resourceId)
        } catch (unused: Resources.NotFoundException) {
        }
    }
    return null
}

/**
 * Returns the id of the first calendar, in query order, whose display name has no space. It
 * returns 0 when none matches, when the query gives no cursor, or when any exception is thrown,
 * such as a SecurityException without calendar read permission.
 */
fun findCalendarId(activity: Activity): Long {
    var calendarId: Long = 0
    val projection = arrayOf("_id", CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.OWNER_ACCOUNT)
    try {
        val uri = CalendarContract.Calendars.CONTENT_URI
        val contentResolver = activity.contentResolver
        val cursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
        // use closes the cursor however the loop ends.
        if (cursor != null) cursor.use {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val accountName: String = cursor.getString(1)
                val displayName: String = cursor.getString(2)
                val ownerAccount: String = cursor.getString(3)
                if (!displayName.contains(" ")) {
                    calendarId = id
                    break
                }
            }
        }
    } catch (e: Exception) {
        calendarId = 0
        e.printStackTrace()
    }
    return calendarId
}

fun checkArgumentValue(expression: Boolean, errorMessage: Any?) {
    if (!expression) {
        // A null message becomes the text "null".
        throw IllegalArgumentException(errorMessage.toString())
    }
}

fun checkNonNegative(value: Int): Int {
    if (value < 0) {
        throw IllegalArgumentException()
    }
    return value
}

/**
 * Throws IllegalArgumentException with the message through checkArgument.
 */
fun checkNonNegativeWithMessage(value: Int, errorMessage: String): Int {
    checkArgument(value >= 0, errorMessage)
    return value
}

fun <T> checkNotNull(reference: T?, errorMessage: Any?): T {
    if (reference == null) {
        throw NullPointerException(errorMessage.toString())
    }
    return reference
}

fun checkState(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalStateException(errorMessage)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T: View> View.findDescendantView(id: Int): T? {
    if (this !is ViewGroup) return null
    var view: View?
    for (i in 0 until childCount) {
        view = getChildAt(i).findViewById(id)
        if (view != null) return view as T
    }
    return null
}
