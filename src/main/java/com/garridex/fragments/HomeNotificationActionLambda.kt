/*
 * Dialog callback that stores true under "shared_key_notification" in HomeFragment's preferences
 * and then requests a push token.
 */
package com.garridex.fragments

import app.util.PreferenceUtils
import com.afollestad.materialdialogs.MaterialDialog

internal class HomeNotificationActionLambda(private val fragment: HomeFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        PreferenceUtils.put(fragment.sharedPreferences, "shared_key_notification", true)
        fragment.viewModel.requestPushToken()
    }
}
