/*
 * Contract the app component fulfils to fill in SplashActivity's injected members.
 */
package com.garridex.activities;

public interface SplashActivityInjector {
  void inject(SplashActivity activity);
}
