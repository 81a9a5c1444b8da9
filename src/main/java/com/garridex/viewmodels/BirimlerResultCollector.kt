/*
 * Turns each result of the hearing-units request into view-model state. Every emission first
 * clears the shared loading flag, a SUCCESS with a non-empty birimListesi is posted to
 * birimlerData, and an empty or null list or any ERROR goes to handleResource instead. Other
 * statuses do nothing beyond resetting the loading flag.
 */
package com.garridex.viewmodels

import app.model.ApiResult
import app.model.FetchStatus
import com.garridex.api.data.ResponseDurumaBirimleri
import com.garridex.utilities.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * showLoading mirrors the flag passed to loadBirimler and only chooses between the two
 * empty-list messages.
 */
internal class BirimlerResultCollector(private val model: DurusmaListViewModel, private val showLoading: Boolean) :
    FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        model.loadingData.value = SingleEvent(false)
        when (value.status) {
            FetchStatus.SUCCESS -> {
                // Data of any other type throws ClassCastException, while null data skips the
                // block below, so neither data nor an error is reported.
                val result = value.data as ResponseDurumaBirimleri?
                result?.apply {
                    if (birimListesi.isNullOrEmpty()) {
                        // For example, loadBirimler(date, true) returning an empty list reports
                        // the first message, and birimlerData keeps its previous value.
                        val errorValue = if (showLoading) {
                            ApiResult<ResponseDurumaBirimleri>(FetchStatus.ERROR,
                                null, null, "Bugüne ait birim bulunmamaktadır.",null)
                        } else {
                            ApiResult<ResponseDurumaBirimleri>(FetchStatus.ERROR,
                                null, null, "Seçili tarihe ait birim bulunmamaktadır.",null)
                        }
                        model.handleResource(errorValue)

                    } else {
                        model.birimlerData.value = result
                    }
                }
            }
            FetchStatus.ERROR -> model.handleResource(value)
            else -> {
                //do nothing
            }
        }
    }
}
