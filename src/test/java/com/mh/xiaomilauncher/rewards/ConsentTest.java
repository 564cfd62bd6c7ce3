package com.mh.xiaomilauncher.rewards;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.UserMessagingPlatform;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the settings hub (opened from the home): its consent row shows the ads consent form, then ConsentDialog tells the outcome. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void consentFormIsShownThenConsentDialog() throws InterruptedException {
        ActivityController<MainActivity> home = HomeTest.startHomeWith("com.example.alpha");
        LauncherSettingsActivity hub = HomeTest.openSettingsHub(home);
        home.get().executor.shutdownNow();
        ShadowLooper.idleMainLooper();
        int shownBefore = UserMessagingPlatform.formsShown;

        hub.findViewById(R.id.tv_consent).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(shownBefore + 1, UserMessagingPlatform.formsShown);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Consent obtained: ads may be requested, so the dialog is the "Great" one.
        assertEquals("Great", ((android.widget.TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
    }

    /** A pro user (no consent update requested) taps the consent row: no form and no crash. */
    @Test
    public void proUserTapsTheConsentRow() throws InterruptedException {
        ActivityController<MainActivity> home = HomeTest.startHomeWith("com.example.alpha");
        unnamed.PremiumStatus.active = true;
        try {
            LauncherSettingsActivity hub = HomeTest.openSettingsHub(home);
            home.get().executor.shutdownNow();
            int shownBefore = UserMessagingPlatform.formsShown;
            hub.findViewById(R.id.tv_consent).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(shownBefore, UserMessagingPlatform.formsShown);
        } finally {
            unnamed.PremiumStatus.active = false;
        }
    }
}
