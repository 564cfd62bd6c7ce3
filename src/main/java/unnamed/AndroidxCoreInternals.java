package unnamed;

// Cases of the app's merged classes that are decompiled internals of androidx.core, moved verbatim out of
// their *Pending files; nothing of the app posts them (LocationCompat, LocationManagerCompat's
// getCurrentLocation, is kept out as library internals). Kept out of the build (README's library list).
// - TaskDispatcher action 26 (from TaskDispatcherPending): the 30 s timeout of a single location request

import android.location.Location;

abstract class AndroidxCoreInternals {
    final byte action = 0;
    final Object target = null;

    public final void taskDispatcherRun() {
        switch (action) {
            case 26:
                LocationTracker locationTracker = (LocationTracker) target;
                // The callback is detached before the null location is delivered.
                locationTracker.callback = null;
                locationTracker.onLocationChanged((Location) null);
                return;
        }
    }

    // From FileUtils3Pending.applyInsetsPadding: the read of ViewCompat's view map (its class initialisation,
    // inlined before ViewCompat.setOnApplyWindowInsetsListener, which FileUtils3 now calls).
    static void applyInsetsPaddingViewMap() {
        java.util.WeakHashMap viewMap = ViewInsets.viewMap;
    }
}
