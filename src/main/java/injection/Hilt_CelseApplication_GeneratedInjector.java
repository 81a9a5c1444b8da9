package injection;

import com.garridex.CelseApplication;

/**
 * Implemented by the application component, which injects CelseApplication.
 */
public interface Hilt_CelseApplication_GeneratedInjector {
  void inject(CelseApplication application);
}
