/*
 * Contract the app component fulfils to fill in NotificationDetailActivity's injected members.
 */
package com.garridex.activities;

public interface NotificationDetailActivityInjector {
  void inject(NotificationDetailActivity activity);
}
