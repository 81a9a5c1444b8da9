/*
 * Handles two unrelated buttons, and the public constructor used fixes which one. The range
 * variant reads the two date labels, converts them and returns them to the bottom sheet's caller
 * as a fragment result before popping the sheet. The picker variant opens a DatePickerDialog
 * seeded from the given Calendar and reports the chosen date to the supplied OnDateSetListener.
 */
package app.documents

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.util2.convertMonthNameDate
import com.garridex.fragments.BottomSheetFragment
import com.garridex.fragments.DurusmaTakipFragment
import java.util.Calendar

// mode 0 returns the selected date range, mode 1 opens a date picker dialog
class DateClickListener private constructor(
    private val mode: Int,
    private val startDate: TextView?,
    private val endDate: TextView?,
    private val owner: BottomSheetFragment?,
    private val takipFragment: DurusmaTakipFragment?,
    private val dateSetListener: DatePickerDialog.OnDateSetListener?,
    private val calendar: Calendar?
) : View.OnClickListener {

    /**
     * In the range variant only startDate, endDate and owner are set, so mode 0 may unwrap only
     * these.
     */
    constructor(startDate: TextView, endDate: TextView, owner: BottomSheetFragment) :
        this(0, startDate, endDate, owner, null, null, null)

    constructor(
        fragment: DurusmaTakipFragment,
        dateSetListener: DatePickerDialog.OnDateSetListener,
        calendar: Calendar
    ) : this(1, null, null, null, fragment, dateSetListener, calendar)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val startDateValue: String = startDate!!.text.toString().convertMonthNameDate()
                val endDateValue: String = endDate!!.text.toString().convertMonthNameDate()
                // The result is stored under the key before popping, so it is kept for its
                // listener after the sheet leaves.
                owner!!.setFragmentResult(
                    "2323",
                    bundleOf(
                        Pair(
                            "startDate", startDateValue
                        ),
                        Pair(
                            "endDate", endDateValue
                        ),
                    )
                )
                owner.findNavController().popBackStack()
            }
            else -> {
                // The dialog opens on the calendar's current fields, and Calendar.MONTH is
                // 0-based, as DatePickerDialog expects.
                val calendar = calendar!!
                DatePickerDialog(
                    takipFragment!!.requireContext(),
                    dateSetListener,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                ).show()
            }
        }
    }
}
