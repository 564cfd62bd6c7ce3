package unnamed;

// Members of the app's classes that are decompiled internals of the Google Mobile Ads SDK (its debug-logging
// switch, AdDebugLogUpdater), moved verbatim out of their *Pending files; nothing of the app calls them, and
// the SDK serves its own code. Kept out of the build (README's library list).
// - WallpaperUtils.updateAdDebugLogging (from WallpaperUtilsPending)
// - FileUtils3Pending.getAdSize (the anchored adaptive banner size) and loadAd (the disabled-format check), pendQ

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

    // From FileUtils3Pending.getAdSize: the SDK's AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
    // adWidth) inlined (FileUtils3.getAdSize now calls it; the stand-in AdSize in stubs/ does the same sizing).
    static BannerAdSize anchoredAdaptiveBannerAdSize(android.app.Activity activity, int adWidth) {
        BannerAdSize standardSize = BannerAdSize.STANDARD;
        AdClientUtil clientUtil = AdClientRegistry.util;
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // -1 marks missing resources or display metrics, and it leads to BannerAdSize.INVALID
            // below.
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }
        BannerAdSize adSize;
        if (screenHeightDp == -1) {
            adSize = BannerAdSize.INVALID;
        } else {
            // The height cap is 15% of the screen height in dp, but never more than 90. A
            // landscape screen 360 dp tall gives round(54.0) = 54.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // The width bands are above 655, 632, 526 and 432 dp, each with its own height rule.
            // The result is clamped into [50, maxHeight], and the outer max makes 50 win even when
            // maxHeight is lower.
            int adHeight = Math.max(Math.min(adWidth > 655 ? AdSizeMath.scaleHeight(adWidth, 728.0F, 90.0F)
                    : adWidth > 632 ? 81 : adWidth > 526 ? AdSizeMath.scaleHeight(adWidth, 468.0F, 60.0F)
                    : adWidth > 432 ? 68 : AdSizeMath.scaleHeight(adWidth, 320.0F, 50.0F), maxHeight), 50);
            adSize = new BannerAdSize(adWidth, adHeight);
        }
        // fullWidth is set on the INVALID result as well.
        adSize.fullWidth = true;
        return adSize;
    }

    // From FileUtils3Pending.loadAd: the SDK's AdView.loadAd inlined before the load (a disabled banner format
    // tells the listener through the SDK's handler and loads nothing).
    static void loadAdDisabledFormat(BannerAdView adView) {
        try {
            if (AdHelper.isDisabled("banner")) {
                final BannerAdListener listener = adView.getAdListener();
                if (listener != null) {
                    final TaskDispatcher dispatcher = new TaskDispatcher(listener, (byte) 20);
                    AdHelper.handler.post(dispatcher);
                }
                return;
            }
        } catch (Exception e) {
        }
    }
}
