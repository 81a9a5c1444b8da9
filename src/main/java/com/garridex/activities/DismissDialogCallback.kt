/*
 * Dialog click handler that only dismisses the MaterialDialog it receives.
 */
package com.garridex.activities

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissDialogCallback : (MaterialDialog) -> Unit {
  override fun invoke(it: MaterialDialog) {
    it.dismiss()
  }
}
