/*
 * Passes paging data to the file list adapter, and does nothing when no adapter is set.
 */
package com.garridex.activities

import androidx.paging.PagingData
import com.garridex.api.data.Dosya

internal suspend fun submitFileList(activity: FileListActivity, pagingData: PagingData<Dosya>) {
  activity.adapter?.submitData(pagingData)
}
