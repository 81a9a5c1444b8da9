/*
 * Click handler for a Dosya row that updates the viewed markers in the background and opens the
 * details screen, passing the file's type code, id and number as extras.
 */
package com.garridex.activities

import android.content.Intent
import com.garridex.api.data.Dosya
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FileClickHandler(private val activity: FileListActivity) : (Dosya) -> Unit {
  override fun invoke(dosya: Dosya) {
    // Runs in a new IO scope, so the startActivity call below does not wait; markFileViewed posts
    // its adapter refreshes to the main thread itself.
    CoroutineScope(Dispatchers.IO).launch {
      markFileViewed(activity, dosya)
    }
    val intent = Intent(activity, FileDetailsActivity::class.java)
    intent.putExtra("dosyaTurKod", dosya.dosyaTurKod)
    intent.putExtra("dosyaId", dosya.dosyaId)
    intent.putExtra("dosyaNo", dosya.dosyaNo)
    activity.startActivity(intent)
  }
}
