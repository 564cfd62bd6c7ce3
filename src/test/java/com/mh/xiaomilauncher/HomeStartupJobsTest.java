/*
 * Tests for work the home starts during its own setup: applying a theme, following system
 * switches, and the rating prompt. The @Before step installs one app and builds the activity
 * without creating it, so each test can write preferences first and then call setup itself. After
 * each test the activity's executor is stopped so its threads end with the test.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.DB.ThemeInfoTable;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The jobs the home's startup wiring (StartupTask 4) and its posted tasks run. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartupJobsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void install() {
        Context context = ApplicationProvider.getApplicationContext();
        HomeTest.install(context, "com.example.alpha", "Alpha");
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        controller = Robolectric.buildActivity(MainActivity.class);
        // get() before setup returns the not-yet-created activity, whose own preferences the tests
        // write before startup reads them.
        home = controller.get();
    }

    @After
    public void stopWork() {
        home.executor.shutdownNow();
    }

    /** With "applyTheme" set, the wiring applies the theme a second after start: the home binds the installed theme's icons read anew. */
    @Test
    public void themeIsAppliedASecondAfterStart() throws InterruptedException {
        // Mode 0 is MODE_PRIVATE; the flag is committed before setup so the startup wiring sees
        // it.
        home.getPreferences(0).edit().putBoolean("applyTheme", true).commit();
        controller.setup();
        // Waits until the installed app's icon shows, so the home's first load is done before the
        // theme row appears.
        HomeTest.waitFor(() -> HomeTest.findText(home.viewPager, "com.example.alpha") != null);
        ThemeInfoTable theme = new ThemeInfoTable();
        theme.setThemeInfo(0, "com.example.theme", "", 0, "ic_theme");
        // The row is inserted on a separate thread and joined, so it is stored before the clock
        // moves on.
        Thread insert = new Thread(() -> FileExplorerApp.getDatabase().themeInfoDAO().insert(theme));
        insert.start();
        insert.join();
        // Still empty after the insert: the home has not read themes yet, so what follows comes
        // from the delayed apply.
        assertTrue(home.themeInfo.isEmpty());
        // Advances one second so the theme apply queued at startup runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeTest.await(() -> !home.themeInfo.isEmpty());
        assertEquals("com.example.theme", home.themeInfo.get(0).getPkgName());
    }

    /** The wiring registers the system receiver: the control centre's airplane tile follows the system's switch. */
    @Test
    public void controlCentreTilesFollowTheSystemSwitches() throws InterruptedException {
        controller.setup();
        assertFalse(home.controlCenter.tile("airplane").on);
        Settings.Global.putInt(home.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        // Each poll resends the airplane-mode broadcast and idles, so a broadcast sent before the
        // receiver is registered cannot make the test miss the change.
        HomeTest.await(() -> {
            home.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            return home.controlCenter.tile("airplane").on;
        });
    }

    /** The rating prompt (the explorer asks for it) shows once: a second ask finds "isRated". */
    @Test
    public void ratingPromptShowsOnce() {
        // Gives the home window focus, as a shown home has, before the prompt is asked for.
        controller.setup().windowFocusChanged(true);
        home.showRatingPrompt();
        assertNotNull(unnamed.RateUsDialog.activeDialog);
        // The flag is set as the prompt shows, not on a rating, which is what keeps a second ask
        // from showing it.
        assertTrue(home.prefs.getBoolean("isRated", false));
        unnamed.RateUsDialog.activeDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        home.showRatingPrompt();
        // After the dismiss, a second ask leaves no active dialog.
        assertFalse(unnamed.RateUsDialog.activeDialog != null);
    }
}
