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
      adapter.notifyChildChange(position, newIndex)

      // oldIndex is -1 when nothing was selected yet, so notifyChildChange is called for the new index only.
      if (oldIndex >= 0) {
        adapter.notifyChildChange(position, oldIndex)
      }
    }
  }
}
