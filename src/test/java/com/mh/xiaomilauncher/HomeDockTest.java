package com.mh.xiaomilauncher;

import static com.mh.xiaomilauncher.HomeTest.install;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.DB.TaskBarAppPackageTable;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's HomeDock, set up by MainActivity.setUpHomeDock with the home's task-bar apps (the
 * home layout still shows its older bottom bar, so the test puts the dock on the home's root).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDockTest {
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, 5, 5, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void dockShowsTheDockAppsAndATapOpensOne() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        install(context, "com.example.alpha", "Alpha");
        install(context, "com.example.beta", "Beta");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.executor.submit(() -> {
            for (String pkg : new String[]{"com.example.alpha", "com.example.beta"}) {
                TaskBarAppPackageTable row = new TaskBarAppPackageTable();
                row.setName(pkg);
                row.setPkg(pkg);
                row.setInfoName(pkg + ".Main");
                row.setCurrentUser(true);
                FileExplorerApp.getDatabase().taskBarAppDAO().insert(row);
            }
        }).get();
        activity.loadApps(false);
        waitFor(() -> activity.taskBar_list.size() == 2);

        HomeDock dock = new HomeDock(activity);
        ((ViewGroup) activity.binding.getRoot()).addView(dock, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.setUpHomeDock(dock);
        // Two app cells and the apps button.
        assertEquals(3, dock.getChildCount());
        assertEquals("com.example.alpha", dock.getIconView(0).getContentDescription());
        assertEquals("com.example.beta", dock.getIconView(1).getContentDescription());

        tap(dock.getChildAt(1));
        assertEquals("com.example.beta.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The apps button opens the apps (the start menu).
        tap(dock.getChildAt(2));
        assertEquals(View.VISIBLE, activity.binding.rlStartMenu.getVisibility());
        activity.executor.shutdownNow();
    }
}
