/*
 * Runs a paged search and forwards each PagingData emitted by a Pager's flow into fileListLiveData
 * for the screen to observe. loadFiles sets the loading flag before collection starts, and the
 * collector clears it again on every emission. Each call to loadFiles launches its own collection
 * in viewModelScope.
 */
package com.garridex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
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
    private val fileListLiveData = MutableLiveData<PagingData<Dosya>>()

    /** Arama sonuçlarını yükler */
    fun loadFiles(requestFileList: RequestFileList) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            // PagingConfig(6) sets the page size to 6. The factory lambda lets the Pager create a
            // new PostDataSource from the same request and client whenever it needs one, such as
            // after invalidation.
            Pager(PagingConfig(6)) {
                PostDataSource(requestFileList, apiClient)
            }
                .flow
                .collect(FileListCollector(this@FileListViewModel))
        }
    }

    fun getFileList(): LiveData<PagingData<Dosya>> {
        return fileListLiveData
    }

    private class FileListCollector(
        private val model: FileListViewModel
    ) : FlowCollector<PagingData<Dosya>> {
        override suspend fun emit(value: PagingData<Dosya>) {
            // This runs for each new PagingData, not only the first, so loading is cleared again
            // on later emissions.
            model.mutableLoading.value = SingleEvent(false)
            model.fileListLiveData.value = value
        }
    }
}
