/*
 * A dialog button callback that ignores the clicked dialog and calls the adapter's
 * showMazeretDialog for the stored hearing, using the holder's item context.
 */
package app.hearing

import com.garridex.api.data.Durusma
import com.afollestad.materialdialogs.MaterialDialog

internal class MazeretDialogAction (
    private val hearingAdapter: HearingAdapter,
    private val holder: HearingAdapter.HearingViewHolder,
    private val hearing: Durusma
) : (MaterialDialog) -> Unit {
    override fun invoke(alertDialog: MaterialDialog) {
        hearingAdapter.showMazeretDialog(
            holder.itemView.context,
            hearing,
        )
    }
}
