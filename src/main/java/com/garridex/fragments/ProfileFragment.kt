/*
 * Shows the signed-in user's profile. onViewCreated asks ProfileViewModel for the user, and each
 * user it emits is cached in avukatUser. That user is drawn into the name and photo, then turned
 * into label/value rows by populateProfile for a RecyclerView. The edit menu item passes the same
 * cached user on when navigating, so editing is refused until the first fetch has arrived. An
 * error message from the view model raises a dialog that leaves the screen, and the logout button
 * asks for confirmation before calling logout and watching its result.
 */
package com.garridex.fragments

import app.hearing.LawyerProfileAdapter
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garridex.R
import com.garridex.api.data.ResponseAvukatUser
import com.garridex.base.BaseFragment
import com.garridex.data.AvukatProfileModel
import com.garridex.viewmodels.ProfileViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.pinball83.maskededittext.MaskedEditText
import binding.CoordinatorBinding
import com.afollestad.materialdialogs.MaterialDialog
import app.util2.observeLiveData

class ProfileFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null until the view model first emits a user; both the edit menu handler and populateProfile
     * check it before use.
     */
    private var avukatUser: ResponseAvukatUser? = null
    /**
     * Assigned in onCreateView, so it must not be read before the view has been created.
     */
    internal lateinit var binding: CoordinatorBinding
    internal val viewModel by viewModels<ProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            CoordinatorBinding.inflate(inflater, container, false)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment and the edit
        // item never appears.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.fragment_edit -> {
                // The fetch only starts in onViewCreated, so a tap before its result lands shows a
                // short toast asking to retry instead of navigating.
                if (avukatUser == null) {
                    Toast.makeText(
                        requireActivity(),
                        "Avukat bilgileri çekiliyor. Lütfen tekrar deneyiniz.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // The navigation action carries the cached user, so the edit screen receives
                    // the data already loaded here.
                    val action =
                        ActionProfileFragmentToProfileEditFragment(
                            avukatUser!!
                        )
                    findNavController().navigate(action)
                }
            }
        }
        // Returning false for every item lets normal menu processing continue after this handler.
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)
        viewModel.fetchAvukatUser()
        // Each emitted user replaces the cached one and redraws the name, photo and rows.
        observeLiveData(viewModel.getAvukatUser()) {
            avukatUser = it
            binding.name.text = "${it.adi} ${it.soyadi}"
            it.fotograf?.let { fotograf ->
                // The photo arrives as a list of ints, one per byte
                val bytes = ByteArray(fotograf.size)
                // toByte keeps only the low 8 bits of each int, so 255 becomes -1 as a signed byte
                // with the same bit pattern.
                fotograf.forEachIndexed { index, value -> bytes[index] = value.toByte() }
                // Glide decodes the byte array and crops it to a circle. It hands the drawable to
                // a custom target, which sets it as the background of binding.bottom.
                Glide.with(requireActivity()).asDrawable().load(bytes).circleCrop().into(
                    object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.bottom.background = resource
                        }
                    }
                )
            }
            // This must run after avukatUser is assigned, because populateProfile reads that field
            // and returns early when it is null.
            populateProfile()

        }
        // Any error message shows a dialog that back presses and outside taps cannot dismiss; its
        // only button runs the activity's back action.
        observeLiveData(viewModel.errorMessage) {
            val alertDialog = MaterialDialog(requireContext())
            alertDialog.title(R.string.exit)
            alertDialog.cancelable(false)
            alertDialog.cancelOnTouchOutside(false)
            alertDialog.message(R.string.exit_message)
            alertDialog.positiveButton(R.string.yes, click = { _ ->
                requireActivity().onBackPressed()
            })
            alertDialog.show()
        }
        binding.second.setOnClickListener {
            MaterialDialog(requireContext()).apply {
                title(R.string.logout)
                cancelable(false)
                cancelOnTouchOutside(false)
                positiveButton(
                    R.string.yes,
                    click = { dialog -> viewModel.logout()
                        // Back to the start once the session is closed.
                        this@ProfileFragment.observeLiveData(viewModel.getLogoutResult()) { LogoutDialogLambda(this@ProfileFragment).invoke(dialog) } })
                negativeButton(
                    R.string.cancel,
                    click = { dialog -> dialog.cancel() })
            }.show()
        }
    }

    private fun populateProfile() {
        val user = avukatUser ?: return
        val lawyerPhoneNumber: String? =
            user.telefonList?.firstOrNull { it.contains("ILSTM01") }?.split("-")?.first()
        // The MaskedEditText is built only to format the number. The number's characters fill the
        // mask's '*' positions, and the resulting text is read back as a string.
        val maskedPhoneNumber = MaskedEditText.Builder(context).mask("0 (***) *** ** **").notMaskedSymbol("*")
            .build().apply {
                setMaskedText(lawyerPhoneNumber)
            }.text.toString()
        // Shows the last e-mail in the list, or null when the list is null or empty.
        val mailAddress = user.epostaList?.lastOrNull()

        // Rows appear on screen in this order. Each pairs a localized label with a value that may
        // be null, except the phone row, whose label is a fixed string.
        val lawyerProfileList = listOf(
            AvukatProfileModel(getString(R.string.vekil_tipi), user.vekilTipi),
            AvukatProfileModel(getString(R.string.tc_no), user.tcKimlikNo),
            AvukatProfileModel(getString(R.string.baba_adi), user.babaAdi),
            AvukatProfileModel(getString(R.string.ana_adi), user.anaAdi),
            AvukatProfileModel(getString(R.string.dogum_yeri), user.dogumYeri),
            AvukatProfileModel(getString(R.string.dogum_tarihi), user.dogumTarihi),
            AvukatProfileModel(getString(R.string.baro_adi), user.baroAdi),
            AvukatProfileModel(getString(R.string.baro_no), user.baroNo),
            AvukatProfileModel(getString(R.string.tbb_no), user.tbbNo),
            AvukatProfileModel(getString(R.string.e_mail), mailAddress),
            AvukatProfileModel("Telefon", maskedPhoneNumber)
        )
        (binding.guideline as RecyclerView).adapter = LawyerProfileAdapter(lawyerProfileList)
        (binding.guideline as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

    }
}
