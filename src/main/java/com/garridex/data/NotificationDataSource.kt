/*
 * Pages Bildirim items for Paging by asking ApiClient.bildirimlerim for messages after a cursor.
 * The fetch ignores the page number and sends only lastMessageId, which each successful load moves
 * to the last returned mesajId. Loads must therefore run in order on one instance. Page numbers
 * serve only as keys, counting up from 1.
 */
package com.garridex.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.garridex.api.client.ApiClient
import com.garridex.api.data.Bildirim

class NotificationDataSource(val apiClient: ApiClient) : PagingSource<Int,Bildirim>() {

    /**
     * The server cursor starts as the literal text "null" before any load.
     */
    var lastMessageId = "null"

    /**
     * A new source's cursor starts again at the newest message, so a refresh always loads page 1;
     * a later key would give that first batch a previous key to prepend.
     */
    override fun getRefreshKey(state: PagingState<Int, Bildirim>): Int?{
        return null
    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Bildirim> {
        return try {
            val page = params.key ?: 1
            val nextPage = page + 1
            val prevPage = if (page == 1) null else page - 1

            val bildirimResponse = apiClient.bildirimlerim(lastMessageId)
            if (bildirimResponse.status != 200)
                LoadResult.Error(Throwable(bildirimResponse.message))
            else{
                val bildirimList = bildirimResponse.bildirimList
                // An empty or missing list ends paging as an error rather than an empty page.
                if (bildirimList.isNullOrEmpty())
                    LoadResult.Error(Throwable("Bildiriminiz bulunmamaktadır."))
                else {
                    lastMessageId = bildirimList.last().mesajId
                    val returningList = mutableListOf<Bildirim>()

                    returningList.addAll(bildirimList)
                    LoadResult.Page(
                        data = returningList,
                        nextKey = nextPage,
                        prevKey = prevPage
                    )
                }
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

}
