/*
 * Checks the analytics written when a games pass is bought from the hub's pass card. With the pass
 * ended an hour ago, the hub is opened and the lifetime button is pressed. That stores the plan
 * SKU and a checkout time, and counts one use of that button's feature. While unpaid the checkout
 * stays open; with Billing.testPaid set, a further purchase removes it. The static paid and
 * premium flags are reset after each test.
 */
package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import billing.Billing;
import server.LocalServer;
import unnamed.Analytics;
import unnamed.PremiumStatus;
import unnamed.ProPurchaseDialog;

/** AnalyticsTask from the pass card: a checkout is stored, a paid purchase within a week resolves it; uses are counted. */
@RunWith(RobolectricTestRunner.class)
public class ProCheckoutAnalyticsTest {

    /**
     * The application context used for the shared preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /**
     * The static flags persist across tests, so they are reset to unpaid and not premium.
     */
    @After
    public void tearDown() {
        Billing.testPaid = false;
        PremiumStatus.active = false;
    }

    @Test
    public void checkoutIsStoredAndResolvedByThePaidPurchase() {
        // An end time 3600000 ms in the past marks the pass as ended an hour ago.
        Prefs.of(context).edit().putLong("pro_pass_until", System.currentTimeMillis() - 3600000L).apply();
        GamesActivity hub = Robolectric.buildActivity(GamesActivity.class, new Intent(context, GamesActivity.class)).setup().get();
        // A second of looper time lets the hub's posted startup work run before the buttons are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SharedPreferences prefs = Analytics.prefs();

        findText(hub.contentLayout, hub.getString(R.string.eng_pass_lifetime)).performClick();
        assertEquals(ProPurchaseDialog.SKU_PRO, prefs.getString("pro_plan", null));
        assertTrue(prefs.getLong("pro_checkout_at", 0) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Unpaid: the checkout stays open.
        assertTrue(prefs.contains("pro_checkout_at"));
        // The button's event counts as one use of that feature.
        assertEquals(1, prefs.getInt("t_games_pass_buy_" + ProPurchaseDialog.SKU_PRO, 0));

        // With test purchases paid, the monthly purchase completes and must remove the open
        // checkout time.
        Billing.testPaid = true;
        findText(hub.contentLayout, hub.getString(R.string.eng_pass_monthly)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prefs.contains("pro_checkout_at"));
    }
}
