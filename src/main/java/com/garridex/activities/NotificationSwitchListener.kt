/*
 * Passes a switch's id and checked state to the activity view model's bildirimackapat.
 */
package com.garridex.activities

internal class NotificationSwitchListener(private val activity: NotificationSettingsActivity) : Function2<Int, Boolean, Unit> {
    override fun invoke(id: Int, isChecked: Boolean) {
        activity.viewModel.bildirimackapat(id, isChecked)
    }

}
