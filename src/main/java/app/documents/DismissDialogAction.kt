package app.documents

import F0.f_2

/**
 * Holds no state, so one shared instance serves every dialog it is bound to.
 */
internal object DismissDialogAction : Function1<f_2, Unit> {
    override fun invoke(dialog: f_2) {
        dialog.dismiss()
    }
}
