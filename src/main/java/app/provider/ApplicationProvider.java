package app.provider;

import android.app.Application;
import android.content.Context;

import app.context.ApplicationResolver;

public final class ApplicationProvider {
    private final Context context;

    public ApplicationProvider(Context context) {
        this.context = context;
    }

    /**
     * Resolves anew on each call from the context given at construction.
     */
    Application provideApplication() {
        return ApplicationResolver.getApplication(context);
    }
}
