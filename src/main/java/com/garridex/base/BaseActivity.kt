/*
 * Gives subclass activities shared UI behavior: it observes a BaseViewModel, turning error events
 * into a MaterialDialog and loading flags into one reusable non-cancelable Dialog. Between onStart
 * and onStop it is registered on the default EventBus, so RefreshTokenEvent, UndefinedError and
 * UyapNotFound events raise modal dialogs, two of which clear the injected preferences and restart
 * at LoginActivity. The soft keyboard is hidden on pause and on destroy.
 */
package com.garridex.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import app.util.PreferenceUtils
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.garridex.R
import com.garridex.activities.LoginActivity
import com.garridex.utilities.RefreshTokenEvent
import com.garridex.utilities.UndefinedError
import com.garridex.utilities.UyapNotFound
import com.afollestad.materialdialogs.MaterialDialog
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base activity for all other activities.
 */
abstract class BaseActivity : Hilt_BaseActivity() {

    /**
     * Filled in by injection and read by the UyapNotFound handler and TokenExpiredLoginRedirect;
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Stays null until onCreate runs initLoadingDialog, so the safe calls in showLoading and
     * dismissLoading skip any call made before that.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Observe on [viewModel] in order to handle error message and loading.
     */
    fun observeViewModel(viewModel: BaseViewModel) {
        // Both observers are tied to this activity's lifecycle, so events arrive only while it is
        // started, and the observers are dropped on destroy.
        viewModel.errorMessage.observe(this) { singleEvent ->
            singleEvent.getContentIfNotHandled()
                ?.run {
                    var message = this
                    // Being offline overrides the view model text: a timeout message raised with
                    // no cellular or wifi transport is shown as the check-connection string
                    // instead.
                    if (!isOnline(this@BaseActivity)) {
                        message = getString(R.string.check_connection)
                    }
                    val dialog = MaterialDialog(this@BaseActivity)
                    dialog.title(res = R.string.error)
                    dialog.message(text = message)
                    dialog.positiveButton(res = R.string.close, click = DismissDialogAction(dialog))
                    dialog.show()
                }
        }

        viewModel.loading.observe(this) { singleEvent ->
            singleEvent.getContentIfNotHandled()?.run {
                if (this) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        }
    }

    /**
     * Checks whether the device has a cellular or wifi connection.
     */
    private fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 29 it reads the NetworkCapabilities of the active network, and only cellular
        // and wifi transports count, so an ethernet-only connection returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // When there is no active network the capabilities are null, so the method returns
            // false.
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // Older releases use NetworkInfo, which also reports true while a connection is still
        // being set up.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs before the loading dialog exists, so showLoading calls made from
        // initViews do nothing.
        initViews()
        initLoadingDialog()
    }

    /**
     * Every activity need to be implemented.
     */
    protected abstract fun initViews()

    /**
     * Initialize loading dialog
     */
    private fun initLoadingDialog() {
        loadingDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // It is not cancelable, so back press cannot close it and only dismissLoading does;
            // the transparent window leaves only the popup_loading layout visible.
            setCancelable(false)
            setContentView(R.layout.popup_loading)
        }
    }

    /**
     * Show loading popup
     */
    fun showLoading() {
        dismissLoading()
        loadingDialog?.show()
    }

    /**
     * Dismiss loading popup
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Dynamically switch logic event bus is registered or unregistered
     */
    override fun onStart() {
        super.onStart()
        // It is registered only while started, so events posted while this activity is stopped do
        // not reach it, and each started instance shows its own dialog.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    /**
     * Called when refresh token process goes wrong.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshTokenEvent) {
        // Reached when BaseViewModel sees HTTP 401 or the TokenExpire server code. The dialog
        // ignores outside taps and back, so OK with TokenExpiredLoginRedirect is the only way out.
        val dialog = MaterialDialog(this)
        dialog.title(res = R.string.token_expired_title)
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.message(res = R.string.token_expired_message)
        dialog.positiveButton(res = R.string.ok, click = TokenExpiredLoginRedirect(this))
        dialog.show()
    }

    /**
     * Called when an [UndefinedError] event is posted.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(undefinedError: UndefinedError) {
        val dialog = MaterialDialog(this)
        dialog.title(res = R.string.attention)
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.message(res = R.string.error_message)
        // The OK handler is empty, so pressing it only closes the dialog.
        dialog.positiveButton(res = R.string.ok) { }
        dialog.show()
    }

    /**
     * Called when an [UyapNotFound] event is posted.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(uyapNotFound: UyapNotFound) {
        val dialog = MaterialDialog(this)
        dialog.title(res = R.string.attention)
        dialog.cancelOnTouchOutside(false)
        dialog.cancelable(false)
        dialog.message(res = R.string.error_message)
        // Same steps as TokenExpiredLoginRedirect: clear stored preferences, open LoginActivity,
        // then finish every activity in this task affinity.
        dialog.positiveButton(res = R.string.ok) {
            PreferenceUtils.clear(sharedPreferences)
            startActivity(Intent(this@BaseActivity, LoginActivity::class.java))
            finishAffinity()
        }
        dialog.show()
    }

    /**
     * hide keyboard
     */
    fun hideKeyboard() {
        // Runs only when a view has focus, since that view's window token names the window whose
        // keyboard is hidden.
        currentFocus?.let {
            val inputMethodManager = getSystemService(
                Context
                    .INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, DEFAULT_FLAGS)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    companion object {
        /**
         * Default value for [InputMethodManager.hideSoftInputFromWindow]'s flag.
         */
        const val DEFAULT_FLAGS = 0
    }

    fun configureSystemBars(root: View) {
        // Lets content draw behind the system bars and hides the status and navigation bars, which
        // a swipe reveals for a short time; callers pass their root view.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, root)

        insetsController.apply {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
