package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.PreferenceHelper;

/** The start hop: the splash opens the intro on a first launch and the home afterwards. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent splashHop(ActivityController<SplashActivity> splash) {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensTheIntro() {
        Intent next = splashHop(Robolectric.buildActivity(SplashActivity.class).setup());
        assertEquals("com.mh.xiaomilauncher.activity.IntroActivity", next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensTheHome() {
        PreferenceHelper.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        Intent next = splashHop(Robolectric.buildActivity(SplashActivity.class).setup());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
