/*
 * Sends login-screen button clicks to the activity method chosen by the integer action code given
 * at construction.
 */
package com.garridex.activities

import android.view.View
import com.garridex.R
import com.afollestad.materialdialogs.MaterialDialog

class LoginClickListener(
  private val activity: LoginActivity,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    // Codes 0, 1 and 2 go to the login, e-Devlet and signer handlers; any other code shows an
    // informational dialog with an OK button.
    when (action) {
      0 -> {
        activity.onLoginClicked(view)
      }

      1 -> {
        activity.onEDevletClicked(view)
      }

      2 -> {
        activity.onSignerClicked(view)
      }

      else -> {
        MaterialDialog(activity).apply {
          title(res = 2131951635)
          message(res = 2131951922)
          positiveButton(res = R.string.ok)
        }.show()
      }
    }
  }
}
