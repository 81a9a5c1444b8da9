/*
 * Forwards the activity's context-available callback to injectIfNeeded on the Hilt_SplashActivity
 * it was built with; the context is not used.
 */
package com.garridex.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class SplashActivityContextListener implements OnContextAvailableListener {
  final Hilt_SplashActivity activity;

  SplashActivityContextListener(Hilt_SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
      activity.injectIfNeeded();
  }
}
