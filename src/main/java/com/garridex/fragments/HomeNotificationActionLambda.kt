package com.garridex.fragments

import androidx.core.content.edit
import com.afollestad.materialdialogs.MaterialDialog

internal class HomeNotificationActionLambda(private val fragment: HomeFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        // Stores the notification flag before telling the view model it was accepted.
        fragment.sharedPreferences.edit { putBoolean("shared_key_notification", true) }
        fragment.viewModel.requestPushToken()
    }
}
