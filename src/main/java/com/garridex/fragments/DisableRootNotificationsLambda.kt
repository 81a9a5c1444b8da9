/*
 * Dialog callback that turns the root notification setting off and ignores the dialog it receives.
 */
package com.garridex.fragments

import com.afollestad.materialdialogs.MaterialDialog
import com.garridex.utilities.Constants

internal object DisableRootNotificationsLambda : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        Constants.setRootNotificationSettings(false)
    }
}
