/*
 * Dialog callback that turns the root notification setting off before navigating from the
 * notifications screen to the notification settings activity through the graph action.
 */
package com.garridex.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.garridex.R
import com.garridex.utilities.Constants

internal class NotificationSettingsLambda(private val fragment: NotificationsFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        Constants.setRootNotificationSettings(false)
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_notificationsFragment_to_notificationSettingsActivity))
    }
}
