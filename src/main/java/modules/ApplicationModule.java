package modules;

/**
 * Module instance the application component keeps; nothing reads it.
 */
public final class ApplicationModule {
}
