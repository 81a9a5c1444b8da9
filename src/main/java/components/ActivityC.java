/*
 * Declares the activity-level injection component as an abstract class. Its final methods meet
 * each implemented interface by forwarding to an abstract, type-named method. The inject overloads
 * for the four activities and injectActivity for BaseActivity each call their injectX, and
 * getHiltInternalFactoryFactory returns getViewModelFactory. The abstract methods hold all the
 * real work, so calls arriving through any of the interfaces end up in the same code.
 */
package components;

import com.garridex.activities.EdevletActivity;
import com.garridex.activities.EdevletActivityInjector;
import com.garridex.activities.LoginActivity;
import com.garridex.activities.LoginActivityInjector;
import com.garridex.activities.NotificationDetailActivity;
import com.garridex.activities.NotificationDetailActivityInjector;
import com.garridex.activities.SplashActivity;
import com.garridex.activities.SplashActivityInjector;
import com.garridex.base.BaseActivity;
import com.garridex.base.BaseActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: the injectors the Hilt_ activities cast to, the view model factory and
 * fragment component builders.
 */
public abstract class ActivityC implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    BaseActivityInjector, EdevletActivityInjector, LoginActivityInjector, NotificationDetailActivityInjector,
    SplashActivityInjector {

  /**
   * Supplies the factory that getHiltInternalFactoryFactory hands on.
   */
  public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

  public abstract void injectEdevletActivity(EdevletActivity activity);

  public abstract void injectSplashActivity(SplashActivity activity);

  public abstract void injectBaseActivity(BaseActivity activity);

  public abstract void injectNotificationDetailActivity(NotificationDetailActivity activity);

  public abstract void injectLoginActivity(LoginActivity activity);

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getViewModelFactory();
  }

  /**
   * BaseActivityInjector's method is named injectActivity rather than inject, so BaseActivity is
   * routed apart from the inject overloads below.
   */
  @Override
  public final void injectActivity(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  /**
   * Overloads are chosen by the argument's static type, so each activity class reaches only its
   * own injector method.
   */
  @Override
  public final void inject(EdevletActivity activity) {
    injectEdevletActivity(activity);
  }

  @Override
  public final void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public final void inject(NotificationDetailActivity activity) {
    injectNotificationDetailActivity(activity);
  }

  @Override
  public final void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }
}
