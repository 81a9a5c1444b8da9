/*
 * Boolean callback that ignores its argument, for APIs that require a listener.
 */
package com.garridex.activities

internal object NoOpBooleanCallback : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
  }
}
