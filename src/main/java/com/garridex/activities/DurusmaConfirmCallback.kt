/*
 * Positive-button handler for a dialog with a checkbox prompt, which must be ticked before an
 * e-Duruşma request for the given Durusma and message is sent.
 */
package com.garridex.activities

import android.widget.Toast
import com.garridex.api.data.Durusma
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked

internal class DurusmaConfirmCallback(
  private val activity: DurusmaListActivity,
  private val durusma: Durusma,
  private val message: String
) : (MaterialDialog) -> Unit {
  override fun invoke(it: MaterialDialog) {
    // When the box is ticked, the request is sent and the dialog closes; otherwise the dialog
    // stays open and a short toast is shown.
    if (it.isCheckPromptChecked()) {
      activity.viewModel.sendEDurusmaRequest(durusma, message)
      it.dismiss()
      return
    }
    Toast.makeText(activity, "e-Duruşma Tebliğ Formunu onaylamanız gerekmektedir.", Toast.LENGTH_SHORT).show()
  }
}
