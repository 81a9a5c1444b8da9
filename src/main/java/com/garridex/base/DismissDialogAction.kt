package com.garridex.base

import F0.f_2

/**
 * Dismisses the dialog given at construction, not the clicked argument.
 */
internal class DismissDialogAction(private val dialog: f_2) : (f_2) -> Unit {
    override fun invoke(clickedDialog: f_2) {
        dialog.dismiss()
    }

}
