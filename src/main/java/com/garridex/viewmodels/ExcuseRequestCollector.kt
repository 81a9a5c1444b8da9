/*
 * Handles the reply to an excuse request the same way the e-hearing reply is handled. Each
 * emission clears the loading flag, a true ResponseMobil.result posts the requested Durusma to
 * durusmaData, and a false one is converted into an ERROR carrying the response message.
 */
package com.garridex.viewmodels

import app.model.ApiResult
import com.garridex.api.data.Durusma
import app.model.FetchStatus
import com.garridex.api.data.ResponseMobil
import com.garridex.utilities.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ExcuseRequestCollector(private val model: DurusmaListViewModel, private val durusma: Durusma) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        model.loadingData.value = SingleEvent(false)
        when (value.status) {
            FetchStatus.SUCCESS -> {
                val result = value.data!! as ResponseMobil
                if (!result.result) {
                    val errorValue = ApiResult<ResponseMobil>(FetchStatus.ERROR,
                        null, null, result.message,null)
                    model.handleResource(errorValue)
                } else {
                    // Both request handlers write the same Durusma to durusmaData, so the value
                    // alone does not show which request succeeded.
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
