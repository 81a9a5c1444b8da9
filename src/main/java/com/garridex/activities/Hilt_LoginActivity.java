/*
 * Base of LoginActivity that has Hilt inject it once its context becomes available, through
 * LoginActivityInjector.
 */
package com.garridex.activities;

import com.garridex.base.BaseActivity;

public abstract class Hilt_LoginActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LoginActivity() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new LoginActivityContextListener(this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag set before injecting, so repeat calls skip.
      injected = true;
      ((LoginActivityInjector) generatedComponent()).inject(((LoginActivity) this));
    }
  }
}
