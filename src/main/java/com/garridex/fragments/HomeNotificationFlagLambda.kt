package com.garridex.fragments

import androidx.activity.m_2
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Sets the same key as HomeNotificationActionLambda without the view-model call.
 */
internal class HomeNotificationFlagLambda(private val fragment: HomeFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        m_2.l(fragment.sharedPreferences, "shared_key_notification", true)
    }
}
