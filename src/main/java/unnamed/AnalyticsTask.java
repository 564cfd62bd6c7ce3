/*
 * Records monetization and feature-usage analytics, choosing the work by the mode given at
 * construction. Checkout saves the plan and a timestamp in preferences. A purchase within seven
 * days of that timestamp is then reported as a conversion, together with the last feature used and
 * the most-used features. Feature use increments per-feature counters, and the purchase path later
 * reads these back through their "t_" prefix.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class AnalyticsTask implements Runnable {
    public final byte mode;
    public final String name;

    // 0 = checkout, 1 = purchase, otherwise = feature use
    public AnalyticsTask(String name, byte mode) {
        this.mode = mode;
        this.name = name;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        String name = this.name;
        switch (mode) {
            case 0:
                Analytics.prefs().edit().putString("pro_plan", name).putLong("pro_checkout_at", System.currentTimeMillis()).apply();
                Analytics.logEvent(Analytics.bundleOf("plan", Analytics.userType(), name), "pro_checkout");
                return;
            case 1:
                SharedPreferences prefs = Analytics.prefs();
                long checkoutAt = prefs.getLong("pro_checkout_at", 0);
                // 604800000 ms is 7 × 24 × 3600 × 1000, so seven days. If no checkout is stored
                // (0) or it is older than that, nothing is logged and the stored timestamp stays.
                if (checkoutAt != 0 && (System.currentTimeMillis() - checkoutAt) <= 604800000) {
                    // conversion resolved
                    prefs.edit().remove("pro_checkout_at").apply();
                    Bundle b = Analytics.bundleOf("plan", Analytics.userType(), name);
                    // Adds the feature name saved by the most recent counted feature use, or
                    // "none" if no feature use has been counted yet.
                    b.putString("group_id", prefs.getString("last_feature", "none"));
                    Analytics.logEvent(b, "pro_bought");
                    // report up to 10 features from the sorted total use counts
                    ArrayList<Map.Entry<String, Integer>> profile = new ArrayList<>();
                    for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                        // Only "t_" keys holding Integer values count. The prefix is stripped, so
                        // each event carries the bare feature name.
                        if (e.getKey().startsWith("t_") && e.getValue() instanceof Integer)
                            profile.add(new AbstractMap.SimpleEntry<>(e.getKey().substring(2), (Integer) e.getValue()));
                    }
                    Collections.sort(profile, new MultiComparator((byte) 16));
                    // Math.min caps the sublist, so fewer than 10 counters are all reported and an
                    // empty profile logs nothing.
                    for (Map.Entry<String, Integer> e : profile.subList(0, Math.min(10, profile.size()))) {
                        Bundle fb = Analytics.bundleOf("feature", e.getKey(), name);
                        fb.putLong("value", e.getValue());
                        Analytics.logEvent(fb, "pro_buyer_feature");
                    }
                }
                return;
            default:
                // skip when the same feature was just recorded within 5s
                boolean dup = name.equals(Analytics.lastFeature) && SystemClock.elapsedRealtime() - Analytics.lastFeatureTime < 5_000;
                // The field is cleared on every call and never set here, so a later call can only
                // match a value stored elsewhere.
                Analytics.lastFeature = null;
                if (!dup) {
                    prefs = Analytics.prefs();
                    // The "d_" counter goes up by one per counted use, so it equals 1 only on the
                    // first use and triggers the feature_use event.
                    int local = prefs.getInt("d_" + name, 0) + 1;
                    // The "t_" total is what the purchase path reports, and last_feature becomes
                    // its group_id.
                    prefs.edit().putInt("d_" + name, local).putInt("t_" + name, prefs.getInt("t_" + name, 0) + 1).putString("last_feature", name).apply();
                    if (local == 1) // first use of this feature
                        Analytics.logEvent(Analytics.bundleOf("feature", name, Analytics.appVersion()), "feature_use");
                }
        }
    }
}
