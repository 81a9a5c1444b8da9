/*
 * Turns a tap on one of the calendar type options into a fragment result on the given bottom
 * sheet, then leaves the sheet. Both choices use the same result key and bundle key, so the
 * listener on that key can tell them apart only by the CalendarAddType value.
 */
package app.documents

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.garridex.fragments.CalendarBottomSheetFragment
import com.garridex.utilities.CalendarAddType

// mode 0 picks MONTH, mode 1 picks SELECTED_DAY, any other mode closes the sheet
class CalendarTypeClickListener(
    private val fragment: CalendarBottomSheetFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The result is set before popBackStack, so it is already stored under the key
                // when the sheet leaves the navigation back stack.
                fragment.setFragmentResult(
                    "6868",
                    bundleOf(
                        Pair(
                            "selectedCalendarType",
                            CalendarAddType.MONTH
                        )
                    )
                )
                fragment.findNavController().popBackStack()
            }
            1 -> {
                fragment.setFragmentResult(
                    "6868",
                    bundleOf(
                        Pair(
                            "selectedCalendarType",
                            CalendarAddType.SELECTED_DAY
                        )
                    )
                )
                fragment.findNavController().popBackStack()
            }
            else -> fragment.dialog!!.dismiss()
        }
    }
}
