package app.documents

import com.garridex.data.SavingResultContentDVO
import dialog.AlertDialogBuilder

/**
 * Dialog callback that ignores the builder and opens the saved result.
 */
class DocumentSaveResultHandler(
    val fragment: DocumentListFragment,
    val result: SavingResultContentDVO
) : Function1<AlertDialogBuilder, Unit> {

    override fun invoke(it: AlertDialogBuilder) {
        DocumentListFragment.openDocument(fragment, result)
    }

}
