/*
 * Dialog button callback that passes its one Durusma, wrapped in a one-item list, to the calendar
 * fragment's permission-and-insert flow.
 */
package com.garridex.fragments

import com.garridex.api.data.Durusma
import com.afollestad.materialdialogs.MaterialDialog

internal class AddDurusmaToCalendar(private val calendarFragment: CalendarFragment, private val durusma: Durusma) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        calendarFragment.requestCalendarPermissionAndInsert(arrayListOf(durusma))
    }
}
