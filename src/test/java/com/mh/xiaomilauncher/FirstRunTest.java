package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.PreferenceHelper;

/** A first run from the launcher activity: the home it reaches has This PC on the desktop, and This PC opens the explorer. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private static Intent nextOf(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunHomeShowsThisPcWhichOpensTheExplorer() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Activity intro = Robolectric.buildActivity(IntroActivity.class, nextOf(splash)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeTest.findText(intro.getWindow().getDecorView(), "Skip").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent home = nextOf(intro);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();

        String label = main.getString(R.string.this_pc);
        HomeTest.await(() -> main.desktopView != null && HomeTest.findText(main.desktopView, label) != null);
        assertNotNull(HomeTest.findText(main.desktopView, main.getString(R.string.recycle_bin)));
        // Later launches are no first run.
        assertFalse(PreferenceHelper.isFirstLaunch(main));

        ((View) HomeTest.findText(main.desktopView, label).getParent()).performClick();
        HomeTest.await(() -> main.fileListFragment != null && main.fileListFragment.homeTiles != null
                && main.fileListFragment.homeTiles.getChildCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_file_explorer).getVisibility());
        assertEquals(View.VISIBLE, main.fileListFragment.homeView.getVisibility());
    }
}
