package com.mh.xiaomilauncher;

import static com.mh.xiaomilauncher.HomeTest.install;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DockItem2;

/**
 * The home's HomeDock, set up by MainActivity.setUpHomeDock (its items from LauncherTask 28). The
 * home layout still shows its older bottom bar, so the test puts the dock on the home's root.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDockTest {
    private MainActivity activity;

    @Before
    public void startHome() {
        install(ApplicationProvider.getApplicationContext(), "com.example.alpha", "Alpha");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopWork() {
        activity.executor.shutdownNow();
    }

    private HomeDock dockOnHome() throws InterruptedException {
        HomeDock dock = new HomeDock(activity);
        ((ViewGroup) activity.binding.getRoot()).addView(dock, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.setUpHomeDock(dock);
        waitFor(() -> !dock.getItems().isEmpty());
        return dock;
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 5, 5, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void dockShowsItsShortcutsAndATapOpensOne() throws InterruptedException {
        HomeDock dock = dockOnHome();
        // No telephony here, so the default dock is messages, browser, camera and files, then the apps button.
        assertEquals(5, dock.getChildCount());
        assertEquals("Messages", dock.getIconView(0).getContentDescription());
        assertEquals("Camera", dock.getIconView(2).getContentDescription());

        tap(dock.getChildAt(2));
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(activity).getNextStartedActivity().getAction());

        // The apps button opens the apps (the start menu).
        tap(dock.getChildAt(4));
        assertEquals(View.VISIBLE, activity.binding.rlStartMenu.getVisibility());
    }

    @Test
    public void anAppPutInTheDockStaysThereAndOpens() throws InterruptedException {
        HomeDock first = dockOnHome();
        // The default dock is full (its shortcuts and the apps button), so the app takes the files' place.
        while (!first.hasRoom()) first.removeItemAt(first.getItems().size() - 1);
        assertTrue(first.insertItem(0, new DockItem2("com.example.alpha", "com.example.alpha.Main", "Alpha", null, true, DockItem2.TYPE_APP)));

        HomeDock dock = dockOnHome();
        assertEquals(first.getItems().size(), dock.getItems().size());
        assertEquals("Alpha", dock.getIconView(0).getContentDescription());
        tap(dock.getChildAt(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.alpha.Main", started.getComponent().getClassName());
    }
}
