/*
 * Shows notification settings as an expandable list. Each SingleSelection is a group row with a
 * title and a rotating arrow. Each of its BildirimAyar options is a child row with a switch.
 * Holders are built by inflating layouts and looking up views by id, then cast back to
 * ArrowViewHolder or SwitchViewHolder when bound. Switch flips go out through onToggledListener as
 * the option's bildirimTurId and new state, while a tap on a child row hands selection bookkeeping
 * to SelectionClickListener.
 */
package app.settings.selection

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ImageSearchBinding
import binding.PanelBinding
import com.garridex.api.data.BildirimAyar
import com.kyleduo.switchbutton.SwitchButton
import androidx.viewbinding.ViewBindings
import com.garridex.R
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class NotificationSettingAdapter(
    private var selections: List<SingleSelection<BildirimAyar>>,
    private val onToggledListener: (Int, Boolean) -> Unit
) : ExpandableAdapter<ExpandableAdapter.ViewHolder>() {

    /**
     * Only the option's id and the new state reach the listener; the button view is not passed on.
     */
    private fun onSwitchToggled(item: BildirimAyar, buttonView: CompoundButton, isChecked: Boolean) {
        onToggledListener(item.bildirimTurId, isChecked)
    }

    override fun getGroupCount(): Int = selections.size

    override fun getChildCount(groupPosition: Int): Int {
        return selections[groupPosition].options.size
    }

    /**
     * Binds the child layout by hand. A missing panel_switch or panel_title raises a
     * NullPointerException naming that resource, and the switch is checked first.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ExpandableAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_panel_notification, parent, false)
        val switchButton = ViewBindings.findChildViewById<SwitchButton>(view, R.id.panel_switch)
        if (switchButton != null) {
            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.panel_title)
            if (titleView != null) {
                return SwitchViewHolder(PanelBinding(view as ConstraintLayout, switchButton, titleView))
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.panel_title)}")
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.panel_switch)}")
    }

    /**
     * Uses the same lookup for group rows, checked in the order arrow, separator, text. The
     * inflated root must be a ConstraintLayout or the cast throws.
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): ExpandableAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_notification, parent, false)
        val arrow = ViewBindings.findChildViewById<ImageView>(view, R.id.item_arrow)
        if (arrow != null) {
            val separator = ViewBindings.findChildViewById<View>(view, R.id.item_separator)
            if (separator != null) {
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.item_text)
                if (text != null) {
                    return ArrowViewHolder(ImageSearchBinding(view as ConstraintLayout, arrow, separator, text))
                }
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.item_text)}")
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.item_separator)}")
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.item_arrow)}")
    }

    override fun onBindGroupViewHolder(holder: ExpandableAdapter.ViewHolder, position: Int, isExpanded: Boolean, payloads: List<Any>) {
        // Non-empty payloads mark a partial update, which leaves the title and arrow untouched. In
        // that case only onGroupViewHolderExpandChange moves the arrow.
        if (payloads.isEmpty()) {
            val viewHolder = holder as ArrowViewHolder
            val selection = selections[position]
            viewHolder.binding.titleText.text = selection.name
            // Use 0 degrees when expanded and -180 when collapsed. onGroupViewHolderExpandChange
            // animates to the same two angles, so both must change together.
            viewHolder.binding.arrowImage.rotation = if (isExpanded) 0f else -180f
        }
    }

    /**
     * Drops every group and redraws the whole list, so getGroupCount returns 0 afterwards.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelections() {
        selections = emptyList()
        notifyDataSetChanged()
    }

    override fun onBindChildViewHolder(
        holder: ExpandableAdapter.ViewHolder,
        groupPosition: Int,
        childPosition: Int,
        payloads: List<Any>
    ) {
        val viewHolder = holder as SwitchViewHolder
        val binding = viewHolder.binding
        val selection = selections[groupPosition]
        val option = selection.options[childPosition]
        // Setting the state without an event keeps the listener left from an earlier bind of this
        // recycled holder from reporting a change for a different option.
        binding.switchButton.setCheckedImmediatelyNoEvent(option.acikmi)
        binding.titleText.text = option.aciklama
        // The listener is replaced on every bind so that the switch reports the option it now
        // shows.
        binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchToggled(option, buttonView, isChecked)
        }
        // A new SelectionClickListener is made on each bind, capturing this group and child
        // position.
        binding.root.setOnClickListener(SelectionClickListener(this, selection, groupPosition, childPosition))
    }

    /**
     * Animates from the arrow's current rotation, so a toggle made mid-animation carries on from
     * the angle reached so far.
     */
    override fun onGroupViewHolderExpandChange(holder: ExpandableAdapter.ViewHolder, position: Int, duration: Long, isExpanded: Boolean) {
        val animator = if (isExpanded) {
            ObjectAnimator.ofFloat(
                (holder as ArrowViewHolder).binding.arrowImage,
                View.ROTATION,
                0f
            )
        } else {
            ObjectAnimator.ofFloat(
                (holder as ArrowViewHolder).binding.arrowImage,
                View.ROTATION,
                -180f
            )
        }
        animator.setDuration(duration).start()
    }

    // Updates the state of the first option with the given id in every group
    fun setToggled(bildirimTurId: Int, isChecked: Boolean) {
        // Only the stored options change here; no notify call is made, so a switch already on
        // screen shows the new state once it is next bound. For example, if two groups each hold
        // an option with id 5, both are updated, but a second id-5 option in the same group is
        // not.
        selections.map { selection ->
            selection.options.firstOrNull { it.bildirimTurId == bildirimTurId }?.acikmi = isChecked
        }
    }
}
