/*
 * Holds the child row binding with its switch and title.
 */
package app.settings.selection

import binding.PanelBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class SwitchViewHolder(
  val binding: PanelBinding
) : ExpandableAdapter.ViewHolder(binding.root)
