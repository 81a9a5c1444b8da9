/*
 * Click callback that stores the clicked row's position on NotificationsFragment and then loads
 * that notification's message through the view model.
 */
package com.garridex.fragments

import com.garridex.api.data.Bildirim

internal class NotificationItemLambda(private val fragment: NotificationsFragment) :
    Function2<Int, Bildirim, Unit> {
    override fun invoke(position: Int, bildirim: Bildirim) {
        fragment.selectedPosition = position
        fragment.viewModel.loadMessage(
            bildirim.mesajId,
            bildirim.bildirimId
        )
    }
}
