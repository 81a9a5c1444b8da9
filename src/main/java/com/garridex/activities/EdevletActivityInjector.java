/*
 * Contract the app component fulfils to fill in EdevletActivity's injected members.
 */
package com.garridex.activities;

public interface EdevletActivityInjector {
  void inject(EdevletActivity activity);
}
