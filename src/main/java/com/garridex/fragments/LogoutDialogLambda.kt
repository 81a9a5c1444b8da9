package com.garridex.fragments

import F0.f_2
import android.content.Intent
import com.garridex.activities.SplashActivity

internal class LogoutDialogLambda(private val fragment: ProfileFragment) : Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        val signInIntent = Intent(fragment.requireActivity(), SplashActivity::class.java)
        fragment.startActivity(signInIntent)
        // finishAffinity closes every activity in the task, so Back cannot return past the splash
        // screen.
        fragment.requireActivity().finishAffinity()
    }
}
