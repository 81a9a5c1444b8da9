package app.settings.selection

import android.view.View
import com.garridex.api.data.BildirimAyar

class SelectionClickListener(
  val adapter: NotificationSettingAdapter,
  val selection: SingleSelection<BildirimAyar>,
  val position: Int,
  val newIndex: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    // Clicking the option that is already selected changes nothing.
    val oldIndex = selection.selectedIndex
    if (oldIndex != newIndex) {
      selection.selectedIndex = newIndex
      adapter.O(position, newIndex)

      // oldIndex is -1 when nothing was selected yet, so O is called for the new index only.
      if (oldIndex >= 0) {
        adapter.O(position, oldIndex)
      }
    }
  }
}
