package app.documents;

import com.garridex.fragments.CalendarFragment;
import com.garridex.viewmodels.SplashViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

// One class serving several callback types; kind tells which one an instance is.
public final class ResultForwarder implements OnCompleteListener<Boolean>, RequestCallback {
    /**
     * Fixed per constructor: 0 CalendarFragment, 1 SplashViewModel.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultForwarder(CalendarFragment target, List argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public ResultForwarder(FirebaseRemoteConfig target, SplashViewModel argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        // The calendar permissions answered; the stored cases are written only if all were granted.
        ((CalendarFragment) this.target).onCalendarPermissionResult((List) this.argument, allGranted);
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        // Hands the stored remote-config target, view model and finished task to SplashViewModel.
        SplashViewModel.onRemoteConfigFetched((FirebaseRemoteConfig) this.target, (SplashViewModel) this.argument, task);
    }
}
