/*
 * Shows the email and phone of the user passed in the navigation args and sends edits through
 * ProfileViewModel. onCreateView inflates the binding, and onViewCreated fills the inputs, shows
 * view model messages as toasts and wires the two save buttons. Email is checked before it is
 * sent; phone is sent as typed under "ILSTM01".
 */
package com.garridex.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.util.StringUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import binding.FragmentProfileEditBinding
import com.garridex.R
import com.garridex.base.BaseFragment
import com.garridex.viewmodels.ProfileViewModel
import com.afollestad.materialdialogs.MaterialDialog
import app.documents.ProfileEditFragmentArgs
import app.util2.observeLiveData

class ProfileEditFragment : BaseFragment() {

    private val args: ProfileEditFragmentArgs by navArgs()

    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentProfileEditBinding

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)

        val avukatUser = args.avukatUser

        // A null epostaList passes null to setText.
        binding.emailInput.setText(avukatUser.epostaList?.let { StringUtils.displayAddress(it) })

        observeLiveData(viewModel.getMessage()) { text ->
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }

        try {
            // Number part of the ILSTM01 phone entry
            val telefon = avukatUser.telefonList?.let { telefonList ->
                telefonList.first { it.contains("ILSTM01") }.split("-").first()
            }
            binding.phoneInput.setPhoneNumber(telefon)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.saveEmailButton.setOnClickListener { onEmailSaveClick(it) }
        binding.savePhoneButton.setOnClickListener { onPhoneSaveClick(it) }
    }

    fun onEmailSaveClick(view: View) {
        val email = binding.emailInput.text.toString()

        // Only input that StringUtils.isValidEmail accepts reaches updateEmail; anything else shows
        // the alert and sends nothing.
        if (StringUtils.isValidEmail(email))
            viewModel.updateEmail(email)
        else
            MaterialDialog(requireContext()).apply {
                title(R.string.sorry)
                message(text = "Lütfen geçerli bir mail adresi giriniz.")
                positiveButton(text = "Tamam")
            }.show()

    }

    fun onPhoneSaveClick(view: View) {
        val phone: String = binding.phoneInput.getPhoneNumber()
        // Unlike email, the phone is not validated before it is sent.
        viewModel.updatePhone("ILSTM01", phone)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentProfileEditBinding.inflate(inflater, container, false)
        return binding.root
    }

}
