/*
 * Handles results of the per-unit hearings request from loadDurusmalar. Any emission clears the
 * loading flag, a SUCCESS with a non-empty listDurusma is posted to durusmalarimData, and an empty
 * list or an ERROR is passed to handleResource.
 */
package com.garridex.viewmodels

import app.model.ApiResult
import app.model.FetchStatus
import com.garridex.api.data.ResponseDurusmalarim
import com.garridex.utilities.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class DurusmaListResultCollector(private val model: DurusmaListViewModel) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        model.loadingData.value = SingleEvent(false)
        when (value.status) {
            FetchStatus.SUCCESS -> {
                val result = value.data as ResponseDurusmalarim?
                result?.apply {
                    // An empty result never reaches durusmalarimData, so that field keeps the
                    // value from the previous request.
                    if (listDurusma.isNullOrEmpty()) {
                        val errorValue = ApiResult<ResponseDurusmalarim>(FetchStatus.ERROR,
                            null, null, "Seçili tarihe ait duruşma bulunmamaktadır.",null)
                        model.handleResource(errorValue)
                    } else {
                        model.durusmalarimData.value = result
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
