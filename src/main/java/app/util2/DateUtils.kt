/*
 * Converts between the app's date strings, Calendar objects and epoch millis using
 * SimpleDateFormat patterns, with dd.MM.yyyy as the main display form. createDateFormat builds a
 * fresh Turkish-locale formatter on each call, and the calendar and day-offset helpers share it.
 */
package app.util2

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Month
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

fun String.reformatTimestamp(): String {
    // Both formatters use the default locale and time zone, and "yy" reads a two-digit year.
    val sdf1 = SimpleDateFormat("yy-MM-dd HH:mm:ss.S")
    val sdf2 = SimpleDateFormat("dd.MM.yyyy HH:mm")
    // Unparseable input makes parse throw ParseException, so the failure comes from parse rather
    // than the non-null assertion.
    val date = sdf1.parse(this)!!
    val formattedDate = sdf2.format(date)
    return formattedDate
}

fun String.parseTimestampMillis(): Long {
    val sdf = SimpleDateFormat("yy-MM-dd HH:mm:ss.S")
    val dateTime = sdf.parse(this)
    // The result is milliseconds since the epoch, read in the device's default time zone.
    return dateTime.time
}

/**
 * Copies the library calendar's timeInMillis into a java Calendar, then formats it as dd.MM.yyyy.
 */
fun com.haibin.calendarview.Calendar.formatCalendarDay(): String {
    val cal = Calendar.getInstance()
    cal.timeInMillis = this.timeInMillis
    val dtStart = cal.time
    @SuppressLint("SimpleDateFormat") val format1 = SimpleDateFormat("dd.MM.yyyy")
    return format1.format(dtStart)
}

fun Calendar.formatCalendar(): String {
    return createDateFormat().format(time)
}

/**
 * Input must match dd.MM.yyyy, and the result holds that day at midnight in the default zone.
 * Other text throws ParseException.
 */
fun String.parseDisplayDate(): Calendar {
    val time = Calendar.getInstance()
    val date = SimpleDateFormat("dd.MM.yyyy", Locale.forLanguageTag("TR")).parse(this)
    time.time = date!!
    return time
}

fun getLastDayOfMonth(monthOfYear: Int): Int {
    val calendar = Calendar.getInstance()
    // Day 1 is set before the month so lenient rollover cannot shift it: on the 31st, choosing
    // month 2 would otherwise land in March.
    calendar[Calendar.DAY_OF_MONTH] = 1
    // monthOfYear is 1-based while Calendar months start at 0. The current year is kept, so 2
    // yields 28 or 29.
    calendar[Calendar.MONTH] = monthOfYear - 1

    calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    val dd = calendar.time
    val dateFormat = SimpleDateFormat("dd")
    dateFormat.format(dd)
    return dateFormat.format(dd).toInt()
}

fun String.convertMonthNameDate(): String {
    val format = SimpleDateFormat("dd MMM yyyy")
    val newFormat = SimpleDateFormat("dd.MM.yyy")
    // Month names are read in the default locale, and "yyy" still prints the full year. On failure
    // the stack trace is printed and an empty string is returned.
    return try {
        newFormat.format(format.parse(this))
    } catch (e: ParseException) {
        e.printStackTrace()
        ""
    }

}

fun String.convertNumericDate(): String {
    val format = SimpleDateFormat("dd.MM.yyyy")
    val newFormat = SimpleDateFormat("dd MMM yyy")
    // Works as the inverse of convertMonthNameDate, with the same empty-string result on failure.
    return try {
        newFormat.format(format.parse(this))
    } catch (e: ParseException) {
        e.printStackTrace()
        ""
    }
}

fun getMonthName(monthOfYear: Int): String {
    val fmt: TextStyle = TextStyle.FULL
    // Month.of throws DateTimeException outside 1..12; 1 gives the full Turkish name of the first
    // month.
    val monthName: String = Month.of(monthOfYear).getDisplayName(fmt, Locale.forLanguageTag("TR"))
    return monthName
}

fun getDatePlus30Days(): String {
    val calendarD = Calendar.getInstance()
    // Adding days rolls over month and year ends as needed.
    calendarD.add(Calendar.DATE, 30)
    return createDateFormat().format(calendarD.time)
}

fun getDatePlus7Days(): String {
    val calendarD = Calendar.getInstance()
    calendarD.add(Calendar.DATE, 7)
    return createDateFormat().format(calendarD.time)
}

fun getDatePlus14Days(): String {
    val calendarD = Calendar.getInstance()
    calendarD.add(Calendar.DATE, 14)
    return createDateFormat().format(calendarD.time)
}

fun getTodayString(): String {
    val currentTime = Calendar.getInstance()
    return createDateFormat().format(currentTime.time)
}

/**
 * Making a new instance per call avoids sharing a SimpleDateFormat, which is not thread safe.
 */
@SuppressLint("SimpleDateFormat")
fun createDateFormat(): SimpleDateFormat {
    return SimpleDateFormat("dd.MM.yyyy", Locale.forLanguageTag("TR"))
}

fun String.splitDateParts(): Triple<String, String, String> {
    // Only the presence of a dot is checked. Input with fewer than three parts, such as "1.2",
    // throws IndexOutOfBoundsException at parts[2], and any parts after the third are dropped.
    if (!this.contains(".")) {
        throw UnsupportedOperationException("The value should contains '/' to split operation!")
    }
    val parts = this.split(".")
    return Triple(parts[0], parts[1], parts[2])
}
