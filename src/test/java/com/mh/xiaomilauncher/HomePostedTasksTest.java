/*
 * Robolectric tests that run the home activity's self-posted jobs directly and step the paused
 * main looper's clock to see when each fires and what it does. Each test builds MainActivity with
 * the first-launch flag cleared, then runs a task object chosen by a byte code, or lets startup
 * queue one. It then advances the clock just short of and just past the expected delay, so a
 * single test shows both that nothing happened early and what happened on time. The activity's
 * executor is shared by the jobs that write files and preferences and is stopped after every test.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LauncherTask;
import unnamed.MainActivityTask;

import java.time.Duration;

/** Jobs the home posts to itself (homeP2): the brightness read, the default-launcher ask, the ads cache sweep. */
@RunWith(RobolectricTestRunner.class)
public class HomePostedTasksTest {
    private MainActivity home;

    @After
    public void stopWork() {
        // Interrupts any executor work startup left running so it cannot keep touching the app's
        // files or preferences into the next test.
        home.executor.shutdownNow();
    }

    private void startHome() {
        // Written before the activity is built so setup runs as a later launch.
        unnamed.PreferenceHelper.setFirstLaunch(ApplicationProvider.getApplicationContext(), false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivityTask's default: the control centre's slider shows the setting on its curve. */
    @Test
    public void brightnessReadSetsTheSliderOnItsCurve() {
        startHome();
        // The expected slider value of 128 for a stored 64 shows the task maps the setting through
        // a curve rather than copying it.
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 64);
        // Set beforehand so the later false shows the task itself clears the flag once its result
        // is in.
        home.brightnessBusy.set(true);
        new MainActivityTask(home, (byte) 17).run();
        // Runs whatever the task queued on the main looper; the slider is read only after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.brightnessBusy.get());
        assertEquals(128, home.controlCenter.brightnessFrame.bar.getValue());
    }

    /**
     * LauncherTask 26 posts StartupTask 6: two seconds later, with this launcher the default home, the home asks
     * whether to change the default launcher (TaggedHolder.openDefaultLauncherSettings); Yes opens the home settings.
     */
    @Test
    public void defaultLauncherAskOpensTheHomeSettingsTwoSecondsLater() {
        startHome();
        ResolveInfo homeSettings = new ResolveInfo();
        homeSettings.activityInfo = new ActivityInfo();
        homeSettings.activityInfo.packageName = "com.android.settings";
        homeSettings.activityInfo.name = "com.android.settings.HomeSettings";
        // Registers a handler for ACTION_HOME_SETTINGS so Yes takes that path; the next test
        // leaves it out to reach the fallback.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_HOME_SETTINGS), homeSettings);
        // Drops activities started during setup so only the ask's result can be seen.
        shadowOf(home).clearNextStartedActivities();
        new LauncherTask(home, (byte) 26).run();
        // At 1.9 s the job has not yet fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(home).getNextStartedActivity());
        // Past 2 s the job has fired, yet still nothing starts: the job only shows the ask, and
        // nothing opens before Yes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.confirm_change_default_launcher), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes is followed by an idle because the start runs from the click's handling on the main
        // looper.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** Where no settings app handles the home settings, Yes opens the app-details screen of the current home. */
    @Test
    public void withoutHomeSettingsYesOpensTheHomesAppDetails() {
        startHome();
        shadowOf(home).clearNextStartedActivities();
        // Called directly, with no delay and no home-settings handler registered, so Yes has to
        // take the fallback.
        new unnamed.TaggedHolder(home, (byte) 22).openDefaultLauncherSettings();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details screen is for the home's own package, as a "package:" URI.
        assertEquals("package:" + home.getPackageName(), details.getDataString());
    }

    /** Three seconds after StartupTask 6 opened the home settings, UiTaskRunnable2 2 asks for notifications. */
    @Test
    public void notificationAskFollowsTheDefaultLauncherAsk() {
        startHome();
        new unnamed.StartupTask(home, (byte) 6).run();
        // 2.9 s in, no permission request yet; the ask is due at 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(home).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Request code 54 with POST_NOTIFICATIONS first in the array identifies this ask.
        assertEquals(54, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * StartupTask 4 posts DispatchTask2 26: two seconds after the start, LauncherTask 18 clears the ads' fetch time
     * and their cached response.
     */
    @Test
    public void startClearsTheAdsCacheTwoSecondsLater() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        // The fetch time and cached file are seeded before the home starts because startup queues
        // the clearing job.
        unnamed.PrefsHelper.getPreferences(app).edit().putLong("last_ads_fetch_time", 5L).commit();
        java.io.File cached = new java.io.File(app.getCacheDir(), "cached_ads_response");
        cached.createNewFile();
        startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // At 1.9 s the cache file is still there.
        assertEquals(true, cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // shutdown, unlike shutdownNow, lets the clearing job handed to the executor at 2 s finish
        // before the asserts; the await caps this at 10 s.
        home.executor.shutdown();
        home.executor.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(cached.exists());
        assertFalse(unnamed.PrefsHelper.getPreferences(app).contains("last_ads_fetch_time"));
    }
}
