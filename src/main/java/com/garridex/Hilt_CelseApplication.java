/*
 * Base application class that owns the app-wide dependency component: the component manager builds
 * it on first request from AppComponent's builder with this application as context, and onCreate
 * injects the concrete CelseApplication before running Application's own startup.
 */
package com.garridex;

import android.app.Application;

import component.ComponentHolder;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import injection.Hilt_CelseApplication_GeneratedInjector;

public abstract class Hilt_CelseApplication extends Application implements ComponentHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              AppComponent.Builder builder = new AppComponent.Builder();
              builder.contextModule(new ApplicationContextModule(Hilt_CelseApplication.this));
              return builder.build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((Hilt_CelseApplication_GeneratedInjector) generatedComponent()).inject((CelseApplication) this);
    super.onCreate();
  }
}
