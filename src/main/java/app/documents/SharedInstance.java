package app.documents;

/**
 * Holds no state; INSTANCE is the only instance, as the constructor is private.
 */
public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }
}
