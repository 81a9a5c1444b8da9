package com.garridex.activities

import com.garridex.api.data.Dosya
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Marks only the opened file as viewed and refreshes the affected rows on the main thread.
internal fun CoroutineScope.markFileViewed(
  activity: FileListActivity,
  openedDosya: Dosya
) {
  val adapter = activity.adapter ?: return
  val currentList = adapter.snapshot().items
  // Every loaded row is reset so that only the clicked file stays marked.
  currentList.forEachIndexed { index, dosya ->
    dosya.detailViewed = false
    // Redraws happen on the main thread because this runs on IO.
    launch(Dispatchers.Main) { adapter.notifyItemChanged(index) }
  }
  openedDosya.detailViewed = true
  // A file missing from the snapshot gives index -1.
  launch(Dispatchers.Main) { adapter.notifyItemChanged(currentList.indexOf(openedDosya)) }
}
