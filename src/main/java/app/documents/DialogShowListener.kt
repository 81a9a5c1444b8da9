/*
 * Wires up a bottom sheet's views once its dialog is shown, then forces the sheet fully expanded.
 * For the date range sheet, one Ref.IntRef links the tab layout, the date picker and the two
 * labels. TabSelectedListener writes the selected tab index, DateChangeListener reads it to choose
 * which label a picked date goes into, and DateClickListener later reads both labels. For the
 * calendar type sheet, each of the three options gets its own CalendarTypeClickListener.
 */
package app.documents

import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util2.convertNumericDate
import com.garridex.R
import com.garridex.fragments.BottomSheetFragment
import com.garridex.fragments.CalendarBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import kotlin.jvm.internal.Ref

// mode 0 sets up the date range sheet, mode 1 the calendar type sheet
class DialogShowListener private constructor(
    private val mode: Int,
    private val owner: DialogFragment,
    private val bottomSheetDialog: BottomSheetDialog
) : DialogInterface.OnShowListener {

    constructor(owner: BottomSheetFragment, bottomSheetDialog: BottomSheetDialog) :
        this(0, owner, bottomSheetDialog)

    constructor(owner: CalendarBottomSheetFragment, bottomSheetDialog: BottomSheetDialog) :
        this(1, owner, bottomSheetDialog)

    override fun onShow(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val owner = this.owner as BottomSheetFragment
                if (owner.dialog != null) {
                    val startDate = owner.dialog!!.findViewById<TextView>(R.id.startDate)!!
                    val endDate = owner.dialog!!.findViewById<TextView>(R.id.endDate)!!
                    val tabLayout = owner.dialog!!.findViewById<TabLayout>(R.id.tabLayout)!!
                    val datePicker = owner.dialog!!.findViewById<DatePicker>(R.id.datePickerWidget)!!
                    val cancelButton = owner.dialog!!.findViewById<MaterialButton>(R.id.cancel_button)!!
                    val setButton = owner.dialog!!.findViewById<MaterialButton>(R.id.set_button)!!
                    // The holder starts at 0, so until a tab is tapped, picked dates go to the
                    // start label.
                    val selectedTab = Ref.IntRef()
                    cancelButton.setOnClickListener(ViewClickListener(owner))
                    setButton.setOnClickListener(
                        DateClickListener(
                            startDate,
                            endDate,
                            owner
                        )
                    )
                    // Both labels are filled from the picker's date before init, so they show the
                    // same day until the user changes one. Adding 1 to the month turns the
                    // picker's 0-based month into the usual number.
                    startDate.text = ("${datePicker.dayOfMonth}.${(datePicker.month + 1)}.${datePicker.year}").convertNumericDate()
                    endDate.text = ("${datePicker.dayOfMonth}.${(datePicker.month + 1)}.${datePicker.year}").convertNumericDate()
                    val calendar = Calendar.getInstance()
                    // init moves the picker to today's date from Calendar.getInstance and attaches
                    // DateChangeListener, which uses the same selectedTab holder the tab listener
                    // writes.
                    datePicker.init(
                            calendar[Calendar.YEAR],
                            calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH],
                            DateChangeListener(
                                    selectedTab,
                                    startDate,
                                    endDate
                            )
                    )
                    tabLayout.addOnTabSelectedListener(TabSelectedListener(selectedTab))

                }
                // This runs even when the fragment has no dialog, so in either mode the sheet
                // opens expanded rather than peeking.
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                val owner = this.owner as CalendarBottomSheetFragment
                if (owner.dialog != null) {
                    // The three option views are found by literal ids, and the index passed to
                    // each CalendarTypeClickListener picks its behaviour.
                    val monthOption = owner.dialog!!.findViewById<TextView>(2131362616)!!
                    val selectedDayOption = owner.dialog!!.findViewById<TextView>(2131362615)!!
                    val closeOption = owner.dialog!!.findViewById<TextView>(2131362614)!!
                    monthOption.setOnClickListener(CalendarTypeClickListener(owner, 0))
                    selectedDayOption.setOnClickListener(CalendarTypeClickListener(owner, 1))
                    closeOption.setOnClickListener(CalendarTypeClickListener(owner, 2))
                }
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
