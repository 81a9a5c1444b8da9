package app.documents

import android.view.View
import androidx.activity.m_2
import androidx.fragment.app.setFragmentResult
import com.garridex.fragments.CalendarBottomSheetFragment
import com.garridex.utilities.CalendarAddType
import app.util.b_2

// mode 0 picks MONTH, mode 1 picks SELECTED_DAY, any other mode closes the sheet
class CalendarTypeClickListener(
    private val fragment: CalendarBottomSheetFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Request key "6868" and key "selectedCalendarType" must match whatever reads this
                // result.
                fragment.setFragmentResult(
                    "6868",
                    b_2.a(
                        Pair(
                            "selectedCalendarType",
                            CalendarAddType.MONTH
                        )
                    )
                )
                m_2.f(fragment).D()
            }
            1 -> {
                // Same request key as mode 0; only the calendar type differs.
                fragment.setFragmentResult(
                    "6868",
                    b_2.a(
                        Pair(
                            "selectedCalendarType",
                            CalendarAddType.SELECTED_DAY
                        )
                    )
                )
                m_2.f(fragment).D()
            }
            else -> fragment.dialog!!.dismiss()
        }
    }
}
