package unnamed;

// Members of the app's classes that are decompiled internals of the Google Mobile Ads SDK (its debug-logging
// switch, AdDebugLogUpdater), moved verbatim out of their *Pending files; nothing of the app calls them, and
// the SDK serves its own code. Kept out of the build (README's library list).
// - WallpaperUtils.updateAdDebugLogging (from WallpaperUtilsPending)

import android.content.Context;
import android.provider.Settings;

abstract class GoogleMobileAdsInternals {
    /**
     * Acts only when the debug-logging flag is on and Android developer settings are enabled. It
     * does nothing more once debug state is already enabled. If the setting cannot be read, it
     * logs a warning and returns without loading anything.
     */
    public static void updateAdDebugLogging(Context context) {
        Object lock = AdDebugState.lock;
        if (((Boolean) AdFlags.DEBUG_LOGGING.get()).booleanValue()) {
            int developmentEnabled;
            try {
                developmentEnabled = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                AdsLogger.warn("Fail to determine debug setting.", e);
                return;
            }
            if (developmentEnabled != 0) {
                Object monitor = AdDebugState.lock;
                boolean enabled = false;
                // The enabled flag is read under AdDebugState.lock, the same monitor that guards
                // it elsewhere.
                synchronized (monitor) {
                    enabled = AdDebugState.enabled;
                }
                if (enabled) {
                    return;
                }
                AsyncResult result = new DebugSettingsLoader(context).load();
                int level = AdsLogger.level;
                AdsLogger.info("Updating ad debug logging enablement.");
                AsyncTasks.attach(result, "AdDebugLogUpdater.updateEnablement", AdExecutors.BACKGROUND);
            }
        }
    }
}
