/*
 * Forwards the activity's context-available callback to injectIfNeeded on the Hilt_LoginActivity
 * it was built with; the context is not used.
 */
package com.garridex.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class LoginActivityContextListener implements OnContextAvailableListener {
  final Hilt_LoginActivity activity;

  LoginActivityContextListener(Hilt_LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
      activity.injectIfNeeded();
  }
}
