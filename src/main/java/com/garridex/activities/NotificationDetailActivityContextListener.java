/*
 * Forwards the activity's context-available callback to injectIfNeeded on the
 * Hilt_NotificationDetailActivity it was built with; the context is not used.
 */
package com.garridex.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class NotificationDetailActivityContextListener implements OnContextAvailableListener {
  final Hilt_NotificationDetailActivity activity;

  NotificationDetailActivityContextListener(Hilt_NotificationDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
      activity.injectIfNeeded();
  }
}
