/*
 * Opens the store page for this app by building a view intent whose address ends in the activity's
 * package name and starting it from SplashActivity.
 */
package com.garridex.activities

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog

internal class PlayStoreOpener(private val activity: SplashActivity) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
        )
        activity.startActivity(intent)
    }

}
