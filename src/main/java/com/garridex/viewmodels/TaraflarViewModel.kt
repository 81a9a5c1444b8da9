/*
 * Loads the parties of one file for the screen. taraflar turns loading on and collects the
 * repository flow for the file id and type code, turning loading off on each emission. On success
 * it publishes the data, and on error it hands the result to BaseViewModel's handling.
 */
package com.garridex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.FetchStatus
import app.repository.ApiRepository
import com.garridex.api.data.ResponseTarafList
import com.garridex.base.BaseViewModel
import com.garridex.utilities.SingleEvent
import kotlinx.coroutines.launch

/**
 * Taraflar VM: the parties of one file.
 */
class TaraflarViewModel(
    private val repository: ApiRepository
) : BaseViewModel() {

    private val tarafLiveData = MutableLiveData<ResponseTarafList>()

    val tarafList: LiveData<ResponseTarafList>
        get() = tarafLiveData

    fun taraflar(dosyaId: String, dosyaTurKod: Int) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.getParties(dosyaId, dosyaTurKod).collect {
                // Loading is cleared before the status is checked, so an error also ends it. Any
                // status other than SUCCESS or ERROR leaves the list unchanged.
                mutableLoading.value = SingleEvent(false)
                when (it.status) {
                    FetchStatus.SUCCESS -> tarafLiveData.value = it.data!!
                    FetchStatus.ERROR -> handleResource(it)
                }
            }
        }
    }
}
