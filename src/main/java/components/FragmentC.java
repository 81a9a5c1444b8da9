/*
 * Declares the fragment-level injection component. Its final methods forward the Hilt interface
 * calls to abstract ones: getHiltInternalFactoryFactory to getViewModelFactory, and injectFragment
 * to injectBaseFragment.
 */
package components;

import app.documents.CalendarFragmentInjector;
import app.documents.HomeFragmentInjector;
import app.documents.NotificationsFragmentInjector;
import com.garridex.base.BaseFragment;
import com.garridex.base.BaseFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component: the injectors the Hilt fragment bases cast to and the view model factory.
 */
public abstract class FragmentC implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, BaseFragmentInjector, CalendarFragmentInjector,
    HomeFragmentInjector, NotificationsFragmentInjector {

  public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

  public abstract void injectBaseFragment(BaseFragment fragment);

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getViewModelFactory();
  }

  /**
   * No method of the calendar, home or notifications injector interfaces is overridden here, so
   * BaseFragment is the only fragment this class routes.
   */
  @Override
  public final void injectFragment(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }
}
