/*
 * Contract the app component fulfils to fill in LoginActivity's injected members.
 */
package com.garridex.activities;

public interface LoginActivityInjector {
  void inject(LoginActivity activity);
}
