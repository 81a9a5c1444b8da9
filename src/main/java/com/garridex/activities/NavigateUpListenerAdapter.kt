/*
 * Adapts a Kotlin function returning Boolean to AppBarConfiguration's navigate-up listener, so
 * onNavigateUp returns whatever the function returns.
 */
package com.garridex.activities

import kotlin.jvm.internal.FunctionAdapter
import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListenerAdapter(private val function: Function0<Boolean>) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
  override fun onNavigateUp(): Boolean {
    return function.invoke()
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  /**
   * Equality and hash follow the wrapped function, so adapters over one function compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    val isEqual: Boolean
    // Any object that is not both a listener and a FunctionAdapter is unequal, even if it wraps
    // the same function.
    if (other !is AppBarConfiguration.OnNavigateUpListener || other !is FunctionAdapter) {
      isEqual = false
    } else {
      isEqual = function == other.getFunctionDelegate()
    }

    return isEqual
  }

  public override fun hashCode(): Int {
    return function.hashCode()
  }
}
