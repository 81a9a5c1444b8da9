/*
 * Starts the app process: super.onCreate runs dependency injection first, then the app registers
 * for process-wide foreground and background events, loads the native library and installs
 * SplitCompat so split modules can be used.
 */
package com.garridex;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.play.core.splitcompat.SplitCompat;

public final class CelseApplication extends Hilt_CelseApplication implements LifecycleObserver {

    @Override
    public void onCreate() {
        super.onCreate();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Throws UnsatisfiedLinkError if the library cannot be found.
        System.loadLibrary("native-lib");

        SplitCompat.install(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {

    }
}
