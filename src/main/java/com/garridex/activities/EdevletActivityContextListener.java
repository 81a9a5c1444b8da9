package com.garridex.activities;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Holds the activity only to forward the callback; the context argument is unused.
 */
class EdevletActivityContextListener implements ContextAvailableListener {
  final Hilt_EdevletActivity activity;

  EdevletActivityContextListener(Hilt_EdevletActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
      activity.injectIfNeeded();
  }
}
