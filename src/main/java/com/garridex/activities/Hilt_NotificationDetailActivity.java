/*
 * Base of NotificationDetailActivity that has Hilt inject it when its context first becomes
 * available, through NotificationDetailActivityInjector.
 */
package com.garridex.activities;

import com.garridex.base.BaseActivity;

public abstract class Hilt_NotificationDetailActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_NotificationDetailActivity() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new NotificationDetailActivityContextListener(this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag set before injecting, so repeat calls skip.
      injected = true;
      ((NotificationDetailActivityInjector) generatedComponent()).inject(((NotificationDetailActivity) this));
    }
  }
}
