package com.garridex.fragments

import androidx.activity.m_2
import com.afollestad.materialdialogs.MaterialDialog

internal class HomeNotificationActionLambda(private val fragment: HomeFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        // Stores the notification flag before telling the view model it was accepted.
        m_2.l(fragment.sharedPreferences, "shared_key_notification", true)
        fragment.viewModel.requestPushToken()
    }
}
