package com.garridex.activities;

import com.garridex.base.BaseActivity;

public abstract class Hilt_LoginActivity extends BaseActivity {
  private boolean injected3 = false;

  Hilt_LoginActivity() {
    // Injection runs once the activity's context becomes available.
    addOnContextAvailableListener(new LoginActivityContextListener(this));
  }

  /**
   * The flag is set first, so repeated context callbacks inject at most once.
   */
  @Override
  protected void injectIfNeeded() {
    if (!injected3) {
      injected3 = true;
      ((LoginActivityInjector) generatedComponent()).inject(((LoginActivity) this));
    }
  }
}
