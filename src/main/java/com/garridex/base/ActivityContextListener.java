package com.garridex.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Listener to inject the Activity when an Activity context is available.
 */
class ActivityContextListener implements OnContextAvailableListener {
  /**
   * Held so the callback can trigger injection; it fires once a context exists.
   */
  final Hilt_BaseActivity activity;
  ActivityContextListener(Hilt_BaseActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
