/*
 * Submits paging data to the fragment's adapter and does nothing when the adapter is null.
 */
package com.garridex.fragments

import androidx.paging.PagingData
import com.garridex.api.data.Bildirim

suspend fun NotificationsFragment.loadNotifications(notifications: PagingData<Bildirim>) {
    adapter?.also { adapter ->
        adapter.submitData(notifications)
    }
}
