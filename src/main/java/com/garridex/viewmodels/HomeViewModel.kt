/*
 * Loads two pieces of home-screen data and registers the device's Firebase push token with the
 * server. Each load method first reads the SavedStateHandle under a fixed key and, only on a miss,
 * collects a repository flow in viewModelScope through an inner collector. On SUCCESS the
 * collector publishes the value to LiveData and writes it back to the saved state, so a later load
 * skips the network. Errors go to BaseViewModel's handleResource. requestPushToken shows loading,
 * fetches the token, stores it in SharedPreferences and hands it to a coroutine that sends it to
 * the server.
 */
package com.garridex.viewmodels

import android.content.SharedPreferences
import app.util.PreferenceUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository
import com.garridex.BuildConfig
import com.garridex.api.data.ResponseAvukatUserImage
import com.garridex.api.data.ResponseMobilDuyuru
import com.garridex.base.BaseViewModel
import com.garridex.extensions.sharedPrefKeyPushToken
import com.garridex.utilities.SingleEvent
import app.model.ApiResult
import app.model.FetchStatus
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val state: SavedStateHandle,
    private val repository: ApiRepository,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel() {

    /**
     * Stays null until a fetch succeeds with an image or a cached value is restored.
     */
    private val avukatImage = MutableLiveData<String?>()
    fun getAvukatImage() : LiveData<String?> = avukatImage
    fun loadAvukatImage() {

        // Use the value cached in the saved state, fetch it otherwise
        val cachedImage = state.get<String>("response_avukat_user")
        // The key read here must match the key written in AvukatImageCollector, or the cache is
        // never hit.
        if(cachedImage == null) {
            viewModelScope.launch {
                repository.getAvukatUserImage().collect(AvukatImageCollector())
            }
        } else {
            // A cache hit sets the LiveData synchronously, so this must run on the main thread.
            avukatImage.value = cachedImage
        }
    }

    private val mobilDuyuru = MutableLiveData<ResponseMobilDuyuru?>()

    fun getMobilDuyuru() : LiveData<ResponseMobilDuyuru?> = mobilDuyuru
    fun loadMobilDuyuru() {

        // Use the value cached in the saved state, fetch it otherwise
        val responseMobilDuyuru = state.get<ResponseMobilDuyuru>("response_mobil_duyuru")
        if(responseMobilDuyuru == null) {
            viewModelScope.launch {
                repository.getMobileAnnouncements().collect(MobilDuyuruCollector())
            }
        } else {
            mobilDuyuru.value = responseMobilDuyuru
        }
    }

    private inner class AvukatImageCollector : FlowCollector<ApiResult<ResponseAvukatUserImage?>> {
        override suspend fun emit(value: ApiResult<ResponseAvukatUserImage?>) {
            when (value.status) {
                FetchStatus.ERROR -> {
                    handleResource(value)
                }
                FetchStatus.SUCCESS -> {
                    // A SUCCESS with no data or a null image leaves both the LiveData and the
                    // cache untouched, so the next load fetches again.
                    val image = value.data?.image
                    if (image != null) {
                        avukatImage.value = image
                        // Caches under the same key that loadAvukatImage reads.
                        state.set("response_avukat_user", avukatImage.value)
                    }
                }
                else -> {

                }
            }
        }
    }

    private inner class MobilDuyuruCollector : FlowCollector<ApiResult<ResponseMobilDuyuru?>> {
        override suspend fun emit(value: ApiResult<ResponseMobilDuyuru?>) {
            when (value.status) {
                FetchStatus.ERROR -> {
                    handleResource(value)
                }
                FetchStatus.SUCCESS -> {
                    // The response is published and then cached under the key that loadMobilDuyuru
                    // reads.
                    val data = value.data!!
                    mobilDuyuru.value = data
                    state.set("response_mobil_duyuru", mobilDuyuru.value)
                }
                else -> {

                }
            }
        }
    }



    fun requestPushToken() {
        // Loading is turned on before the asynchronous token request. It is cleared either in the
        // failure branch below or by HomeNotificationSettingCoroutine once the server call emits.
        mutableLoading.value = SingleEvent(true)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                when {
                    task.isSuccessful -> {
                        val deviceToken = task.result
                        // The token is saved before server registration, so it stays stored even
                        // if that call fails.
                        PreferenceUtils.put(sharedPreferences, sharedPrefKeyPushToken(), deviceToken)
                        // Launched in viewModelScope, so registration is cancelled when the
                        // ViewModel is cleared.
                        viewModelScope.launch(block = HomeNotificationSettingCoroutine(this@HomeViewModel, deviceToken))
                    }
                    else -> {
                        mutableLoading.value = SingleEvent(false)

                        // build flavor
                        val message = when (BuildConfig.FLAVOR) {
                            "staging" -> "Bilidirimler açılamadı. İç ağda olmadığınıza emin olun."
                            else -> "Bilidirimler açılamadı."
                        }

                        // Wrapping the message in an ERROR ApiResult routes a token failure
                        // through the same handleResource path as repository errors.
                        handleResource(ApiResult<Any>(FetchStatus.ERROR, null, null, message, null))
                    }
                }
            }
        )
    }

    /**
     * Registers the push token with the server (PUT mobile/bildirim/token). Each emission clears
     * loading; only an error is reported.
     */
    private class HomeNotificationSettingCoroutine(
        private val model: HomeViewModel,
        private val token: String
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Loading is cleared on every emission, including any non-final one.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            model.repository.openNotificationSetting(token).collect {
                model.mutableLoading.value = SingleEvent(false)
                if (it.status == FetchStatus.ERROR) model.handleResource(it)
            }
        }
    }
}
