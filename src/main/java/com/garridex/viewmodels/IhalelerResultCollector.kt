/*
 * Handles results of the auctions request from getIhaleler. Any emission clears the loading flag,
 * an ERROR goes to handleResource, and a SUCCESS with a non-empty ihaleList is posted to
 * ihalelerData.
 */
package com.garridex.viewmodels

import app.model.ApiResult
import app.model.FetchStatus
import com.garridex.api.data.ResponseIhaleler
import com.garridex.utilities.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class IhalelerResultCollector(private val model: DurusmaListViewModel) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        model.loadingData.value = SingleEvent(false)
        when (value.status) {
            FetchStatus.SUCCESS -> {
                val result = value.data as ResponseIhaleler?
                result?.apply {
                    // A null or empty ihaleList becomes an ERROR with a fixed message, so
                    // ihalelerData keeps its previous value; null data skips this block and
                    // reports nothing.
                    if (ihaleList.isNullOrEmpty()) {
                        val errorValue = ApiResult<ResponseIhaleler>(FetchStatus.ERROR,
                            null, null, "Sorguladığınız tarihe ait ihale bulunmamaktadır.",null)
                        model.handleResource(errorValue)
                    } else {
                        // A non-empty response is posted as received.
                        model.ihalelerData.value = result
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
