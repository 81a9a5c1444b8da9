/*
 * Checks that the paging source's refresh key is the key of the page under the anchor position,
 * over three pages of six empty items.
 */
package com.garridex.data

import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.garridex.api.client.ApiClient
import com.garridex.api.data.Dosya
import com.garridex.api.data.RequestFileList
import com.google.gson.Gson
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The refresh key must be the page under the anchor, so a refresh reloads the visible page. */
class PostDataSourceTest {

    /**
     * Keys are one-based: page 1 has no previous key, and page n has n-1 before it and n+1 after
     * it.
     */
    private fun page(number: Int) = LoadResult.Page(
        List(6) { Gson().fromJson("{}", Dosya::class.java) },
        if (number == 1) null else number - 1, number + 1
    )

    @Test
    fun refreshKeyIsTheAnchorsPage() {
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiClient::class.java)) { _, _, _ -> null } as ApiClient
        val source = PostDataSource(RequestFileList("", "", false, null, "", null, 1, 6), client)
        val pages = listOf(page(1), page(2), page(3))
        // With six items per page, anchor 0 falls in items 0–5 (page 1), anchor 8 in items 6–11
        // (page 2) and anchor 17 in items 12–17 (page 3).
        for ((anchor, key) in listOf(0 to 1, 8 to 2, 17 to 3)) {
            assertEquals(key, source.getRefreshKey(PagingState(pages, anchor, PagingConfig(6), 0)))
        }
    }
}
