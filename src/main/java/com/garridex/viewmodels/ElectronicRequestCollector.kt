/*
 * Handles the reply to an e-hearing request. Any emission clears the loading flag, and a SUCCESS
 * whose ResponseMobil has result true echoes the requested Durusma into durusmaData. A result of
 * false becomes an ERROR carrying the server's message for handleResource.
 */
package com.garridex.viewmodels

import app.model.ApiResult
import com.garridex.api.data.Durusma
import app.model.FetchStatus
import com.garridex.api.data.ResponseMobil
import com.garridex.utilities.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ElectronicRequestCollector(private val model: DurusmaListViewModel, private val durusma: Durusma) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        model.loadingData.value = SingleEvent(false)
        when (value.status) {

            FetchStatus.SUCCESS -> {
                // SUCCESS must carry a ResponseMobil: null data throws NullPointerException and
                // any other type throws ClassCastException.
                val result = value.data!! as ResponseMobil
                if (!result.result) {
                    val errorValue = ApiResult<ResponseMobil>(FetchStatus.ERROR,
                        null, null, result.message,null)
                    model.handleResource(errorValue)

                } else {
                    model.durusmaData.value = durusma
                }
            }
            FetchStatus.ERROR -> model.handleResource(value)
            else -> {
                //do nothing
            }
        }
    }
}
