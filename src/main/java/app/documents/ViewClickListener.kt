/*
 * Gathers several unrelated click actions into one listener, and the constructor used chooses the
 * action. It can dismiss a bottom sheet fragment's dialog, dismiss a plain Dialog, or ask for
 * confirmation before logging out on the profile screen. Any unmatched mode does nothing.
 */
package app.documents

import com.afollestad.materialdialogs.MaterialDialog
import android.app.Dialog
import android.view.View
import com.garridex.fragments.BottomSheetFragment
import com.garridex.fragments.ProfileFragment

// mode selects which click handling is performed for the given target
class ViewClickListener private constructor(
    private val mode: Int,
    private val target: Any
) : View.OnClickListener {

    constructor(dialog: Dialog) : this(3, dialog)

    constructor(fragment: BottomSheetFragment) : this(0, fragment)

    constructor(fragment: ProfileFragment) : this(4, fragment)

    override fun onClick(view: View?) {
        when (mode) {
            0 -> (target as BottomSheetFragment).dialog!!.dismiss()
            3 -> (target as Dialog).dismiss()
            // The confirmation dialog uses literal string resource ids. Only the positive button
            // runs ProfileFragmentLogoutAction, and the negative one just dismisses.
            4 -> {
                val fragment = target as ProfileFragment
                val context = fragment.requireContext()
                val dialog = MaterialDialog(context)
                dialog.title(2131951647)
                dialog.message(2131951641)
                dialog.positiveButton(2131951643, null, ProfileFragmentLogoutAction(fragment))
                dialog.negativeButton(2131951642, null, DismissDialogAction)
                dialog.show()
            }
        }
    }
}
