package app.settings.selection

import binding.ImageSearchBinding
import pokercc.android.expandablerecyclerview.a_2

/**
 * Holder for a group row: title text plus an arrow turned by expansion state.
 */
class ArrowViewHolder(
  val binding: ImageSearchBinding
) : a_2.c_2(binding.root)
