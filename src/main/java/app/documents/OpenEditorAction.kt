/*
 * Dialog button action that opens the fragment's editor for the captured uri. A null uri fails
 * only when the button is tapped.
 */
package app.documents

import com.afollestad.materialdialogs.MaterialDialog
import android.net.Uri

internal class OpenEditorAction(private val fragment: DocumentListFragment, private val uri: Uri?) :
    Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        fragment.openEditor(uri!!)
    }
}
