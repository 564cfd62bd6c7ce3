package unnamed;

import android.util.Log;

/**
 * Wraps a Runnable and decides, according to mode, whether and how it runs. Mode 0 (the icon
 * cache load) waits in GatedRunnablePending.
 */
public final class GatedRunnable implements Runnable {

    // 0 = load icon cache, 1 = run if cache loaded, 2 = run and log failures, other = run if analytics enabled
    public final byte mode;
    public final Runnable action;

    public GatedRunnable(Runnable action, byte mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            // Runs only if a load has completed by now.
            if (LocalThemeIconCache.initialized && action != null) {
                action.run();
            }
            return;
        }

        if (mode == 2) {
            try {
                // Only RuntimeException is logged and swallowed. Errors still propagate.
                action.run();
            } catch (RuntimeException e) {
                Log.w("LauncherStats", "not counted", e);
            }
            return;
        }

        // Any other mode: run only when analytics is enabled.
        Analytics.ensureLoaded();
        if (Analytics.enabled) {
            action.run();
        }
    }
}
