/*
 * Opens ProPurchaseDialog from "settings_go_pro" over a bare AppCompatActivity and presses its
 * positive button. The purchase is not completed: a toast says so, pro stays inactive and ads are
 * still shown.
 */
package com.mh.xiaomilauncher.rewards;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceHelper;
import unnamed.PremiumStatus;
import unnamed.ProPurchaseDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: open the pro dialog and buy; the billing stand-in answers unpaid, so the user stays not pro. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

    @Test
    public void buyingProStaysUnpaid() {
        // A plain AppCompatActivity is enough to host the dialog; no home is needed.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ProPurchaseDialog(activity, "settings_go_pro").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the purchase answer posted to the main thread before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumStatus.isActive(activity));
        // Not being pro leaves ads enabled.
        assertTrue(PreferenceHelper.shouldShowAds(activity));
    }
}
