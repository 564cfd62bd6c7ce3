package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Kind 1: EditModeOverlay's watch on its activity. When the home goes away while editing, edit mode
 * ends at once (no animation), which also unregisters this listener.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final EditModeOverlay overlay;
    public final byte kind;

    public ActivityLifecycleListener(EditModeOverlay overlay, byte kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == overlay.activity) overlay.exitEditMode(false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
