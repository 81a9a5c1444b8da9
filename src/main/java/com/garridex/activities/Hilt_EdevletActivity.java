/*
 * Base of EdevletActivity that registers a listener so Hilt injects it when its context first
 * becomes available.
 */
package com.garridex.activities;

import com.garridex.base.BaseActivity;

public abstract class Hilt_EdevletActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_EdevletActivity() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new EdevletActivityContextListener(this));
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Set first, so any later call skips injection.
      injected = true;
      ((EdevletActivityInjector) generatedComponent()).inject(((EdevletActivity) this));
    }
  }
}
