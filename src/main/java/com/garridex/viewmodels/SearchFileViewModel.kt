/*
 * Supplies choices for a search form: a year list built locally, plus court and judicial-unit
 * lists fetched from ApiRepository. Each list is held in a private MutableLiveData and exposed as
 * LiveData. The two network loaders follow the same pattern: post a loading event, collect the
 * repository Flow in viewModelScope, and turn loading off on each emission. They then post SUCCESS
 * data, which the !! requires to be non-null, or pass ERROR results to handleResource.
 */
package com.garridex.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ApiRepository
import com.garridex.api.data.ResponseMahkeme
import com.garridex.api.data.ResponseYargiBirimleri
import com.garridex.base.BaseViewModel
import com.garridex.utilities.SingleEvent
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.model.FetchStatus

class SearchFileViewModel @Inject constructor(private val repository: ApiRepository):
    BaseViewModel() {

    private val yargiBirimleri = MutableLiveData<ResponseYargiBirimleri>()
    private val mahkemeler = MutableLiveData<ResponseMahkeme>()
    private val years = MutableLiveData<List<String>>()

    fun getYears(): LiveData<List<String>> = years
    fun getYargiBirimleri(): LiveData<ResponseYargiBirimleri> = yargiBirimleri
    fun getMahkemeler(): LiveData<ResponseMahkeme> = mahkemeler

    fun loadYears() {
        // The for range is evaluated once, so incrementing startYear in the body does not shorten
        // it. With current year Y, the loop runs 11 times and adds Y-10 through Y in ascending
        // order.
        var startYear = Calendar.getInstance().get(Calendar.YEAR) - 10
        val years = mutableListOf<String>()
        for (i in startYear..Calendar.getInstance().get(Calendar.YEAR)) {
            years.add(startYear++.toString())
        }
        // The blank entry is appended last, so after reversing the list reads "", Y, Y-1, …, Y-10:
        // twelve entries with the blank option first.
        years.add("")
        this.years.postValue(years.reversed().toList())
    }

    fun loadMahkemeler(birimTuru: Int, birimTuru2: String) {
        mutableLoading.postValue(SingleEvent(true))
        viewModelScope.launch {
            repository.getCourt(birimTuru, birimTuru2).collect { result ->
                mutableLoading.postValue(SingleEvent(false))

                when (result.status) {
                    FetchStatus.SUCCESS -> {
                        mahkemeler.postValue(result.data!!)
                    }
                    FetchStatus.ERROR -> {
                        handleResource(result)
                    }
                    else -> {}
                }
            }
        }
    }

    fun loadYargiBirimleri(turId: Long) {
        mutableLoading.postValue(SingleEvent(true))
        viewModelScope.launch {
            repository.getJudicialUnits(turId).collect { result ->
                mutableLoading.postValue(SingleEvent(false))

                when (result.status) {
                    FetchStatus.SUCCESS -> {
                        yargiBirimleri.postValue(result.data!!)
                    }
                    FetchStatus.ERROR -> {
                        handleResource(result)
                    }
                    else -> {}
                }
            }
        }
    }
}
