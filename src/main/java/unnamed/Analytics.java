package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.mh.xiaomilauncher.FileExplorerApp;

/**
 * Usage events. No analytics service is in the build, so events only go to the log; the feature-use
 * counters and the pro checkout time that AnalyticsTask keeps are stored in prefs "analytics".
 */
public final class Analytics {
    /** The feature recorded last and when (elapsedRealtime); AnalyticsTask skips an immediate repeat. */
    public static volatile String lastFeature;
    public static volatile long lastFeatureTime;

    /** The analytics switch GatedRunnable's other modes read (no file shows where it is set). */
    public static volatile boolean enabled;

    private Analytics() {
    }

    /** Loads the analytics switch before GatedRunnable reads it; no file shows its source. */
    public static void ensureLoaded() {
    }

    /** Logs one use of a feature and counts it (AnalyticsTask's feature-use kind). */
    public static void logEvent(String name) {
        Log.d("Analytics", name);
        if (FileExplorerApp.instance != null) send(new AnalyticsTask(name, (byte) 2));
    }

    public static void logEvent(Bundle params, String name) {
        Log.d("Analytics", name + " " + params);
    }

    /** An event with one value (DeferredTaskRunner 15); like the others it only goes to the log. */
    public static void logEvent(String name, String value) {
        Log.d("Analytics", name + " " + value);
    }

    /** Runs a deferred analytics task at once (no service queues them). */
    public static void send(Runnable task) {
        task.run();
    }

    public static SharedPreferences prefs() {
        return FileExplorerApp.instance.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    public static Bundle bundleOf(String key, String value, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString("item_name", itemName);
        return bundle;
    }

    public static String userType() {
        return PremiumStatus.isActive(FileExplorerApp.instance) ? "pro" : "free";
    }

    public static String appVersion() {
        Context context = FileExplorerApp.instance;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    /** The parameters of a pro-screen view: the common ones, whether it came as an offer, and its source. */
    public static Bundle buildParams(String variant, String source, Bundle common) {
        Bundle bundle = new Bundle(common);
        bundle.putString("variant", variant);
        bundle.putString("source", source);
        return bundle;
    }

    /** The parameters every pro event carries: the user type and the app version. */
    public static Bundle commonParams() {
        Bundle bundle = new Bundle();
        bundle.putString("user_type", userType());
        bundle.putString("app_version", appVersion());
        return bundle;
    }
}
