package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.util.Prefs;

import billing.Billing;

/**
 * The games pro pass: a running pass ends at "pro_pass_until" (the default preferences, which
 * GamesActivity reads). The hub's pass card sells pro for life or by the month through billing;
 * only a paid purchase makes the player pro (PremiumStatus).
 */
public final class PassManager {

    public static final String SKU_MONTHLY = "pro_monthly";

    private PassManager() {
    }

    public static boolean hasActivePass(Context context) {
        return Prefs.of(context).getLong("pro_pass_until", 0L) > System.currentTimeMillis();
    }

    /** Runs the pass for millis more (from now, or from the end of a running pass); returns the time granted. */
    public static long grant(Context context, long millis) {
        // Pro players need no pass.
        if (PremiumStatus.isActive(context)) return 0L;
        SharedPreferences prefs = Prefs.of(context);
        long until = Math.max(System.currentTimeMillis(), prefs.getLong("pro_pass_until", 0L)) + millis;
        prefs.edit().putLong("pro_pass_until", until).putBoolean("pro_pass_end_seen", false).apply();
        return millis;
    }

    /** The pass card's lifetime (ProPurchaseDialog.SKU_PRO) and monthly (SKU_MONTHLY) buttons. */
    public static void purchase(GamesActivity activity, String sku) {
        Analytics.logEvent("games_pass_buy_" + sku);
        Analytics.send(new AnalyticsTask(sku, (byte) 0));
        Billing.launchPurchase(activity, sku, paid -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (paid) {
                Analytics.send(new AnalyticsTask(sku, (byte) 1));
                PremiumStatus.active = true;
                Toast.makeText(activity, R.string.games_pass_bought, Toast.LENGTH_LONG).show();
                activity.rebuildContent();
            } else {
                Toast.makeText(activity, R.string.games_pass_not_bought, Toast.LENGTH_LONG).show();
            }
        });
    }
}
