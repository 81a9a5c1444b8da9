/*
 * Holds the screen state for hearing lists, units, auctions and hearing requests, and starts each
 * repository call. Each public method raises the loading flag (searchDurusmalar only when asked),
 * launches a coroutine in viewModelScope and collects the repository flow with a new collector.
 * That collector writes back into the internal MutableLiveData fields, which the UI reads through
 * the read-only LiveData views. Overlapping calls are not cancelled, and the first emission from
 * any of them clears the shared loading flag.
 */
package com.garridex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository
import com.garridex.api.data.Durusma
import com.garridex.api.data.ResponseDurumaBirimleri
import com.garridex.api.data.ResponseDurusmalarim
import com.garridex.api.data.ResponseIhaleler
import com.garridex.base.BaseViewModel
import com.garridex.utilities.SingleEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class DurusmaListViewModel @Inject constructor(private val repository: ApiRepository) :
    BaseViewModel() {

    /**
     * Written only by BirimlerResultCollector, which reports an empty unit list as an error
     * instead of posting it.
     */
    internal val birimlerData = MutableLiveData<ResponseDurumaBirimleri>()
    fun liveBirimler(): LiveData<ResponseDurumaBirimleri> = birimlerData

    internal val ihalelerData = MutableLiveData<ResponseIhaleler>()
    fun liveIhaleler(): LiveData<ResponseIhaleler> = ihalelerData

    /**
     * Shared by loadDurusmalar and searchDurusmalar; searchDurusmalar with showLoading false posts
     * an empty response here as well.
     */
    internal val durusmalarimData = MutableLiveData<ResponseDurusmalarim>()
    val durusmalarim: LiveData<ResponseDurusmalarim> get() = durusmalarimData

    /**
     * Set by both request collectors to the Durusma that was sent, once the server replies with
     * result true.
     */
    internal val durusmaData = MutableLiveData<Durusma>()
    fun liveDurusma(): LiveData<Durusma> = durusmaData

    // Gives the result collectors access to the base class's protected loading state
    internal val loadingData get() = mutableLoading

    fun getIhaleler(startDate: String, endDate: String) {
        mutableLoading.value = SingleEvent(true)
        // The flow is collected on viewModelScope's main dispatcher, which lets collectors assign
        // LiveData.value directly, and the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.getAuctions(startDate, endDate).collect(IhalelerResultCollector(this@DurusmaListViewModel))
        }
    }

    fun loadDurusmalar(selectedDate: String, birimId: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            // Unit hearings reuse durusmalarimData, so this call and searchDurusmalar feed the same
            // observers.
            repository.getUnitHearings(selectedDate, birimId).collect(DurusmaListResultCollector(this@DurusmaListViewModel))
        }

    }

    fun loadBirimler(selectedDate: String, showLoading: Boolean) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.getHearingUnits(selectedDate).collect(BirimlerResultCollector(this@DurusmaListViewModel, showLoading))
        }

    }

    fun searchDurusmalar(startDate: String, endDate: String, showLoading: Boolean) {
        // With showLoading false the flag is never raised, yet the collector still posts a false
        // loading event on its first emission.
        if (showLoading)
            mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.getMyHearings(startDate, endDate).collect(DurusmalarimResultCollector(this@DurusmaListViewModel, showLoading))
        }
    }

    fun sendExcuseRequest(durusma: Durusma, mazeret: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            // Only the record's identifying fields and date are sent, and the whole durusma goes
            // to the collector so it can be echoed back on success.
            repository.sendExcuseRequest(durusma.dosyaId, durusma.birimId, durusma.dosyaNo, durusma.kayitId, durusma.tarihSaat, mazeret)
                .collect(ExcuseRequestCollector(this@DurusmaListViewModel, durusma))
        }
    }

    fun sendEDurusmaRequest(durusma: Durusma, edurusmaTalep: String) {
        mutableLoading.value = SingleEvent(true)
        viewModelScope.launch {
            repository.sendEDurusmaRequest(durusma.dosyaId, durusma.birimId, durusma.dosyaNo, durusma.kayitId, durusma.tarihSaat, edurusmaTalep)
                .collect(ElectronicRequestCollector(this@DurusmaListViewModel, durusma))

        }
    }
}
