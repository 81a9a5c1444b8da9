/*
 * Click handler that stores in the shared isStartDate flag whether the start date (mode 0) or the
 * end date is being picked, then opens a date picker preset to the calendar's current day. Because
 * isStartDate is a shared Ref, every holder of it sees the choice.
 */
package app.documents

import android.app.DatePickerDialog
import android.view.View
import com.garridex.fragments.DurusmaSorgulamaFragment
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DatePickerClickListener(
    val isStartDate: Ref.BooleanRef,
    val fragment: DurusmaSorgulamaFragment,
    val dateSetListener: DatePickerDialog.OnDateSetListener,
    val calendar: Calendar,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // mode 0 picks the start date, any other mode the end date
        when (mode) {
            0 -> {
                isStartDate.element = true
            }
            else -> {
                isStartDate.element = false
            }
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month is passed on
        // unchanged.
        val datePickerDialog = DatePickerDialog(
            fragment.requireContext(),
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.show()
    }

}
