package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LauncherTask;
import unnamed.MainActivityTask;

import java.time.Duration;

/** Jobs the home posts to itself (homeP2): the brightness read, the default-launcher ask. */
@RunWith(RobolectricTestRunner.class)
public class HomePostedTasksTest {
    private MainActivity home;

    @After
    public void stopWork() {
        home.executor.shutdownNow();
    }

    private void startHome() {
        unnamed.PreferenceHelper.setFirstLaunch(ApplicationProvider.getApplicationContext(), false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivityTask's default: the control centre's slider shows the setting on its curve. */
    @Test
    public void brightnessReadSetsTheSliderOnItsCurve() {
        startHome();
        Settings.System.putInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 64);
        home.brightnessBusy.set(true);
        new MainActivityTask(home, (byte) 17).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.brightnessBusy.get());
        assertEquals(128, home.controlCenter.brightnessFrame.bar.getValue());
    }

    /** LauncherTask 26 posts StartupTask 6: two seconds later the system's home settings open. */
    @Test
    public void defaultLauncherAskOpensTheHomeSettingsTwoSecondsLater() {
        startHome();
        shadowOf(home).clearNextStartedActivities();
        new LauncherTask(home, (byte) 26).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** Three seconds after StartupTask 6 opened the home settings, UiTaskRunnable2 2 asks for notifications. */
    @Test
    public void notificationAskFollowsTheDefaultLauncherAsk() {
        startHome();
        new unnamed.StartupTask(home, (byte) 6).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(home).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(54, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }
}
