/*
 * Checks that the ads notification channel exists once Robolectric has started the application,
 * with its visible name and default importance.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application's start-up work (AppStartupTask, run by FileExplorerApp): the ads notification channel. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void startCreatesTheAdsNotificationChannel() {
        // The test itself creates no channel, so a passing result can only come from start-up. A
        // missing channel makes getNotificationChannel return null, and the test fails with an
        // exception.
        NotificationManager manager = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        assertEquals("App Ads Notifications", manager.getNotificationChannel("app_ads_channel").getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("app_ads_channel").getImportance());
    }
}
