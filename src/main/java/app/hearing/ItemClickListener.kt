package app.hearing

import android.view.View
import com.garridex.api.data.Bildirim

/**
 * Row click of a notification. The constructor fixes type, and onClick relies on type to cast
 * owner and item back.
 */
class ItemClickListener : View.OnClickListener {

    // 0: notification row click
    val type : Int
    val item: Any
    val owner: Any
    val position: Int

    constructor(owner: NotificationAdapter, position: Int, item: Bildirim){
        this.type = 0
        this.owner = owner
        this.position = position
        this.item = item
    }

    override fun onClick(view: View?) {
        when (type){
            // These casts hold because type 0 is set only by the NotificationAdapter constructor.
            0 -> NotificationAdapter.onNotificationClick(owner as NotificationAdapter, position, item as Bildirim, view)
        }
    }
}
