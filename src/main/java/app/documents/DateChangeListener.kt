/*
 * Writes each date picker change into the start or end label. The label is chosen by the shared
 * selectedTab holder that TabSelectedListener sets, and any other value changes nothing.
 */
package app.documents

import android.widget.DatePicker
import android.widget.TextView
import app.util2.convertNumericDate
import kotlin.jvm.internal.Ref

class DateChangeListener(
    private val selectedTab: Ref.IntRef,
    private val startDate: TextView,
    private val endDate: TextView
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(
        view: DatePicker?, year: Int, monthOfYear: Int,
        dayOfMonth: Int
    ) {
        when (selectedTab.element) {
            // Months arrive 0-based: day 5 with monthOfYear 2 gives "5.3.<year>".
            0 -> startDate.text = ("$dayOfMonth.${(monthOfYear + 1)}.$year").convertNumericDate()
            1 -> endDate.text = ("$dayOfMonth.${(monthOfYear + 1)}.$year").convertNumericDate()
            else -> {}
        }
    }
}
