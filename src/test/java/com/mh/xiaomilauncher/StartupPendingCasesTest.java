/*
 * Covers two startup cases of MainActivity. On a first run, creating the home and letting its
 * executor finish leaves a stored gesture row for "Swipe up". On a later launch, a start menu
 * opened right after creation is closed by a delayed post about 4 s later. The activity is only
 * created, never resumed, so just the work that creation starts is exercised.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The startup wiring's cases back from StartupTaskPending/LauncherTaskPending (homeP). */
@RunWith(RobolectricTestRunner.class)
public class StartupPendingCasesTest {

    /** The first run (StartupTask 4 posts StartupTask 15) gives the home's gestures their default rows. */
    @Test
    public void firstRunWritesTheGestureDefaults() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        // shutdown lets queued tasks finish but accepts no new ones. awaitTermination then blocks
        // up to 10 s and returns false if work is still running, which fails the assertion.
        home.executor.shutdown();
        assertTrue(home.executor.awaitTermination(10, TimeUnit.SECONDS));
        Object[] found = new Object[1];
        // The row is read on a separate thread because Room refuses queries on the main thread;
        // join waits for it.
        Thread read = new Thread(() -> found[0] = FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture("Swipe up"));
        read.start();
        read.join();
        assertNotNull(found[0]);
    }

    /** A later launch closes the start menu 4 s after start (LauncherTask 9, closeOverlays). */
    @Test
    public void laterLaunchClosesTheStartMenuAfterFourSeconds() {
        unnamed.PreferenceHelper.setFirstLaunch(androidx.test.core.app.ApplicationProvider.getApplicationContext(), false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        home.openStartMenu();
        // After 3 s of fake time the menu must still be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, home.binding.rlStartMenu.getVisibility());
        // Another 1.1 s brings the total to 4.1 s, just past the 4 s delay, so the closing post
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, home.binding.rlStartMenu.getVisibility());
    }
}
