/*
 * Contract that the activity component object is cast to for injecting BaseActivity.
 */
package com.garridex.base;

public interface BaseActivityInjector {
  void injectActivity(BaseActivity activity);
}
