/*
 * Handles text submitted from a MaterialDialog input: it dismisses the dialog first, then passes
 * the stored hearing and the entered text, converted to a String, to the adapter's
 * edurusmaListener.
 */
package app.hearing

import com.garridex.api.data.Durusma
import com.afollestad.materialdialogs.MaterialDialog

internal class EDurusmaDialogListener(
    private val hearingAdapter: HearingAdapter,
    private val hearing: Durusma,
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(
        alertDialog: MaterialDialog,
        inputText: CharSequence,
    ) {
        alertDialog.dismiss()
        hearingAdapter.edurusmaListener(
            hearing,
            inputText.toString()
        )
    }
}
