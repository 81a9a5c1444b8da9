// Stand-in for Play Core split install (com.google.android.play:feature-delivery): SplitInstallManager.
package com.google.android.play.core.splitinstall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Installs a requested module by recording its name in the app's preferences, and reports
 * DOWNLOADING, then INSTALLED, to the registered listeners on the main thread.
 */
public class SplitInstallManager {
    private static final String KEY = "installed_modules";
    private final Set<SplitInstallStateUpdatedListener> listeners = new LinkedHashSet<>();
    private static int lastSessionId;
    private final SharedPreferences prefs;

    SplitInstallManager(Context context) {
        prefs = context.getSharedPreferences("split_install", Context.MODE_PRIVATE);
    }

    public Set<String> getInstalledModules() {
        // Holds only the names this stub has recorded, whereas Play Core reports the modules that
        // are actually installed.
        return new HashSet<>(prefs.getStringSet(KEY, new HashSet<String>()));
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        final int sessionId = ++lastSessionId;
        Handler main = new Handler(Looper.getMainLooper());
        // Play Core sessions can also report PENDING, DOWNLOADED, INSTALLING or FAILED. This stub
        // reports only these two steps, downloads nothing and never fails.
        main.post(() -> report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.DOWNLOADING, request.getModuleNames())));
        main.post(() -> {
            Set<String> installed = getInstalledModules();
            installed.addAll(request.getModuleNames());
            prefs.edit().putStringSet(KEY, installed).apply();
            report(new SplitInstallSessionState(sessionId, SplitInstallSessionStatus.INSTALLED, request.getModuleNames()));
        });
        return Tasks.forResult(sessionId);
    }

    private void report(SplitInstallSessionState state) {
        ArrayList<SplitInstallStateUpdatedListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (SplitInstallStateUpdatedListener listener : copy) {
            listener.onStateUpdate(state);
        }
    }
}
