package component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application as a holder of the generated component, where the Hilt runtime looks for it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
