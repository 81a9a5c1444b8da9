package com.garridex.base

import F0.f_2
import android.content.Intent
import androidx.activity.m_2
import com.garridex.activities.LoginActivity

/**
 * Runs m_2.d on the activity's preferences, opens LoginActivity, then finishes every activity in
 * the task affinity.
 */
internal class TokenExpiredLoginRedirect(private val activity: BaseActivity) :
    (f_2) -> Unit {
    override fun invoke(dialog: f_2) {
        m_2.d(
            activity.sharedPreferences
        )
        activity.startActivity(
            Intent(
                activity,
                LoginActivity::class.java
            )
        )
        activity.finishAffinity()
    }

}
