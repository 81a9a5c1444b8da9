/*
 * Declares the application-level component as an abstract class. Its final inject and
 * retainedComponentBuilder meet the two implemented interfaces by forwarding to the abstract
 * injectApplication and activityRetainedComponentBuilder.
 */
package components;

import com.garridex.CelseApplication;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import injection.Hilt_CelseApplication_GeneratedInjector;

/**
 * The application component as the Hilt runtime reaches it: it injects the application and hands
 * out the retained component builder.
 */
public abstract class SingletonC implements GeneratedComponent, Hilt_CelseApplication_GeneratedInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

  public abstract void injectApplication(CelseApplication application);

  public abstract ActivityRetainedComponentBuilder activityRetainedComponentBuilder();

  /**
   * Keeps the concrete injection of CelseApplication in injectApplication.
   */
  @Override
  public final void inject(CelseApplication application) {
    injectApplication(application);
  }

  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return activityRetainedComponentBuilder();
  }
}
