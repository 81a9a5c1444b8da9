/*
 * Dialog callback that only stores true under "shared_key_notification" in HomeFragment's
 * preferences; no token is requested.
 */
package com.garridex.fragments

import app.util.PreferenceUtils
import com.afollestad.materialdialogs.MaterialDialog

internal class HomeNotificationFlagLambda(private val fragment: HomeFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        PreferenceUtils.put(fragment.sharedPreferences, "shared_key_notification", true)
    }
}
