/*
 * Dialog button callback that opens the Google Calendar app for the calendar fragment. It first
 * asks the package manager whether the app's package exists. If the lookup fails, it shows a
 * confirm dialog whose positive button runs InstallCalendarClick. Otherwise it starts the app by
 * an explicit component. Any exception from these steps is printed and not rethrown.
 */
package com.garridex.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.garridex.R
import com.afollestad.materialdialogs.MaterialDialog

internal class GoogleCalendarLauncher(private val calendarFragment: CalendarFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        try {
            val activity = calendarFragment.requireActivity()
            val packageManager = activity.packageManager
            var isInstalled = false
            try {
                // Throws NameNotFoundException when the package is absent, which leaves
                // isInstalled false. Flags 0 ask for no extra package details.
                packageManager.getPackageInfo("com.google.android.calendar", 0)
                isInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                // Google Calendar is not installed
            }
            if (!isInstalled) {
                val builder = MaterialDialog(activity)
                builder.title(res = R.string.warning)
                builder.message(text = "Google Takvim uygulaması telefonunuzda yüklü değil. Yüklemek ister misiniz?")
                builder.positiveButton(text = "Tamam", click = InstallCalendarClick(activity))
                builder.negativeButton(text = "Vazgeç")
                builder.show()
            } else {
                val googleCalendarIntent = Intent().apply {
                    // The explicit component targets the launch activity by name. If it cannot be
                    // started, the exception reaches the outer catch.
                    component = ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity")
                }
                calendarFragment.startActivity(googleCalendarIntent)
            }
        } catch (e: Exception) {
            // The outer catch also covers requireActivity throwing when the fragment is detached.
            e.printStackTrace()
        }
    }
}
