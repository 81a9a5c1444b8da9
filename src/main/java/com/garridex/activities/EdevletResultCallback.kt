/*
 * WebView value callback where a value of exactly two double-quote characters finishes the
 * activity, and every value sets RESULT_CANCELED.
 */
package com.garridex.activities

import android.app.Activity
import android.webkit.ValueCallback

class EdevletResultCallback(private val activity: EdevletActivity) : ValueCallback<String> {
  override fun onReceiveValue(value: String?) {
    if (value == "\"\"") activity.finish()
    activity.setResult(Activity.RESULT_CANCELED)
  }
}
