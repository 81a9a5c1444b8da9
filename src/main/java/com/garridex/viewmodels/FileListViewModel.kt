package com.garridex.viewmodels

import N.X_2
import N.Z_2
import N.a0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garridex.api.client.ApiClient
import com.garridex.api.data.Dosya
import com.garridex.api.data.RequestFileList
import com.garridex.base.BaseViewModel
import com.garridex.data.PostDataSource
import com.garridex.utilities.SingleEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.repository.ApiRepository

/**
 * Belge arama VM
 */
class FileListViewModel @Inject constructor(
    repository: ApiRepository,
    private val apiClient: ApiClient
) : BaseViewModel() {

    /** Dosya listesi */
    private val fileListLiveData = MutableLiveData<a0_2<Dosya>>()

    /** Arama sonuçlarını yükler */
    fun loadFiles(requestFileList: RequestFileList) {
        mutableLoading.j(SingleEvent(true))
        viewModelScope.launch {
            // The lambda makes a new PostDataSource from the same request and client each time it
            // is called.
            X_2(Z_2(6)) {
                PostDataSource(requestFileList, apiClient)
            }
                .a()
                .collect(FileListCollector(this@FileListViewModel))
        }
    }

    fun getFileList(): LiveData<a0_2<Dosya>> {
        return fileListLiveData
    }

    private class FileListCollector(
        private val model: FileListViewModel
    ) : FlowCollector<a0_2<Dosya>> {
        /**
         * Every emission clears loading and replaces the list held for observers.
         */
        override suspend fun emit(value: a0_2<Dosya>) {
            model.mutableLoading.j(SingleEvent(false))
            model.fileListLiveData.j(value)
        }
    }
}
