package app.settings.selection

import binding.PanelBinding
import pokercc.android.expandablerecyclerview.a_2

/**
 * Holder for a child row: one option with its switch and title.
 */
class SwitchViewHolder(
  val binding: PanelBinding
) : a_2.c_2(binding.root)
