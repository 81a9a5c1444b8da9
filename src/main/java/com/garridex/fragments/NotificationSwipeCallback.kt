package com.garridex.fragments

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garridex.utilities.SwipeToDeleteCallback

class NotificationSwipeCallback(
    private val fragment: NotificationsFragment,
    context: Context,
) : SwipeToDeleteCallback(context) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val itemAdapter = fragment.adapter ?: return
        val position = viewHolder.e()

        // Right on an unread item or left on a read one changes no state; only k(position) runs.
        if (direction == ItemTouchHelper.RIGHT && !itemAdapter.isItemRead(position) || direction == ItemTouchHelper.LEFT && itemAdapter.isItemRead(
                position
            )
        ) {
            itemAdapter.k(position)
        } else {
            // LEFT marks read and RIGHT unread, and okundumu is set to match locally.
            fragment.fragmentViewModel.markRead(itemAdapter.G()[position]?.bildirimId, direction == ItemTouchHelper.LEFT)

            itemAdapter.G()[position]!!.okundumu = direction == ItemTouchHelper.LEFT
            itemAdapter.k(position)
        }
    }
}
