package com.garridex.fragments

import F0.f_2
import androidx.activity.m_2

internal class HomeNotificationActionLambda(private val fragment: HomeFragment) : Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        // Stores the notification flag before telling the view model it was accepted.
        m_2.l(fragment.sharedPreferences, "shared_key_notification", true)
        fragment.viewModelOf.onNotificationsAccepted()
    }
}
