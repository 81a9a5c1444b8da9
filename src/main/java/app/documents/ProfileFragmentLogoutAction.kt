package app.documents

import F0.f_2
import com.garridex.fragments.ProfileFragment

internal class ProfileFragmentLogoutAction(private val fragment: ProfileFragment) :
    Function1<f_2, Unit> {
    override fun invoke(dialog: f_2) {
        // The dialog argument is ignored; logout goes through the fragment's view model.
        ProfileFragment.getViewModelOf(fragment).logout()
    }
}
