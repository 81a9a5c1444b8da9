/*
 * When a dialog button is tapped, dismisses the given dialog and then calls proceed on the
 * SplashActivity view model.
 */
package com.garridex.activities

import com.afollestad.materialdialogs.MaterialDialog

internal class DialogConfirmAction(
    private val dialog: MaterialDialog,
    private val activity: SplashActivity
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        activity.viewModel.proceed()
    }
}
