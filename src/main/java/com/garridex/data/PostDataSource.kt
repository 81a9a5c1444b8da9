/*
 * Loads pages of Dosya records for Paging by writing the page number into the shared
 * RequestFileList and calling ApiClient.dosya for each page. A non-200 status, an empty list or a
 * thrown exception all become LoadResult.Error.
 */
package com.garridex.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garridex.api.client.ApiClient
import com.garridex.api.data.Dosya
import com.garridex.api.data.RequestFileList

class PostDataSource(
    private val request:RequestFileList,
    val apiClient: ApiClient,
) : PagingSource<Int, Dosya>() {
    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Dosya> {
        return try {
            // The first load has no key, so paging starts at page 1; page 3 gives prevKey 2 and
            // nextKey 4.
            val page = params.key ?: 1
            // Writes into the request passed to the constructor, so that one object holds the
            // latest page number between loads.
            request.pageCount=page
            val response = apiClient.dosya(request)
            if (response.status==200){
                val dosyalar=response.dosyaList
                // A null or empty list ends the load with an error rather than a last page, so a
                // returned Page never has a null nextKey.
                if (!dosyalar.isNullOrEmpty()){
                    val dosyaList = arrayListOf<Dosya>()
                    dosyaList.addAll(dosyalar)
                    LoadResult.Page(
                        data = dosyaList,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = page + 1
                    )
                }else{
                    LoadResult.Error(Throwable("Aradığınız kriterlerde dosya bulunamadı."))
                }
            }else{
                LoadResult.Error( Throwable(response.message))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
    override fun getRefreshKey(state: PagingState<Int, Dosya>): Int? {
        // Derive the key from the page closest to the anchor position
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
