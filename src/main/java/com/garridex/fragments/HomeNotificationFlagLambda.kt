package com.garridex.fragments

import F0.f_2
import androidx.activity.m_2

/**
 * Sets the same key as HomeNotificationActionLambda without the view-model call.
 */
internal class HomeNotificationFlagLambda(private val fragment: HomeFragment) : Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        m_2.l(fragment.sharedPreferences, "shared_key_notification", true)
    }
}
