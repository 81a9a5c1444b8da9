package com.garridex.fragments

import N.a0_2
import com.garridex.api.data.Bildirim

/**
 * Does nothing while adapter is null, so those notifications are dropped.
 */
suspend fun NotificationsFragment.loadNotifications(notifications: a0_2<Bildirim>) {
    adapter?.also { adapter ->
        adapter.H(notifications)
    }
}
