package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial ads around leaving a game: a plain stand-in, no ad ever loads, so the action runs
 * at once. Pro players (PremiumStatus) are ad-free.
 */
public final class AdHelper {
    private AdHelper() {
    }

    public static boolean isAdFree(Context context) {
        return PremiumStatus.isActive(context);
    }

    /** Would load the interstitial shown when leaving a game; nothing is loaded. */
    public static void preload(Activity activity) {
    }

    /** Runs after (no ad is ever shown); onAdShown would run only if an ad were shown. */
    public static void runAfterAd(Activity activity, Runnable after, Runnable onAdShown) {
        after.run();
    }

    /** Would load an ad of the format ("native", "banner") with the request (ClickActionListener 25, 26); nothing is loaded. */
    public static void load(Context context, AdRequest request, String format) {
    }
}
