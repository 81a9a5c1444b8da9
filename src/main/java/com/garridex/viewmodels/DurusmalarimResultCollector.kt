/*
 * Handles results of the date-range hearing search. Any emission clears the loading flag, an ERROR
 * goes to handleResource, and a SUCCESS with data is posted to durusmalarimData unless its list is
 * empty and showLoading is set.
 */
package com.garridex.viewmodels

import app.model.ApiResult
import app.model.FetchStatus
import com.garridex.api.data.ResponseDurusmalarim
import com.garridex.utilities.SingleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class DurusmalarimResultCollector(private val model: DurusmaListViewModel, private val showLoading: Boolean) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        model.loadingData.value = SingleEvent(false)
        when (value.status) {
            FetchStatus.SUCCESS -> {
                val result = value.data as ResponseDurusmalarim?
                result?.apply {
                    // Example: with showLoading true, an empty list reports the fixed message.
                    // With showLoading false, the same response is posted, so observers receive
                    // the empty list.
                    if (listDurusma.isNullOrEmpty() && showLoading) {
                        val errorValue = ApiResult<ResponseDurusmalarim>(FetchStatus.ERROR,
                            null, null, "Aradığınız kriterlerde kayıt bulunamamaktadır.",null)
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
