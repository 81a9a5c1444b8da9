package app.documents

import F0.f_2
import android.net.Uri

internal class UriActionLambda(private val fragment: DocumentListFragment, private val uri: Uri?) :
    Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        // uri may be null at construction but must be set when this runs, or it throws.
        DocumentListFragment.openEditor(fragment, uri!!)
    }
}
