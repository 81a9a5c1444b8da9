/*
 * A dialog button callback whose invocation performs no action.
 */
package app.hearing

import com.afollestad.materialdialogs.MaterialDialog

internal object CloseDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(alertDialog: MaterialDialog) {
        // do nothing
    }
}
