package com.garridex.fragments

import F0.f_2
import J.a_2
import androidx.activity.m_2
import com.garridex.R
import com.garridex.utilities.setRootNotificationSettings

internal class NotificationSettingsLambda(private val fragment: NotificationsFragment) : Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        // Cancels the fragment scope before navigating away; a null scope is skipped.
        fragment.scope?.cancel()
        setRootNotificationSettings(false)
        m_2.f(fragment).C(a_2(R.id.action_notificationsFragment_to_notificationSettingsActivity))
    }
}
