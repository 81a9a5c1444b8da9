package com.garridex.base

import com.afollestad.materialdialogs.MaterialDialog
import android.content.Intent
import com.garridex.activities.LoginActivity

/**
 * Clears the activity's preferences, opens LoginActivity, then finishes every activity in
 * the task affinity.
 */
internal class TokenExpiredLoginRedirect(private val activity: BaseActivity) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.sharedPreferences.edit().clear().apply()
        activity.startActivity(
            Intent(
                activity,
                LoginActivity::class.java
            )
        )
        activity.finishAffinity()
    }

}
