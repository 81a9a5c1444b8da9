/*
 * Shows paged Bildirim notifications with title and send time, shades each row by read state, and
 * reports a tapped row's position and notification to the caller. Each bind attaches an
 * ItemClickListener, whose click calls onNotificationClick, which then forwards to
 * detailClickListener. isItemRead lets callers check read state by adapter position against the
 * current snapshot.
 */
package app.hearing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import binding.NotificationItemBinding
import com.garridex.R
import com.garridex.api.data.Bildirim

class NotificationAdapter(
    private val detailClickListener: (Int, Bildirim) -> Unit
) : PagingDataAdapter<Bildirim, RecyclerView.ViewHolder>(NotificationDiffCallback) {

    inner class NotificationViewHolder(val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)

    object NotificationDiffCallback : DiffUtil.ItemCallback<Bildirim>() {
        /**
         * Rows match by bildirimId, and their contents are compared with Bildirim's equals.
         */
        override fun areItemsTheSame(oldItem: Bildirim, newItem: Bildirim): Boolean = oldItem.bildirimId == newItem.bildirimId
        override fun areContentsTheSame(oldItem: Bildirim, newItem: Bildirim): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notification = getItem(position) ?: return
        with(holder as NotificationViewHolder){
            binding.apply{
                    // baslik goes to the subtitle view and gonderilmeTarihi to the title view.
                    subtitle.text = notification.baslik
                    title.text = notification.gonderilmeTarihi
                    // Unread rows are white and read rows transparent; both branches set a colour,
                    // so a recycled row shows no stale shade.
                    if (!notification.okundumu) {
                        itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.white
                            )
                        )
                    } else {
                        itemView.setBackgroundColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.transparent
                            )
                        )
                    }
                    // The listener holds the position and the notification as they were at this
                    // bind.
                    root.setOnClickListener(ItemClickListener(this@NotificationAdapter, position, notification))
            }
        }
    }

    /**
     * snapshot() yields null for a placeholder, and that case counts as unread (false).
     */
    fun isItemRead(position: Int) = this.snapshot()[position]?.okundumu ?: false

    companion object {
        /**
         * Reached from ItemClickListener.onClick; the view argument is not used here.
         */
        fun onNotificationClick(adapter: NotificationAdapter, position: Int, item: Bildirim, view: View?) {
            adapter.detailClickListener(position, item)
        }
    }
}
