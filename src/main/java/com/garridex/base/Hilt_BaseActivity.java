/*
 * Base activity that injects its BaseActivity subclass once, as soon as a context is available.
 * Each constructor registers ActivityContextListener, which calls injectIfNeeded. That method
 * builds the component lazily through generatedComponent and casts it to BaseActivityInjector. The
 * view model factory comes from Hilt's activity factory, with the superclass factory passed as its
 * delegate.
 */
package com.garridex.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_BaseActivity() {
    super();

    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  Hilt_BaseActivity(int contentLayoutId) {
    super(contentLayoutId);

    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // In this double-checked locking, the volatile field lets readers skip the lock once it is
    // set, and the second null check under componentLock keeps two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((BaseActivityInjector) generatedComponent()).injectActivity(((BaseActivity) this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
