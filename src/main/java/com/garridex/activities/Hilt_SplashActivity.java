/*
 * Base of SplashActivity that has Hilt inject it once its context becomes available, through
 * SplashActivityInjector.
 */
package com.garridex.activities;

import com.garridex.base.BaseActivity;

public abstract class Hilt_SplashActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SplashActivity() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new SplashActivityContextListener(this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag set before injecting, so repeat calls skip.
      injected = true;
      ((SplashActivityInjector) generatedComponent()).inject(((SplashActivity) this));
    }
  }
}
