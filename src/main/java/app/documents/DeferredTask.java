package app.documents;

import com.garridex.fragments.CalendarFragment;
import com.garridex.viewmodels.SplashViewModel;
import com.google.firebase.crashlytics.internal.common.w_2;

import java.util.Date;
import java.util.List;
import java.util.Map;

// One class serving several callback types; kind tells which one an instance is.
public final class DeferredTask implements z2.d_2, X1.b_2.a_2, M1.h_2, z2.a_2 {
    /**
     * Fixed per constructor: 0 CalendarFragment, 1 SplashViewModel, 2 Iterable, 3 Map, 4 w_2, 5
     * Date.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask(V1.g_2 target, Iterable argument) {
        kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public DeferredTask(V1.g_2 target, Map argument) {
        kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public DeferredTask(CalendarFragment target, List argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public DeferredTask(com.google.firebase.remoteconfig.a_2 target, SplashViewModel argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public DeferredTask(com.google.firebase.remoteconfig.internal.f_2 target, Date argument) {
        kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public DeferredTask(z2.j_2 target, w_2 argument) {
        kind = 4;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        // Only kinds 2 and 3 have a V1.g_2 target; every kind other than 2 takes the Map branch.
        switch (this.kind) {
            case 2:
                V1.g_2.g((V1.g_2) this.target, (Iterable) this.argument);
                return null;
            default:
                V1.g_2.c((V1.g_2) this.target, (Map) this.argument);
                return null;
        }
    }

    @Override
    public final Object a(z2.i_2 task) {
        com.google.firebase.remoteconfig.internal.f_2.c((com.google.firebase.remoteconfig.internal.f_2) this.target, (Date) this.argument, task);
        // Returns the same task it was given, after the call on the target.
        return task;
    }

    @Override
    public final void b(Exception e) {
        z2.j_2 completionSource = (z2.j_2) this.target;
        w_2 result = (w_2) this.argument;
        int value = F3.b_2.f;
        // A null exception selects e(result); any other exception is passed to d.
        if (e != null) {
            completionSource.d(e);
        } else {
            completionSource.e(result);
        }
    }

    @Override
    public final void e(z2.i_2 task) {
        // Hands the stored remote-config target, view model and finished task to SplashViewModel.
        SplashViewModel.onRemoteConfigFetched((com.google.firebase.remoteconfig.a_2) this.target, (SplashViewModel) this.argument, task);
    }
}
