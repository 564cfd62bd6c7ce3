/*
 * Checks which screen SplashActivity opens next: IntroActivity on a first launch, MainActivity
 * once PreferenceHelper's first-launch flag is cleared. splashHop advances the main looper's fake
 * clock so the splash's delayed hop runs. It then asserts the splash is finishing and returns the
 * intent the splash started. The intro case builds IntroActivity from that intent and checks its
 * first page, the permissions page, before anything is granted.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import com.mh.xiaomilauncher.activity.IntroActivity;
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
        // This advances Robolectric's clock by 4 s and runs every post due in that time. If the
        // splash waited longer, it would not be finishing yet and the next assertion would fail.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(splash.get().isFinishing());
        // This returns the oldest intent the splash started. If none was started it returns null,
        // and the caller's getComponent() would then throw.
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchOpensTheIntro() {
        Intent next = splashHop(Robolectric.buildActivity(SplashActivity.class).setup());
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        // Runs what setup queued on the main thread, such as filling the pager, before the page is
        // inspected.
        ShadowLooper.idleMainLooper();
        // The first page is the permissions page with its three rows; Next moves on, Skip shows.
        assertEquals(0, intro.pager.getCurrentItem());
        View page = intro.permissionsPage;
        assertEquals(intro.getString(R.string.intro_perm_storage_title),
                ((TextView) page.findViewById(R.id.row_storage).findViewById(R.id.perm_title)).getText().toString());
        assertEquals(intro.getString(R.string.intro_perm_location_desc),
                ((TextView) page.findViewById(R.id.row_location).findViewById(R.id.perm_desc)).getText().toString());
        assertEquals(intro.getString(R.string.intro_next), intro.nextButton.getText().toString());
        assertEquals(View.VISIBLE, intro.skipButton.getVisibility());
        // Nothing is granted yet, so the rows offer their action.
        assertEquals(View.VISIBLE, page.findViewById(R.id.row_storage).findViewById(R.id.perm_action).getVisibility());
    }

    @Test
    public void laterLaunchOpensTheHome() {
        // Robolectric starts each test with fresh preferences, so only this test sees the cleared
        // flag, and firstLaunchOpensTheIntro gets the default.
        PreferenceHelper.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        Intent next = splashHop(Robolectric.buildActivity(SplashActivity.class).setup());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
