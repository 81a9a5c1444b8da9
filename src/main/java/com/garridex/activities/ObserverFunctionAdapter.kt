package com.garridex.activities

import kotlin.jvm.internal.FunctionAdapter
import M.a_2

class ObserverFunctionAdapter(private val function: Function0<Boolean>) : a_2.b_2, FunctionAdapter {
  override fun b(): Boolean {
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
    if (other !is a_2.b_2 || other !is FunctionAdapter) {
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
