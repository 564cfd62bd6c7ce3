package com.mh.xiaomilauncher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefsHelper;

/**
 * The startup wiring's gesture update (StartupTask 4 posts StartupTask 16 on a later launch, once per
 * install). The home is only created, so its resume (MainActivityTask 13) writes no gesture rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupGestureUpdateTest {
    private Context context;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        controller = Robolectric.buildActivity(MainActivity.class);
    }

    private void createAndDrain() throws InterruptedException {
        MainActivity home = controller.create().get();
        home.executor.shutdown();
        assertTrue(home.executor.awaitTermination(10, TimeUnit.SECONDS));
    }

    /** The stored row of a gesture (Room answers off the main thread only). */
    private static Object row(String gesture) throws InterruptedException {
        Object[] found = new Object[1];
        Thread read = new Thread(() -> found[0] = FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(gesture));
        read.start();
        read.join();
        return found[0];
    }

    /** A later launch gives the home's gestures their default rows and records that it did. */
    @Test
    public void laterLaunchWritesTheGestureDefaultsOnce() throws InterruptedException {
        createAndDrain();
        assertNotNull(row("Swipe up"));
        assertTrue(PrefsHelper.getPreferences(context).getBoolean("isUpdatedGestureSettings", false));
    }

    /** Once recorded, a launch leaves the gesture table alone. */
    @Test
    public void recordedUpdateIsNotRunAgain() throws InterruptedException {
        PrefsHelper.getPreferences(context).edit().putBoolean("isUpdatedGestureSettings", true).commit();
        createAndDrain();
        assertNull(row("Swipe up"));
    }
}
