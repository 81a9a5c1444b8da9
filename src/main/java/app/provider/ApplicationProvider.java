/*
 * Holds a Context and resolves the Application behind it through Hilt's Contexts helper when
 * asked.
 */
package app.provider;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationProvider {
    private final Context context;

    public ApplicationProvider(Context context) {
        this.context = context;
    }

    Application provideApplication() {
        return Contexts.getApplication(context);
    }
}
