package com.garridex;

import android.app.Application;

import component.ComponentHolder;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import injection.Hilt_CelseApplication_GeneratedInjector;
import app.provider.ApplicationProvider;

/**
 * Owns the application component and injects this application before Application.onCreate runs.
 */
public abstract class Hilt_CelseApplication extends Application implements ComponentHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            // The manager calls this to build the component; the application itself is handed to
            // the module.
            @Override
            public Object get() {
              DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder(null);
              builder.applicationModule(new ApplicationProvider(Hilt_CelseApplication.this));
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
