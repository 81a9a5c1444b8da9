/*
 * Dialog button action that ignores the dialog and calls logout on the profile fragment's view
 * model.
 */
package app.documents

import com.afollestad.materialdialogs.MaterialDialog
import com.garridex.fragments.ProfileFragment

internal class ProfileFragmentLogoutAction(private val fragment: ProfileFragment) :
    Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        fragment.viewModel.logout()
    }
}
