/*
 * Dialog callback that starts SplashActivity and then finishes the current activity and those
 * below it with the same affinity, so Back cannot return to the profile.
 */
package com.garridex.fragments

import com.afollestad.materialdialogs.MaterialDialog
import android.content.Intent
import com.garridex.activities.SplashActivity

internal class LogoutDialogLambda(private val fragment: ProfileFragment) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        val signInIntent = Intent(fragment.requireActivity(), SplashActivity::class.java)
        fragment.startActivity(signInIntent)
        fragment.requireActivity().finishAffinity()
    }
}
