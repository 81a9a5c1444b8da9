package com.garridex.fragments

import com.garridex.api.data.Durusma
import dialogs.AlertDialogBuilder

/**
 * Dialog callback that wraps one hearing in a list to reuse the batch permission-and-insert path.
 */
internal class AddDurusmaToCalendar(private val calendarFragment: CalendarFragment, private val durusma: Durusma) : Function1<AlertDialogBuilder, Unit> {
    override fun invoke(dialog: AlertDialogBuilder) {
        calendarFragment.requestCalendarPermissionAndInsert(arrayListOf(durusma))
    }
}
