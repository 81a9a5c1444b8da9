package app.documents

import F0.f_2

internal class DialogPositiveAction(private val fragment: DocumentListFragment) :
    Function1<f_2, Unit> {
    /**
     * The dialog argument is ignored; confirmation goes through the fragment's document model.
     */
    override fun invoke(dialog: f_2) {
        DocumentListFragment.getDocumentModel(fragment).confirm()
    }
}
