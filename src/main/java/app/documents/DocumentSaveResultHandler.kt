/*
 * Dialog callback that asks the fragment to open the saved document it holds when the
 * MaterialDialog invokes it.
 */
package app.documents

import com.garridex.data.SavingResultContentDVO
import com.afollestad.materialdialogs.MaterialDialog

class DocumentSaveResultHandler(
    val fragment: DocumentListFragment,
    val result: SavingResultContentDVO
) : Function1<MaterialDialog, Unit> {

    override fun invoke(it: MaterialDialog) {
        fragment.openDocument(result)
    }

}
