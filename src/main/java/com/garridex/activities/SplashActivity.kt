/*
 * Launch screen that picks the main or login screen. onCreate reads the e-Devlet flag and an
 * optional message id from the launching intent. It then observes the view model, navigating when
 * a rooting status arrives and showing a non-cancellable dialog when a version update is reported.
 * Without a message id, onResume fetches remote config; with one, onCreate starts the token status
 * check instead.
 */
package com.garridex.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.util2.observeLiveData
import binding.CoordinatorBinding
import com.garridex.R
import com.garridex.extensions.NotificationMessageId
import com.garridex.utilities.RootingActivityType
import com.garridex.utilities.VersionUpdate
import com.garridex.viewmodels.SplashViewModel
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
  companion object {
    /**
     * Attaches the message id only for MainActivity, and only when one arrived, and the e-Devlet
     * flag only for LoginActivity. It then finishes the splash screen so that going back does not
     * return to it.
     */
    private fun navigate(activity: SplashActivity, type: RootingActivityType) {
      val intent = when (type) {
        RootingActivityType.MainActivity -> Intent(activity, MainActivity::class.java)
        RootingActivityType.LoginActivity -> Intent(activity, LoginActivity::class.java)
      }
      if (activity.hasNotification && type == RootingActivityType.MainActivity) {
        intent.putExtra("notification", activity.notificationId)
      }
      if (type == RootingActivityType.LoginActivity) {
        intent.putExtra("e_devlet", activity.eDevlet)
      }
      activity.startActivity(intent)
      activity.finish()
    }
  }

  internal val viewModel: SplashViewModel by viewModels()

  private lateinit var binding: CoordinatorBinding

  override fun initViews() {
    CoordinatorBinding.inflate(layoutInflater).also {
      binding = it
    }.also {
      setContentView(it.root)
    }
    configureSystemBars(binding.root)
  }

  private var hasNotification = false
  private var eDevlet = false
  private var notificationId: NotificationMessageId? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.hide()
    observeViewModel(viewModel)
    eDevlet = intent.getBooleanExtra("e_devlet", false)
    // A present "mesajId" String becomes a NotificationMessageId, and this alone decides
    // hasNotification.
    notificationId = (intent.extras?.get("mesajId") as String?)?.let { NotificationMessageId(it) }
    this.hasNotification = notificationId != null
    if (hasNotification) {
      viewModel.checkTokenStatus()
    }
    observeLiveData(viewModel.rootingStatus, { navigate(this, it) })
    observeLiveData(viewModel.versionUpdate) {
      // FORCE_UPDATE shows the forced-update warning, and any other value shows the generic alert
      // text.
      val text = getString(if (it == VersionUpdate.FORCE_UPDATE) R.string.forceUpdateWarning else R.string.alert)
      MaterialDialog(this@SplashActivity).apply {
        title(text = getString(R.string.info))
        cancelable(false)
        cancelOnTouchOutside(false)
        message(text = text)
        positiveButton(text = "Güncelle", click = PlayStoreOpener(this@SplashActivity))
        // Only OPTIONAL_UPDATE adds a second button; for any other update value, the update button
        // is the dialog's only button.
        if (it == VersionUpdate.OPTIONAL_UPDATE) negativeButton(text = "Daha Sonra", click = DialogConfirmAction(this, this@SplashActivity))
      }.show()
    }
  }

  override fun onResume() {
    super.onResume()
    if (!hasNotification) {
      viewModel.fetchRemoteConfig(this@SplashActivity)
    }
  }
}
