/*
 * Loads a dossier, downloads one of its documents to a file, and logs out, with each result
 * exposed through read-only LiveData getters. Each public action sets the loading flag, launches
 * in viewModelScope and collects a repository flow with a private collector class that writes back
 * into this model's fields. Downloading runs in two stages: a successful document fetch starts a
 * file-save flow, and that flow's collector publishes the saved path together with the document's
 * extension and MIME type. When a collector receives a value it clears the loading flag, except
 * after a download success, where the flag stays on until saving reports back.
 */
package com.garridex.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garridex.api.data.ResponseDosya
import com.garridex.api.data.ResponseEvrakV2
import com.garridex.base.BaseViewModel
import com.garridex.data.SavingResultContentDVO
import com.garridex.utilities.SingleEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.repository.ApiRepository
import app.repository.FileRepository
import app.model.ApiResult
import app.model.FetchStatus

/**
 * Doküman listesi VM
 */
class DocumentListViewModel @Inject constructor(
    private val repository: ApiRepository,
    private val fileRepository: FileRepository,
    sharedPreferences: SharedPreferences,
) : BaseViewModel() {

    /** Dosya bilgisi */
    private val dosyaLiveData = MutableLiveData<ResponseDosya>()

    /** Dosya kaydetme sonucu */
    private val savingResultLiveData = MutableLiveData<SavingResultContentDVO>()

    /** Hata */
    private val messageLiveData = MutableLiveData<String>()

    /**
     * Receives a new Any instance for each logout result, so every emission is a distinct value
     * for observers.
     */
    private val logoutLiveData = MutableLiveData<Any>()

    /** Dosya bilgisini yükler */
    fun loadDosya(dosyaId: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository
                .getFile(dosyaId)
                .collect(DossierResultCollector(this@DocumentListViewModel))
        }
    }

    /** Dokümanı indirir */
    fun downloadFile(evrakId: String, dosyaId: String) {
        // The loading flag set here is cleared either in the ERROR branch of DownloadFileCollector
        // or later by DownloadSaveCollector.
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository
                .getDocumentV2(evrakId, dosyaId)
                .collect(DownloadFileCollector(this@DocumentListViewModel, evrakId, dosyaId))
        }
    }

    /**
     * Carries only the server message for the single error code matched in DownloadFileCollector;
     * all other download errors go through handleResource instead.
     */
    fun getDocumentNotViewableMessage(): LiveData<String> {
        return messageLiveData
    }

    /** Dosya indirme/kaydetme sonucunu döndürür */
    fun getSavingResult(): LiveData<SavingResultContentDVO> = savingResultLiveData

    /** Dosya bilgisini döndürür */
    fun getDosya(): LiveData<ResponseDosya> = dosyaLiveData

    fun getLogoutResult(): LiveData<Any> = logoutLiveData

    fun logout() {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository
                .logout()
                .collect(LogoutCollector(this@DocumentListViewModel))
        }
    }

    private class DossierResultCollector(
        private val model: DocumentListViewModel
    ) : FlowCollector<ApiResult<ResponseDosya?>> {
        /**
         * Loading is cleared for every emitted value, whatever its status, before branching.
         */
        override suspend fun emit(value: ApiResult<ResponseDosya?>) {
            // İşlem bitti
            model.mutableLoading.value = SingleEvent(false)
            // Sonuca göre işlem yap
            when (value.status) {
                FetchStatus.ERROR -> model.handleResource(value)
                // The !! means a SUCCESS result must carry data.
                FetchStatus.SUCCESS -> model.dosyaLiveData.value = value.data!!
                else -> Unit
            }
        }
    }

    private class DownloadFileCollector(
        private val model: DocumentListViewModel,
        private val evrakId: String,
        private val dosyaId: String,
    ) : FlowCollector<ApiResult<ResponseEvrakV2?>> {
        /**
         * Loading is not cleared on SUCCESS here, because the save step still has to run.
         */
        override suspend fun emit(value: ApiResult<ResponseEvrakV2?>) {
            // Sonuca göre işlem yap
            when (value.status) {
                FetchStatus.ERROR -> {
                    // İşlem bitti
                    model.mutableLoading.value = SingleEvent(false)
                    val error = value.error
                    // Only a non-null error with exactly this code publishes its message to
                    // messageLiveData; a null error or any other code falls through to
                    // handleResource.
                    if(error != null && error.errorCode == "PRTL_MOBIL_10004") {
                        model.messageLiveData.value = error.message
                    } else {
                        model.handleResource(value)
                    }
                }
                // Yükleme, dosya kaydedilince bitirilir
                FetchStatus.SUCCESS -> model.fileRepository
                    .contentDVOToFile(evrakId, dosyaId, value.data!!.evrakContentDVO)
                    .collect(DownloadSaveCollector(model, value))
                else -> Unit
            }
        }
    }

    /**
     * Keeps the original document result so that its extension and MIME type can be attached to
     * the saved path once the save flow emits.
     */
    private class DownloadSaveCollector(
        private val model: DocumentListViewModel,
        private val result: ApiResult<ResponseEvrakV2?>,
    ) : FlowCollector<ApiResult<String?>> {
        override suspend fun emit(value: ApiResult<String?>) {
            // İşlem bitti
            model.mutableLoading.value = SingleEvent(false)
            // Sonuca göre işlem yap
            when (value.status) {
                // Save failures show this fixed message rather than the error carried by the
                // result.
                FetchStatus.ERROR -> model.mutableErrorMessage.value = SingleEvent("Dosya kayıt edilirken bir sorun oluştu.")
                FetchStatus.SUCCESS -> {
                    val path = value.data!!
                    val evrakUzanti = result.data!!.evrakContentDVO.evrakUzanti
                    val mimeType = result.data!!.evrakContentDVO.mimeType
                    // The path from the save flow and the extension and MIME type from the earlier
                    // download result are combined into one value for the observer.
                    model.savingResultLiveData.value = SavingResultContentDVO(path, evrakUzanti, mimeType)
                }
                else -> Unit
            }
        }
    }

    private class LogoutCollector(
        private val model: DocumentListViewModel
    ) : FlowCollector<ApiResult<Any?>> {
        /**
         * No status check: every emitted value, whether success or error, clears loading and fires
         * logoutLiveData.
         */
        override suspend fun emit(value: ApiResult<Any?>) {
            // İşlem bitti
            model.mutableLoading.value = SingleEvent(false)
            model.logoutLiveData.value = Any()
        }
    }


}
