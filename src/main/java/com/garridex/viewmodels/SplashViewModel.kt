package com.garridex.viewmodels

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.documents.ResultForwarder
import app.model.FetchStatus
import app.repository.TokenRepository
import com.garridex.base.BaseViewModel
import com.garridex.extensions.sharedPrefKeyAccessToken
import com.garridex.extensions.sharedPrefKeyAccessTokenCreatedDate
import com.garridex.extensions.sharedPrefKeyAccessTokenLifetime
import com.garridex.extensions.sharedPrefKeyRefreshToken
import com.garridex.extensions.sharedPrefKeyRefreshTokenCreatedDate
import com.garridex.extensions.sharedPrefKeyRefreshTokenLifetime
import com.garridex.utilities.RootingActivityType
import com.garridex.utilities.VersionUpdate
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch

/**
 * Splash VM: asks remote config whether this version must or may be updated, then routes from the
 * stored tokens to MainActivity or LoginActivity.
 */
class SplashViewModel(
    private val sharedPreferences: SharedPreferences,
    private val tokenRepository: TokenRepository
) : BaseViewModel() {

    private val rootingLiveData = MutableLiveData<RootingActivityType>()
    private val versionUpdateLiveData = MutableLiveData<VersionUpdate>()

    /** The app's own version code, read in fetchRemoteConfig. */
    private var versionCode = 0L

    val rootingStatus: LiveData<RootingActivityType>
        get() = rootingLiveData

    val versionUpdate: LiveData<VersionUpdate>
        get() = versionUpdateLiveData

    /**
     * MainActivity while the access token lives. An expired access token is renewed first, while
     * the refresh token lives; with no token, or when renewal fails, LoginActivity.
     */
    fun checkTokenStatus() {
        val now = System.currentTimeMillis()
        val refreshToken = sharedPreferences.getString(sharedPrefKeyRefreshToken(), null)
        val refreshExpiry = sharedPreferences.getLong(sharedPrefKeyRefreshTokenCreatedDate(), 0) +
            sharedPreferences.getLong(sharedPrefKeyRefreshTokenLifetime(), 0)
        if (refreshToken.isNullOrEmpty() || now >= refreshExpiry) {
            rootingLiveData.value = RootingActivityType.LoginActivity
            return
        }
        val accessToken = sharedPreferences.getString(sharedPrefKeyAccessToken(), null)
        val accessExpiry = sharedPreferences.getLong(sharedPrefKeyAccessTokenCreatedDate(), 0) +
            sharedPreferences.getLong(sharedPrefKeyAccessTokenLifetime(), 0)
        if (!accessToken.isNullOrEmpty() && now < accessExpiry) {
            rootingLiveData.value = RootingActivityType.MainActivity
            return
        }
        viewModelScope.launch {
            tokenRepository.refreshToken().collect {
                rootingLiveData.value = if (it.status == FetchStatus.SUCCESS) {
                    RootingActivityType.MainActivity
                } else {
                    RootingActivityType.LoginActivity
                }
            }
        }
    }

    /**
     * Fetches and activates remote config; onRemoteConfigFetched compares it with this version.
     */
    fun fetchRemoteConfig(activity: Activity) {
        versionCode = PackageInfoCompat.getLongVersionCode(
            activity.packageManager.getPackageInfo(activity.packageName, 0)
        )
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener(ResultForwarder(remoteConfig, this))
    }

    /**
     * Goes on to routing, e.g. after an optional update was declined.
     */
    fun proceed() {
        checkTokenStatus()
    }

    companion object {
        /** Remote config keys: version codes below which an update is forced or offered. */
        const val FORCE_UPDATE_VERSION = "force_update_version"
        const val LATEST_VERSION = "latest_version"

        /**
         * Activated values are read even when the fetch failed; no values means no update.
         */
        @JvmStatic
        fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig, viewModel: SplashViewModel, task: Task<*>) {
            when {
                viewModel.versionCode < remoteConfig.getLong(FORCE_UPDATE_VERSION) ->
                    viewModel.versionUpdateLiveData.value = VersionUpdate.FORCE_UPDATE
                viewModel.versionCode < remoteConfig.getLong(LATEST_VERSION) ->
                    viewModel.versionUpdateLiveData.value = VersionUpdate.OPTIONAL_UPDATE
                else -> viewModel.proceed()
            }
        }
    }
}
