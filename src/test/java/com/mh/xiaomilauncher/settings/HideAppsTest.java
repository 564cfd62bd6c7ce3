/*
 * Covers the hide-apps mode of AppsListActivity, opened with "isHideApps" set. The first test
 * ticks an app and saves, then checks that the home drops it from both the drawer list and the
 * desktop. It then brings the app back by turning on showing hidden apps with a reload. The second
 * test keeps the list's taskExecutor busy with a task that stores a hidden app and then blocks.
 * Save is pressed before loading can finish, and the test checks that the stored row survives.
 */
package com.mh.xiaomilauncher.settings;

import static com.mh.xiaomilauncher.HomeTest.install;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import unnamed.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Apps ticked in the hide-apps list (as the home-screen settings open it) leave the home's app drawer. */
@RunWith(RobolectricTestRunner.class)
public class HideAppsTest {

    @Test
    public void tickedAppIsHiddenFromTheDrawer() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        install(context, "com.example.alpha", null);
        install(context, "com.example.beta", null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Both installed apps must be in the drawer before the pause, so the later drop from two
        // to one comes from the hide.
        waitFor(() -> main.startMenuApps.size() == 2);
        // Paused as it would be behind the hide list; the resume below plays the return to the
        // home.
        home.pause();

        AppsListActivity list = Robolectric.buildActivity(AppsListActivity.class,
                new Intent(context, AppsListActivity.class).putExtra("isHideApps", true)).setup().get();
        waitFor(() -> list.recyclerView.getChildCount() > 0);
        // Only the two apps installed here are listed.
        assertEquals(2, list.listAdapter.getItemCount());
        // The first row, by label: alpha.
        ((CheckBox) list.recyclerView.getChildAt(0).findViewById(R.id.cb_apps)).setChecked(true);
        // Save stores the ticked rows and finishes the list, which can happen after the click
        // returns, hence the wait.
        list.findViewById(R.id.apps_list_save).performClick();
        waitFor(list::isFinishing);
        assertTrue(list.isFinishing());

        home.resume();
        waitFor(() -> main.startMenuApps.size() == 1);
        assertEquals(1, main.startMenuApps.size());
        AppDetail shown = main.startMenuApps.get(0);
        assertEquals("com.example.beta", shown.pkg);
        // It leaves the desktop too, until the PIN shows hidden apps again.
        waitFor(() -> HomeTest.findText(main.viewPager, "com.example.alpha") == null);
        assertNull(HomeTest.findText(main.viewPager, "com.example.alpha"));
        assertNotNull(HomeTest.findText(main.viewPager, "com.example.beta"));
        // Two flags are set: one shows hidden apps, and the other asks the next resume to reload
        // the apps.
        PreferenceHelper.setShowHiddenApp(context, true);
        PreferenceHelper.setReloadApps(context, true);
        home.pause().resume();
        waitFor(() -> HomeTest.findText(main.viewPager, "com.example.alpha") != null);
        assertNotNull(HomeTest.findText(main.viewPager, "com.example.alpha"));
        main.executor.shutdownNow();
    }

    /** Save tapped before the list has loaded keeps the stored hidden apps. */
    @Test
    public void saveBeforeTheListLoadsKeepsTheHiddenApps() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        install(context, "com.example.alpha", null);
        ActivityController<AppsListActivity> controller = Robolectric.buildActivity(AppsListActivity.class,
                new Intent(context, AppsListActivity.class).putExtra("isHideApps", true));
        // get() before setup() gives the activity before onCreate, so a task can be queued on its
        // executor ahead of anything the list submits.
        AppsListActivity list = controller.get();
        java.util.concurrent.CountDownLatch loading = new java.util.concurrent.CountDownLatch(1);
        // Stores alpha as hidden, then holds its executor thread until the latch opens, so work
        // queued behind it waits while Save is clicked.
        list.taskExecutor.execute(() -> {
            HiddenAppPackageTable row = new HiddenAppPackageTable();
            row.setName("com.example.alpha");
            row.setPkg("com.example.alpha");
            row.setCurrentUser(true);
            FileExplorerApp.getDatabase().hiddenAppPackageDAO().insert(row);
            try {
                loading.await();
            } catch (InterruptedException ignored) {
            }
        });
        controller.setup();
        list.findViewById(R.id.apps_list_save).performClick();
        // Released only after Save, so the click meets a list that has not loaded.
        loading.countDown();
        // Waiting on an empty task lets the work queued before it, including Save's, run before
        // the rows are counted.
        list.taskExecutor.submit(() -> { }).get();
        // The count is read through the executor too, off the main thread; one row means Save left
        // the stored hidden app in place.
        assertEquals(1, (int) list.taskExecutor.submit(() -> FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll().size()).get());
    }
}
