/*
 * Handles swipes on the notifications list. A left swipe sets an item's okundumu flag to true and
 * a right swipe sets it to false. A swipe that would not change the flag only redraws the row.
 */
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
        // If the adapter is null, the swiped row is not redrawn at all.
        val itemAdapter = fragment.adapter ?: return
        val position = viewHolder.bindingAdapterPosition

        // Right on an unread item or left on a read one changes no state; only the row is redrawn.
        if (direction == ItemTouchHelper.RIGHT && !itemAdapter.isItemRead(position) || direction == ItemTouchHelper.LEFT && itemAdapter.isItemRead(
                position
            )
        ) {
            itemAdapter.notifyItemChanged(position)
        } else {
            // Passes the notification id and true for a left swipe to the view model.
            fragment.viewModel.markJob(itemAdapter.snapshot()[position]?.bildirimId, direction == ItemTouchHelper.LEFT)

            // Updating the snapshot item lets notifyItemChanged rebind the swiped-away row with
            // the new flag.
            itemAdapter.snapshot()[position]!!.okundumu = direction == ItemTouchHelper.LEFT
            itemAdapter.notifyItemChanged(position)
        }
    }
}
