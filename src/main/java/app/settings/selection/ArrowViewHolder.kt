/*
 * Holds the group row binding with its arrow, separator and title.
 */
package app.settings.selection

import binding.ImageSearchBinding
import pokercc.android.expandablerecyclerview.ExpandableAdapter

class ArrowViewHolder(
  val binding: ImageSearchBinding
) : ExpandableAdapter.ViewHolder(binding.root)
