package com.garridex.base

import com.afollestad.materialdialogs.MaterialDialog
import android.content.Intent
import app.util.PreferenceUtils
import com.garridex.activities.LoginActivity

/**
 * Runs PreferenceUtils.clear on the activity's preferences, opens LoginActivity, then finishes
 * every activity in the task affinity.
 */
internal class TokenExpiredLoginRedirect(private val activity: BaseActivity) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        PreferenceUtils.clear(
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
