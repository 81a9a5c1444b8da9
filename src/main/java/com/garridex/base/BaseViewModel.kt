/*
 * Turns a failed ApiResult into UI signals: either a user-facing message posted to the error
 * LiveData, or a RefreshTokenEvent on the default EventBus, which BaseActivity answers with a
 * login redirect. BaseActivity.observeViewModel watches errorMessage and loading, and subclasses
 * write through mutableErrorMessage and mutableLoading, which return the same LiveData objects as
 * those read-only views.
 */
package com.garridex.base

import app.util.StringUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.garridex.BuildConfig
import com.garridex.api.data.ResponseError
import com.garridex.utilities.RefreshTokenEvent
import com.garridex.utilities.ServerErrorCode
import com.garridex.utilities.SingleEvent
import com.google.gson.JsonSyntaxException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import app.model.ApiResult
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Base view model for all other view models.
 */
open class BaseViewModel : ViewModel() {

    private val loadingEvent = MutableLiveData<SingleEvent<Boolean>>()
    private val errorEvent = MutableLiveData<SingleEvent<String>>()

    val errorMessage: LiveData<SingleEvent<String>>
        get() = errorEvent

    val loading: LiveData<SingleEvent<Boolean>>
        get() = loadingEvent

    /**
     * Sources are checked in this order: throwable, ResponseError, non-empty message, then a fixed
     * fallback. postValue works from any thread, and several values posted before the main thread
     * runs can collapse into the last one.
     */
    fun <T> handleResource(resource: ApiResult<out T>) {
        val throwable = resource.throwable
        if (throwable != null) {
            // HTTP failures never post a message: 401 raises RefreshTokenEvent, 404 only prints,
            // and any other code does nothing.
            if (throwable is HttpException) {
                when (throwable.code()) {
                    404 -> {
                        println("resource.throwable.code() = ${throwable.code()}")
                    }
                    401 -> {
                        EventBus.getDefault().post(RefreshTokenEvent())
                    }
                }
            } else if (throwable is ConnectException) {
                // ConnectException is a subclass of SocketException, so it is tested first to get
                // its own message rather than the SocketException one.
                errorEvent.postValue(SingleEvent("Uyap Sunucularına ulaşılamadı."))
            } else if (throwable is SocketTimeoutException) {
                errorEvent.postValue(SingleEvent("Uyap Sunucularına ulaşılamadı."))
            } else if (throwable is SocketException) {
                errorEvent.postValue(SingleEvent("Lütfen internet bağlantınızı kontrol ediniz."))
            } else {
                if (throwable is JsonSyntaxException) {
                    var detail: String? = ""
                    // The exception's localized message is appended only in the staging flavor;
                    // other flavors post the fixed text alone.
                    if(BuildConfig.FLAVOR == "staging") {
                        detail = throwable.localizedMessage
                    }
                    errorEvent.postValue(SingleEvent("Sunucudan düzgün veri gelmedi. " + detail))
                } else {
                    var detail: String? = ""
                    if(BuildConfig.FLAVOR == "staging") {
                        detail = throwable.localizedMessage
                    }
                    errorEvent.postValue(SingleEvent("Belirlenmeyen Hata. " + detail))
                }
            }
        } else if (resource.error is ResponseError) {
            val responseError = resource.error
            // For status 500 only the TokenExpire code behaves differently, raising
            // RefreshTokenEvent as HTTP 401 does; every other code, and any other status, posts
            // the message through StringUtils.displayMessage.
            if (responseError.status == 500) {
                when (responseError.errorCode) {
                    ServerErrorCode.UndefinedError.errorCode -> errorEvent.postValue(
                        SingleEvent(StringUtils.displayMessage(responseError.message!!))
                    )
                    ServerErrorCode.TokenExpire.errorCode -> EventBus.getDefault().post(
                        RefreshTokenEvent()
                    )
                    ServerErrorCode.EImzaEdurusmaTalepError.errorCode -> errorEvent.postValue(
                        SingleEvent(StringUtils.displayMessage(responseError.message!!))
                    )

                    else -> errorEvent.postValue(SingleEvent(StringUtils.displayMessage(responseError.message!!)))
                }
            } else {
                errorEvent.postValue(SingleEvent(StringUtils.displayMessage(responseError.message!!)))
            }
        }else if(!resource.message.isNullOrEmpty()) {
            errorEvent.postValue(SingleEvent(StringUtils.displayMessage(resource.message!!)))
        } else {
            errorEvent.postValue(SingleEvent("Belirlenmeyen Hata"))
        }
    }

    /**
     * Protected mutable aliases of the same LiveData, which let subclasses post their own errors
     * and loading flags to observing activities.
     */
    protected val mutableErrorMessage: MutableLiveData<SingleEvent<String>>
        get() = errorEvent

    protected val mutableLoading: MutableLiveData<SingleEvent<Boolean>>
        get() = loadingEvent
}
