/*
 * Runs a notifications screen: most public methods raise the shared loading flag, launch a
 * coroutine in viewModelScope that collects a repository flow (or a Pager flow), clear the flag on
 * each emission, and route the outcome into one LiveData. ERROR results go to handleResource,
 * while SUCCESS replies whose result is false publish their mesaj through mutableErrorMessage.
 * One-shot outcomes are wrapped in SingleEvent so an observer consumes them once, and lasting
 * state such as settings or ackStatus is plain LiveData. requestFcmToken chains calls: Firebase
 * token, then openNotificationSetting, then bildirimAyarlar to refresh settings.
 */
package com.garridex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.garridex.BuildConfig
import com.garridex.api.client.ApiClient
import com.garridex.api.data.Bildirim
import com.garridex.api.data.ResponseBildirimAyarlari
import com.garridex.api.data.ResponseBildirimMesaj
import com.garridex.base.BaseViewModel
import com.garridex.data.NotificationDataSource
import com.garridex.utilities.SingleEvent
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repository.ApiRepository
import app.model.ApiResult
import app.model.FetchStatus

/**
 * apiClient is used only to build NotificationDataSource for paging; every other call goes through
 * repository.
 */
class NotificationsViewModel @Inject constructor(
    private val repository: ApiRepository,
    private val apiClient: ApiClient
) : BaseViewModel() {

    private val _notifications = MutableLiveData<PagingData<Bildirim>>()
    val notifications: LiveData<PagingData<Bildirim>> get() = _notifications

    private val _messageEvent = MutableLiveData<SingleEvent<ResponseBildirimMesaj>>()
    val messageEvent: LiveData<SingleEvent<ResponseBildirimMesaj>> get() = _messageEvent

    private val _settings = MutableLiveData<ResponseBildirimAyarlari>()
    val settings: LiveData<ResponseBildirimAyarlari> get() = _settings

    /**
     * Holds the same server value as _toggleEvent; startObserving's consume argument decides which
     * of the two receives it.
     */
    private val _toggleResult = MutableLiveData<Boolean>()
    val toggleResult: LiveData<Boolean> get() = _toggleResult

    private val _toggleEvent = MutableLiveData<SingleEvent<Boolean>>()
    val toggleEvent: LiveData<SingleEvent<Boolean>> get() = _toggleEvent

    private val _closeResult = MutableLiveData<Boolean>()
    val closeResult: LiveData<Boolean> get() = _closeResult

    /**
     * Written only inside requestFcmToken, always with true, whenever enabling notifications fails
     * at any step.
     */
    private val _failed = MutableLiveData<Boolean>()
    val failed: LiveData<Boolean> get() = _failed

    /**
     * Pairs the setting id with the flag that was sent, posted only after the server confirms the
     * change.
     */
    private val _ackStatus = MutableLiveData<Pair<Int, Boolean>>()
    val ackStatus: LiveData<Pair<Int, Boolean>> get() = _ackStatus

    /**
     * Example: consume = true and a SUCCESS with result true posts SingleEvent(true) to
     * toggleEvent and leaves toggleResult unchanged.
     */
    fun startObserving(consume: Boolean) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.getNotificationStatus()
                .collect {
                    mutableLoading.value = SingleEvent(false)
                    when (it.status) {
                        FetchStatus.ERROR -> handleResource(it)
                        FetchStatus.SUCCESS -> {
                            if (consume) {
                                // Assumes a SUCCESS always carries data; a null there throws at
                                // the !! operator.
                                _toggleEvent.value = SingleEvent(it.data!!.result)
                            } else {
                                _toggleResult.value = it.data!!.result
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Each call builds a new Pager and a new collector, and every PagingData emission replaces the
     * previous value in _notifications.
     */
    fun bildirimlerim() {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            Pager(
                config = PagingConfig(pageSize = 6),
                pagingSourceFactory = { NotificationDataSource(apiClient) }
            ).flow
                .collect {
                    mutableLoading.value = SingleEvent(false)
                    _notifications.value = it
                }
        }
    }

    /**
     * Both ids are passed unchanged to the repository; the reply is delivered once through
     * messageEvent.
     */
    fun loadMessage(mesajId: String, bildirimId: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.getNotificationMessage(mesajId, bildirimId)
                .collect {
                    mutableLoading.value = SingleEvent(false)
                    when (it.status) {
                        FetchStatus.ERROR -> handleResource(it)
                        FetchStatus.SUCCESS -> _messageEvent.value = SingleEvent(it.data!!)
                        else -> {}
                    }
                }
        }
    }

    /**
     * closeResult only ever receives true; a false result is reported as an error message instead.
     */
    fun closeNotificationSetting() {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.closeNotificationSetting()
                .collect {
                    mutableLoading.value = SingleEvent(false)
                    when (it.status) {
                        FetchStatus.ERROR -> handleResource(it)
                        FetchStatus.SUCCESS -> {
                            if (it.data!!.result) {
                                _closeResult.value = true
                            } else {
                                mutableErrorMessage.value = SingleEvent(it.data.mesaj)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Unlike the other calls this one never touches the loading flag and posts nothing on success,
     * so only failures become visible.
     */
    fun markJob(bildirimId: String?, isRead: Boolean) {
        viewModelScope.launch {
            repository.setRead(bildirimId, isRead)
                .collect {
                    when (it.status) {
                        FetchStatus.ERROR -> handleResource(it)
                        FetchStatus.SUCCESS -> {
                            if (!it.data!!.result) {
                                mutableErrorMessage.value = SingleEvent(it.data.mesaj)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * The Firebase task completes asynchronously; the repository call is launched only from inside
     * its completion listener.
     */
    fun requestFcmToken() {
        mutableLoading.value = SingleEvent(true)
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result
                viewModelScope.launch {
                    repository.openNotificationSetting(token)
                        .collect {
                            mutableLoading.value = SingleEvent(false)
                            // Only a failure reverts the switch; on success the settings are fetched.
                            when (it.status) {
                                FetchStatus.ERROR -> { handleResource(it); _failed.value = true }
                                // A confirmed open calls bildirimAyarlar, which raises the loading
                                // flag again until the settings arrive.
                                FetchStatus.SUCCESS -> if (it.data!!.result) bildirimAyarlar() else {
                                    mutableErrorMessage.value = SingleEvent(it.data.mesaj); _failed.value = true
                                }
                                else -> {}
                            }
                        }
                }
            } else {
                // When no token is available, a locally built ERROR ApiResult goes through
                // handleResource, so the UI reports it the same way as a network failure.
                mutableLoading.value = SingleEvent(false)
                handleResource(ApiResult(
                    FetchStatus.ERROR,
                    null,
                    null,
                    // The longer hint is only meant for the "staging" variant
                    if (BuildConfig.FLAVOR == "staging") {
                        "Bilidirimler açılamadı. İç ağda olmadığınıza emin olun."
                    } else "Bilidirimler açılamadı.",
                    null
                ))
                _failed.value = true
            }
        }
    }

    /**
     * Fetches the notification settings; also called automatically after requestFcmToken succeeds.
     */
    fun bildirimAyarlar() {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.getBildirimAyarlar()
                .collect {
                    mutableLoading.value = SingleEvent(false)
                    when (it.status) {
                        FetchStatus.ERROR -> handleResource(it)
                        FetchStatus.SUCCESS -> _settings.value = it.data!!
                        else -> {}
                    }
                }
        }
    }

    /**
     * Example: bildirimackapat(3, false) posts Pair(3, false) to ackStatus only if the server
     * returns result true; otherwise its mesaj becomes the error message.
     */
    fun bildirimackapat(id: Int, flag: Boolean) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.setNotificationEnabled(id, flag)
                .collect {
                    mutableLoading.value = SingleEvent(false)
                    when (it.status) {
                        FetchStatus.ERROR -> handleResource(it)
                        FetchStatus.SUCCESS -> {
                            if (it.data!!.result) {
                                _ackStatus.value = Pair(id, flag)
                            } else {
                                mutableErrorMessage.value = SingleEvent(it.data.mesaj)
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

}
