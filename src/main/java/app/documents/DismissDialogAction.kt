/*
 * Button callback that only closes whichever MaterialDialog it is handed.
 */
package app.documents

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissDialogAction : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
