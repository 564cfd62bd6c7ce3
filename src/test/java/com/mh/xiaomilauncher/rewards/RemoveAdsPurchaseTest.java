/*
 * Buys "Remove Ads" through RemoveAdDialog's first list item, with the static
 * billing.Billing.testPaid choosing whether the purchase is paid. A paid purchase sets the static
 * MainActivity.isAdRemoved and stores "isAdRemoved" in the activity's own preferences. An unpaid
 * one changes neither. Both static flags are reset after each test.
 */
package com.mh.xiaomilauncher.rewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.RemoveAdDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** RemoveAdDialog's "Remove Ads": the purchase result (MainActivityCallbacks) removes the ads only when paid. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsPurchaseTest {

    /**
     * Both fields are static, so a paid test would otherwise leave ads removed for the next test.
     */
    @After
    public void reset() {
        billing.Billing.testPaid = false;
        MainActivity.isAdRemoved = false;
    }

    /**
     * Opens a home, shows the dialog and clicks its first item, "Remove Ads", then idles so the
     * purchase result is handled.
     */
    private static MainActivity buyRemoveAds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        new RemoveAdDialog(home).showDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Without this idle the result posted to the main looper would not have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void paidPurchaseRemovesTheAdsForGood() {
        billing.Billing.testPaid = true;
        MainActivity home = buyRemoveAds();
        assertTrue(MainActivity.isAdRemoved);
        // getPreferences(0) opens the activity's private preferences, mode 0 being MODE_PRIVATE,
        // so the choice is stored, not only held in the static field.
        assertTrue(home.getPreferences(0).getBoolean("isAdRemoved", false));
    }

    @Test
    public void unpaidPurchaseLeavesTheAds() {
        MainActivity home = buyRemoveAds();
        assertFalse(MainActivity.isAdRemoved);
        assertFalse(home.getPreferences(0).getBoolean("isAdRemoved", false));
    }
}
