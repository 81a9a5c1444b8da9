/*
 * Login screen with three sign-in paths that all report through LoginViewModel: two text fields,
 * an e-Devlet activity whose returned code goes to the view model, and an e-signature path that
 * first installs on-demand modules through Play's split install API and then asks for an 11-digit
 * T.C. Kimlik number. onCreate wires the buttons and observes two view-model streams: login
 * success replaces the whole task with MainActivity, and e-signature initialization launches the
 * signer activity with a transaction id and auth endpoints. A true "e_devlet" extra starts the
 * e-Devlet flow on first creation.
 */
package com.garridex.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import binding.FormBinding
import com.garridex.R
import com.garridex.extensions.getBaseUrl
import com.garridex.utilities.DynamicModule
import com.garridex.viewmodels.LoginViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import dagger.hilt.android.AndroidEntryPoint
import app.util2.observeLiveData

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; a result is used only when it is RESULT_OK and its intent carries a
     * "code" string, otherwise it is dropped.
     */
    private val eDevletLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            it.data?.getStringExtra("code")?.also {
                loginViewModel.loginWithEDevlet(it)
            }
        }
    }
    private val splitInstallManager by lazy {
        SplitInstallManagerFactory.create(this)
    }
    private lateinit var binding: FormBinding
    // One listener for every tap, so repeated taps don't stack dialogs.
    private val installListener = SplitInstallStateUpdatedListener { onInstallStateChanged(it) }

    /**
     * Statuses other than DOWNLOADING and INSTALLED fall to the empty branch and change nothing
     * here.
     */
    private fun onInstallStateChanged(state: SplitInstallSessionState) {
        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED -> {
                // The install has ended: the loading popup of DOWNLOADING goes.
                dismissLoading()
                showTcKimlikDialog()
            }

            SplitInstallSessionStatus.DOWNLOADING -> {
                showLoading()
            }

            else -> {}
        }
    }

    internal fun onLoginClicked(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // Arguments go in the order input2 then input, so swapping the fields changes what the
        // view model receives.
        loginViewModel.login(binding.input2.text.toString(), binding.input.text.toString())
    }

    internal fun onEDevletClicked(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        eDevletLauncher.launch(Intent(this, EdevletActivity::class.java))
    }

    internal fun onSignerClicked(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        val signingRequest = SplitInstallRequest.newBuilder().run {
            addModule(DynamicModule.ArkSigner.moduleName)
            addModule(DynamicModule.EvrakDogrulama.moduleName)
            build()
        }
        // Only ArkSigner's presence is checked; when it is installed the dialog opens at once and
        // no install request is sent.
        if (splitInstallManager.installedModules.contains(DynamicModule.ArkSigner.moduleName)) {
            showTcKimlikDialog()
        } else {
            // Registered before startInstall so the status updates of this session reach
            // onInstallStateChanged.
            splitInstallManager.registerListener(installListener)
            splitInstallManager.startInstall(signingRequest)
        }
    }

    @SuppressLint("CheckResult")
    private fun showTcKimlikDialog() {
        val dialog = MaterialDialog(this).apply {
            title(text = "Celse e-İmza Giriş")
            message(text = "T.C. Kimlik Numaranızı Giriniz:")
            input(
                hint = "T.C. Kimlik Numarası",
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 11,
                allowEmpty = false
            ) { dialog, text ->
                dialog.dismiss()
                // maxLength caps the input at 11 and allowEmpty blocks empty text, but shorter
                // input still arrives here: 10 digits shows the toast and sends nothing to the
                // view model.
                if (text.length != 11) {
                    Toast.makeText(this@LoginActivity, "Lütfen 11 haneli T.C. kimlik numaranızı giriniz.", Toast.LENGTH_SHORT).show()
                } else {
                    loginViewModel.initializeEImza(text.toString())
                }
            }
            positiveButton(text = "İlerle") {}
            negativeButton(text = "Vazgeç") {}
        }
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        observeViewModel(loginViewModel)
        binding.seventh.text = "v4.0.6"
        binding.fourth.setOnClickListener { onLoginClicked(it) }
        binding.button.setOnClickListener { onEDevletClicked(it) }
        binding.second.setOnClickListener { onSignerClicked(it) }
        binding.third.setOnClickListener {
            wantToContinueWithAddress()
        }
        // finishAffinity closes this activity and those below it in the task, so back from
        // MainActivity does not return to login.
        observeLiveData(loginViewModel.getLoginSuccess()) {
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }
        observeLiveData(loginViewModel.getEImzaInit()) {
            // The signer is launched by class name, with the transaction UUID from the view model
            // and both auth URLs built on the same base, e.g. getBaseUrl() followed by
            // "/auth/initialize".
            val intent = Intent()
                .setClassName("com.garridex", DynamicModule.ArkSigner.className)
                .putExtra("transactionUUID", it.transactionUuid)
                .putExtra("initializeUrl", "${getBaseUrl()}/auth/initialize")
                .putExtra("finalizeUrl", "${getBaseUrl()}/auth/finalize")
            startActivity(intent)
        }
        // This runs after the click listeners are attached, so callOnClick starts the e-Devlet
        // flow directly, once: a recreated screen has saved state and does not start it again.
        if (savedInstanceState == null && intent.getBooleanExtra("e_devlet", false)) {
            binding.button.callOnClick()
        }
    }

    // The information dialog of LoginClickListener's default branch.
    private fun wantToContinueWithAddress() = LoginClickListener(this, -1).onClick(binding.third)

    override fun initViews() {
        val view = layoutInflater.inflate(R.layout.form, null, false)
        binding = FormBinding.bind(view)

        setContentView(binding.root)

        // Called after setContentView, so the root passed in is already attached to the window.
        configureSystemBars(binding.root)
    }

    companion object {
        internal const val INITIAL_STATE = 0x00
    }
}
