/*
 * Tests the app drawer's A-Z strip and its search. Setup installs 52 apps, two per letter ("a.one"
 * to "z.two"), starts the home, waits for every app to load, and opens the drawer through the apps
 * button. The tests then touch the strip, type queries, fling the header, and use the cancel
 * button, checking which rows are bound and which views show. Teardown stops the home's executor
 * and clears the app's static database field.
 */
package com.mh.xiaomilauncher.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The drawer (the home's start menu) with its A-Z index, from the home, with two apps for each letter. */
@RunWith(RobolectricTestRunner.class)
public class DrawerIndexTest {
    private ActivityController<MainActivity> controller;
    private MainActivity home;
    private DrawerIndexView index;
    private RecyclerView list;

    /**
     * Waits for all 52 apps and for the dock's apps button before clicking, because both come in
     * asynchronously.
     */
    @Before
    public void openDrawer() throws InterruptedException {
        for (char c = 'a'; c <= 'z'; c++) {
            HomeTest.install(RuntimeEnvironment.getApplication(), c + ".one", null);
            HomeTest.install(RuntimeEnvironment.getApplication(), c + ".two", null);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        HomeTest.await(() -> home.startMenuApps.size() == 52);
        HomeTest.await(() -> home.homeDock.appsButton != null);
        ((android.view.View) home.homeDock.appsButton.getParent()).performClick();
        index = home.findViewById(R.id.drawer_index);
        list = home.findViewById(R.id.recyclerView_apps);
        // Runs pending main-thread work so the drawer is shown and laid out before any test looks
        // at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        home.executor.shutdownNow();
        // Clears the static field by reflection, so the next test does not share this test's
        // database.
        ReflectionHelpers.setStaticField(FileExplorerApp.class, "database", null);
    }

    @Test
    public void touchingALetterScrollsTheDrawerToItsApps() throws InterruptedException {
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_startMenu).getVisibility());
        assertEquals(View.VISIBLE, index.getVisibility());
        // Before the touch, "z.two" is not bound to any visible row of the list.
        assertNull(HomeTest.findText(list, "z.two"));
        long now = SystemClock.uptimeMillis();
        // Z is the last of the 27 rows of the strip (# A ... Z).
        float y = index.getHeight() * (26.5f / 27f);
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(HomeTest.findText(list, "z.two"));
        // After the jump, "a.one" has scrolled out of the bound rows.
        assertNull(HomeTest.findText(list, "a.one"));
    }

    @Test
    public void aQueryHidesTheIndexAndLeavingTheHomeEndsTheSearch() throws InterruptedException {
        // "q." matches only "q.one" and "q.two", so the drawer list shrinks to 2 entries and the
        // strip hides.
        home.binding.etSearch.setText("q.");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, index.getVisibility());
        assertEquals(2, home.startMenuApps.size());
        // Pausing and resuming the home ends the search, which brings back the strip and all 52
        // apps.
        controller.pause().resume();
        assertEquals(View.VISIBLE, index.getVisibility());
        assertEquals(52, home.startMenuApps.size());
    }

    /** While a query shows results they sit on one card (CardItemDecoration) reaching 10dp past the first and last row. */
    @Test
    public void aQueryPutsTheResultsOnOneCard() {
        home.binding.etSearch.setText("q.");
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the list out at 1080×1920 by hand, so that the decorated bounds can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getItemDecorationCount());
        assertTrue(list.getItemDecorationAt(0) instanceof unnamed.CardItemDecoration);
        int tenDp = home.appDrawerController.dpToPx(10f);
        android.graphics.Rect first = new android.graphics.Rect(), last = new android.graphics.Rect();
        // With two results, child 0 is the first row and child 1 is the last. The card adds 10 dp
        // above the first, nothing between them, and 10 dp below the last.
        list.getDecoratedBoundsWithMargins(list.getChildAt(0), first);
        list.getDecoratedBoundsWithMargins(list.getChildAt(1), last);
        assertEquals(tenDp, list.getChildAt(0).getTop() - first.top);
        assertEquals(0, list.getChildAt(0).getBottom() - first.bottom);
        assertEquals(tenDp, last.bottom - list.getChildAt(1).getBottom());
    }

    @Test
    public void aFlingDownOnTheDrawerHeaderClosesTheDrawer() {
        View header = home.findViewById(R.id.drawer_content);
        long t = SystemClock.uptimeMillis();
        // A downward drag from y=10 to y=300 within 20 ms on the drawer content counts as a fling
        // that hides the drawer.
        header.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(View.GONE, home.findViewById(R.id.rl_startMenu).getVisibility());
    }

    @Test
    public void theSearchBoxShowsCancelAndCancelEndsTheSearch() {
        // Focusing the search box shows the cancel label and hides the strip. Clicking cancel
        // reverses both changes.
        home.binding.etSearch.requestFocus();
        View cancel = home.findViewById(R.id.tv_drawer_search_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(View.GONE, index.getVisibility());
        cancel.performClick();
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(View.VISIBLE, index.getVisibility());
    }
}
