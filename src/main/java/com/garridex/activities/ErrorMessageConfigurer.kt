/*
 * Message-settings lambda for MaterialDialog that makes the dialog render its message text as
 * HTML.
 */
package com.garridex.activities

import com.afollestad.materialdialogs.message.DialogMessageSettings

internal object ErrorMessageConfigurer : (DialogMessageSettings) -> Unit {
  override fun invoke(it: DialogMessageSettings) {
    it.html()
  }
}
