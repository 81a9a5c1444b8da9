/*
 * Dismisses its constructor's dialog on click, ignoring the dialog passed to invoke.
 */
package com.garridex.base

import com.afollestad.materialdialogs.MaterialDialog

internal class DismissDialogAction(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(clickedDialog: MaterialDialog) {
        dialog.dismiss()
    }

}
