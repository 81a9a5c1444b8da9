/*
 * Shows a one-time tap-target hint on the calendar button of the first row in the fragment's list
 * once a layout pass has bound that row. The listener stays registered until a pass finds a
 * DurusmaViewHolder at position 0, then removes itself from the list's tree observer. The
 * "calendar_showcase" preference defaults to true, decides whether the hint appears, and is set to
 * false once the hint has been shown.
 */
package com.garridex.fragments

import android.view.ViewTreeObserver
import app.util.PreferenceUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.hearing.DurusmaAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.showTapTarget

class CalendarShowcaseListener(val calendarFragment: CalendarFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val viewHolder =
            (calendarFragment.binding.list as RecyclerView).findViewHolderForAdapterPosition(0) as? DurusmaAdapter.DurusmaViewHolder ?: return
        val calendarButton = viewHolder.binding.calendarButton

        val isShow = calendarFragment.sharedPreferences.getBoolean("calendar_showcase", true)

        if (isShow) {
            calendarFragment.lifecycleScope.launch {
                // If the fragment's lifecycle ends during this 500 ms wait, the coroutine is
                // cancelled, nothing is shown and the flag stays true.
                delay(500)
                calendarFragment.requireActivity().showTapTarget(
                    "Takvime Ekle",
                    "Duruşmanızı telefonunuzun takvimine ekleyebilirsiniz",
                    calendarButton,
                    8
                )
                PreferenceUtils.put(calendarFragment.sharedPreferences, "calendar_showcase", false)
            }
        }
        (calendarFragment.binding.list as RecyclerView).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
