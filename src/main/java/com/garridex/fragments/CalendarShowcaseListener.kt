package com.garridex.fragments

import android.view.ViewTreeObserver
import androidx.activity.m_2
import com.garridex.adapters.CalendarListAdapter
import app.util.b_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import showcase.showTapTarget

class CalendarShowcaseListener(val calendarFragment: CalendarFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val myViewHolder =
            calendarFragment.binding.list.L(0) as CalendarListAdapter.FileListViewHolder
        val siparisRedTv = myViewHolder.binding.buttonAddCalendar

        // A missing key means the hint has never run, so it defaults to showing.
        val isShow = calendarFragment.sharedPreferences.getBoolean("calendar_showcase", true)

        if (isShow) {
            b_2.c(calendarFragment).launch {
                delay(500)
                showTapTarget(
                    calendarFragment.requireActivity(),
                    "Takvime Ekle",
                    "Duruşmanızı telefonunuzun takvimine ekleyebilirsiniz",
                    siparisRedTv,
                    8
                )
                // Cleared only after the hint is requested; a scope cancelled during the delay
                // leaves it showing next time.
                m_2.l(calendarFragment.sharedPreferences, "calendar_showcase", false)
            }
        }
        // Removed after the first layout pass, whether or not the hint shows, so the row lookup
        // runs once.
        calendarFragment.binding.list.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
