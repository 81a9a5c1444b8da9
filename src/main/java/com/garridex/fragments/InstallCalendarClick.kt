package com.garridex.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Opens Google Calendar's store page, in the store app if there is one, else in the browser.
 */
internal class InstallCalendarClick(private val activity: Activity) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.calendar")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.calendar")))
        }
    }
}
