package com.garridex.activities;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Forwards the context callback to the activity; the context is ignored.
 */
class LoginActivityContextListener implements ContextAvailableListener {
  final Hilt_LoginActivity activity;

  LoginActivityContextListener(Hilt_LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
      activity.injectIfNeeded();
  }
}
