package com.garridex.base

import com.afollestad.materialdialogs.MaterialDialog
import android.content.Intent
import androidx.activity.m_2
import com.garridex.activities.LoginActivity

/**
 * Runs m_2.d on the activity's preferences, opens LoginActivity, then finishes every activity in
 * the task affinity.
 */
internal class TokenExpiredLoginRedirect(private val activity: BaseActivity) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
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
