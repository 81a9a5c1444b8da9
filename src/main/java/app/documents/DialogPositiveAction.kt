package app.documents

import com.afollestad.materialdialogs.MaterialDialog

internal class DialogPositiveAction(private val fragment: DocumentListFragment) :
    Function1<MaterialDialog, Unit> {
    /**
     * The dialog argument is ignored; sign-out goes through the fragment's view model.
     */
    override fun invoke(dialog: MaterialDialog) {
        fragment.viewModel.logout()
    }
}
