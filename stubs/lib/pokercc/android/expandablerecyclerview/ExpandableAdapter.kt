// Stand-in for pokercc's ExpandableRecyclerView (com.github.pokercc:ExpandableRecyclerView, JitPack only):
// only the members the app calls. Groups start collapsed; a tap on a group row expands or collapses it.
package pokercc.android.expandablerecyclerview

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableAdapter<VH : ExpandableAdapter.ViewHolder> : RecyclerView.Adapter<VH>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val expandedGroups = mutableSetOf<Int>()

    abstract fun getGroupCount(): Int
    abstract fun getChildCount(groupPosition: Int): Int
    abstract fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): VH
    abstract fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): VH
    abstract fun onBindGroupViewHolder(holder: VH, groupPosition: Int, expand: Boolean, payloads: List<Any>)
    abstract fun onBindChildViewHolder(holder: VH, groupPosition: Int, childPosition: Int, payloads: List<Any>)
    abstract fun onGroupViewHolderExpandChange(holder: VH, groupPosition: Int, animDuration: Long, expand: Boolean)

    fun isExpand(groupPosition: Int): Boolean = groupPosition in expandedGroups

    @SuppressLint("NotifyDataSetChanged")
    fun expandAllGroup() {
        for (group in 0 until getGroupCount()) expandedGroups.add(group)
        notifyDataSetChanged()
    }

    fun notifyChildChange(groupPosition: Int, childPosition: Int, payload: Any? = null) {
        notifyItemChanged(adapterPosition(groupPosition) + 1 + childPosition, payload)
    }

    private fun rowsOf(group: Int): Int = 1 + if (isExpand(group)) getChildCount(group) else 0

    private fun adapterPosition(groupPosition: Int): Int = (0 until groupPosition).sumOf { rowsOf(it) }

    /** (group, child) of an adapter position; child is -1 for a group row. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (group in 0 until getGroupCount()) {
            val rows = rowsOf(group)
            if (position < start + rows) return group to position - start - 1
            start += rows
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount(): Int = (0 until getGroupCount()).sumOf { rowsOf(it) }

    override fun getItemViewType(position: Int): Int = if (locate(position).second < 0) GROUP else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == GROUP) onCreateGroupViewHolder(parent, viewType) else onCreateChildViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val (group, child) = locate(position)
        if (child >= 0) {
            onBindChildViewHolder(holder, group, child, payloads)
            return
        }
        onBindGroupViewHolder(holder, group, isExpand(group), payloads)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val (g, _) = locate(position)
            val start = adapterPosition(g)
            val expand = !isExpand(g)
            if (expand) {
                expandedGroups.add(g)
                notifyItemRangeInserted(start + 1, getChildCount(g))
            } else {
                expandedGroups.remove(g)
                notifyItemRangeRemoved(start + 1, getChildCount(g))
            }
            onGroupViewHolderExpandChange(holder, g, ANIM_DURATION, expand)
        }
    }

    private companion object {
        const val GROUP = 1
        const val CHILD = 2
        const val ANIM_DURATION = 300L
    }
}
