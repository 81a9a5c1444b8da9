package com.garridex.data

import N.f0_2
import N.h0_2
import com.garridex.api.client.ApiClient
import com.garridex.api.data.Dosya
import com.garridex.api.data.RequestFileList

class PostDataSource(
    private val request:RequestFileList,
    val apiClient: ApiClient,
) : f0_2<Int, Dosya>() {
    override suspend fun load(
        params: f0_2.a_2<Int>
    ): f0_2.b_2<Int, Dosya> {
        return try {
            // A null key means the first load, so paging starts at page 1.
            val nextPage = params.a() ?: 1
            // The one request object carries the page number, so each load overwrites it before
            // the call.
            request.pageCount=nextPage
            val response = apiClient.dosya(request)
            if (response.status==200){
                val dosyalar=response.dosyaList
                if (!dosyalar.isNullOrEmpty()){
                    val dosyaList = arrayListOf<Dosya>()
                    dosyaList.addAll(dosyalar)
                    // Page 1 gets no previous key; page 3 gets keys 2 and 4. A next key is always
                    // offered; an empty or null list comes back as an error.
                    f0_2.b_2.b_3(
                        data = dosyaList,
                        prevKey = if (nextPage == 1) null else nextPage - 1,
                        nextKey = nextPage + 1
                    )
                }else{
                    f0_2.b_2.a_2(Throwable("Aradığınız kriterlerde dosya bulunamadı."))
                }
            }else{
                f0_2.b_2.a_2( Throwable(response.message))
            }
        } catch (e: Exception) {
            // Any exception from the call becomes an error result instead of escaping load.
            f0_2.b_2.a_2(e)
        }
    }
    override fun getRefreshKey(state: h0_2<Int, Dosya>): Int? {
        // Derive the key from the page closest to the anchor position
        return state.b()?.let { anchorPosition ->
            state.a(anchorPosition)?.e()?.plus(1)
                ?: state.a(anchorPosition)?.d()?.minus(1)
        }
    }
}
