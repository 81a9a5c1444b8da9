package app.hearing

import a5.ClickCallback
import android.view.View
import b5.ClickItem
import com.garridex.api.data.Bildirim

/**
 * One listener class serves two kinds of owner. The constructor that is used fixes type, and
 * onClick relies on type to cast owner and item back.
 */
class ItemClickListener : View.OnClickListener {

    // 0: notification row click, 1: ClickCallback item click
    val type : Int
    val item: Any
    val owner: Any
    val position: Int

    constructor(owner: ClickCallback, position: Int, item : ClickItem){
        this.type = 1
        this.owner = owner
        this.position = position
        this.item = item
    }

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
            else -> (owner as ClickCallback).invoke(position, item as ClickItem)
        }
    }
}
