/*
 * A dialog button callback whose invocation does nothing.
 */
package app.hearing

import com.afollestad.materialdialogs.MaterialDialog

internal object NoOpDialogAction : (MaterialDialog) -> Unit {
    override fun invoke(alertDialog: MaterialDialog) {
        // Do nothing
    }
}
