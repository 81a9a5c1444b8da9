package app.documents

import F0.f_2
import android.app.Dialog
import android.view.View
import com.garridex.fragments.BottomSheetFragment
import com.garridex.fragments.DurusmaSorgulamaFragment
import com.garridex.fragments.DurusmaTakipFragment
import com.garridex.fragments.ProfileFragment
import com.garridex.fragments.SearchFileFragment

// mode selects which click handling is performed for the given target
class ViewClickListener private constructor(
    private val mode: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * Each constructor fixes a mode and onClick casts target by that mode, so the pairs must stay
     * in step.
     */
    constructor(dialog: Dialog) : this(3, dialog)

    constructor(fragment: BottomSheetFragment) : this(0, fragment)

    constructor(fragment: DurusmaSorgulamaFragment) : this(1, fragment)

    constructor(fragment: DurusmaTakipFragment) : this(2, fragment)

    constructor(fragment: ProfileFragment) : this(4, fragment)

    constructor(fragment: SearchFileFragment) : this(5, fragment)

    constructor(holder: h5.d_2.f_2) : this(6, holder)

    override fun onClick(view: View?) {
        when (mode) {
            // Throws if the fragment currently has no dialog.
            0 -> (target as BottomSheetFragment).dialog!!.dismiss()
            1 -> DurusmaSorgulamaFragment.onViewClicked(target as DurusmaSorgulamaFragment, view)
            2 -> DurusmaTakipFragment.onViewClicked(target as DurusmaTakipFragment, view)
            3 -> (target as Dialog).dismiss()
            4 -> {
                val fragment = target as ProfileFragment
                // A fresh dialog is built on every click; the logout action keeps the fragment to
                // reach its view model, the other button only dismisses.
                val context = fragment.requireContext()
                val dialog = f_2(context)
                dialog.p(2131951647)
                dialog.j(2131951641)
                dialog.n(2131951643, null, ProfileFragmentLogoutAction(fragment))
                dialog.k(2131951642, null, DismissDialogAction)
                dialog.show()
            }
            5 -> SearchFileFragment.onViewClicked(target as SearchFileFragment, view)
            else -> h5.d_2.f_2.a(target as h5.d_2.f_2, view)
        }
    }
}
