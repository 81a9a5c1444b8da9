/*
 * Exposes profile data, contact-update messages and logout results to the UI as read-only LiveData
 * backed by private MutableLiveData fields. Each action posts a loading event and launches a
 * coroutine in viewModelScope that collects a repository Flow. On every emission it posts loading
 * false, then puts SUCCESS data into its field or hands ERROR results to the inherited
 * handleResource. Other statuses are ignored. Work still running is cancelled when the ViewModel
 * is cleared, because it is launched in viewModelScope.
 */
package com.garridex.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository
import com.garridex.api.data.RequestContactUpdate
import com.garridex.api.data.ResponseAvukatUser
import com.garridex.base.BaseViewModel
import com.garridex.utilities.SingleEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.FetchStatus

class ProfileViewModel @Inject constructor(
    private val repository: ApiRepository,
    sharedPreferences: SharedPreferences
) : BaseViewModel() {

    private val logoutResult = MutableLiveData<Any>()
    private val message = MutableLiveData<String>()

    private val avukatUser = MutableLiveData<ResponseAvukatUser>()

    fun getAvukatUser(): LiveData<ResponseAvukatUser> = avukatUser

    fun getLogoutResult(): LiveData<Any> = logoutResult
    fun getMessage(): LiveData<String> = message

    fun fetchAvukatUser() {
        mutableLoading.postValue(SingleEvent(true))
        viewModelScope.launch {
            repository.getAvukatUser().collect { result ->
                mutableLoading.postValue(SingleEvent(false))

                when (result.status) {
                    FetchStatus.SUCCESS -> {
                        // The !! requires a SUCCESS result to carry data; a null data throws
                        // inside the collector instead of reaching observers.
                        avukatUser.postValue(result.data!!)
                    }
                    FetchStatus.ERROR -> {
                        handleResource(result)
                    }
                    else -> {}
                }
            }
        }
    }

    fun updateEmail(email: String) {
        mutableLoading.postValue(SingleEvent(true))
        // Only ePosta is passed, so the other RequestContactUpdate fields keep their declared
        // defaults.
        val params = RequestContactUpdate(
            ePosta = email
        )
        viewModelScope.launch {
            repository.registerEmail(params).collect { result ->
                mutableLoading.postValue(SingleEvent(false))

                when (result.status) {
                    FetchStatus.SUCCESS -> {
                        // Email and phone updates post to the same message LiveData, so an
                        // observer cannot tell which request produced a given mesaj.
                        message.postValue(result.data!!.mesaj)
                    }
                    FetchStatus.ERROR -> {
                        handleResource(result)
                    }
                    else -> {}
                }
            }
        }
    }

    fun updatePhone(tktId: String, telefon: String) {
        mutableLoading.postValue(SingleEvent(true))
        val params = RequestContactUpdate(
            tktId = tktId,
            telefon = telefon
        )
        viewModelScope.launch {
            repository.registerPhone(params).collect { result ->
                mutableLoading.postValue(SingleEvent(false))

                when (result.status) {
                    FetchStatus.SUCCESS -> {
                        message.postValue(result.data!!.mesaj)
                    }
                    FetchStatus.ERROR -> {
                        handleResource(result)
                    }
                    else -> {}
                }
            }
        }
    }

    fun logout() {
        mutableLoading.postValue(SingleEvent(true))
        viewModelScope.launch {
            repository.logout().collect { result ->
                mutableLoading.postValue(SingleEvent(false))
                // This is posted for every emission whatever its status, so the UI reacts to a
                // failed logout the same way as to a successful one. A new Any is created each
                // time.
                logoutResult.postValue(Any())
            }
        }
    }

}
