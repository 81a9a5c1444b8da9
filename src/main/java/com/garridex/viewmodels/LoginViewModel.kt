/*
 * Drives three sign-in steps through TokenRepository. Each public method turns loading on,
 * launches a flow collection in viewModelScope and passes it to an inner collector. Every
 * collector clears loading on each emission, sends ERROR to handleResource and ignores other
 * statuses. A password login and a code login via loginWithEDevlet both set loginSuccess to true,
 * so observers cannot tell which one succeeded. initializeEImza publishes the repository's
 * response to eImzaInit for the UI to continue the flow.
 */
package com.garridex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.TokenRepository
import com.garridex.api.data.ResponseEImzaGirisInitialize
import com.garridex.base.BaseViewModel
import com.garridex.utilities.SingleEvent
import app.model.ApiResult
import app.model.FetchStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(private val repository: TokenRepository) : BaseViewModel() {

    /**
     * Only ever set to true, and stays null until the first successful login.
     */
    private val loginSuccess = MutableLiveData<Boolean?>()
    fun getLoginSuccess() : LiveData<Boolean?> = loginSuccess
    fun login(username: String, password: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.login(username, password).collect(LoginCollector())
        }
    }

    fun loginWithEDevlet(code: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.loginWithEDevlet(code).collect(EDevletCollector())
        }
    }

    private inner class LoginCollector : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            // Loading is cleared before the status check, so the spinner stops for errors as well
            // as for success.
            mutableLoading.value = SingleEvent(false)
            when (value.status) {
                FetchStatus.SUCCESS -> {
                    // Only the success flag is kept, and any response data is not used here.
                    loginSuccess.value = true
                }
                FetchStatus.ERROR -> {
                    handleResource(value)
                }

                else -> {

                }
            }
        }
    }

    private val eImzaInit = MutableLiveData<ResponseEImzaGirisInitialize?>()
    fun getEImzaInit() : LiveData<ResponseEImzaGirisInitialize?> = eImzaInit
    /**
     * tcKimlik is passed to the repository unchanged, with no validation here.
     */
    fun initializeEImza(tcKimlik: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.initializeEImzaLogin(tcKimlik).collect(EImzaInitCollector())
        }
    }

    private inner class EImzaInitCollector : FlowCollector<ApiResult<ResponseEImzaGirisInitialize>> {
        override suspend fun emit(value: ApiResult<ResponseEImzaGirisInitialize>) {
            mutableLoading.value = SingleEvent(false)
            when (value.status) {
                FetchStatus.SUCCESS -> {
                    eImzaInit.value = value.data!!
                }
                FetchStatus.ERROR -> {
                    handleResource(value)
                }

                else -> {

                }
            }
        }
    }

    /**
     * Handles results the same way as LoginCollector, so both login paths report through
     * loginSuccess and handleResource.
     */
    private inner class EDevletCollector : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            mutableLoading.value = SingleEvent(false)
            when (value.status) {
                FetchStatus.SUCCESS -> {
                    loginSuccess.value = true
                }
                FetchStatus.ERROR -> {
                    handleResource(value)
                }
                else -> {

                }
            }
        }
    }
}
