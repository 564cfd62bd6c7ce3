/*
 * Drives HomeScreenSettingsActivity, opened from the hub or on its own, and checks its effects on
 * the home and on the stored gesture table. Database work runs off the main thread, since Room
 * refuses main-thread queries by default. It runs on a helper thread, on a throwaway single-thread
 * executor or on the shared DB executor. swipeDownAction reads the stored "Swipe down" function,
 * and swipeDown feeds the home a synthetic drag. Together they let the swipe-down tests check both
 * the stored row and what the home does with a pull. Several tests end by stopping the home's
 * executor or closing the database.
 */
package com.mh.xiaomilauncher.settings;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import desktop.DB.ViewItemTable;

/** Icon size, labels and badges set in the home-screen settings (hub, opened from the home), and the home drawing them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenSettingsTest {

    @Test
    public void iconSizeLabelsAndBadgesReachTheHome() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<MainActivity> home = HomeTest.startHomeWith("com.example.alpha");
        MainActivity main = home.get();
        // Three notifications wait for the app.
        Thread worker = new Thread(() -> {
            for (ViewItemTable row : FileExplorerApp.getDatabase().viewItemDao().getItemByPkg("com.example.alpha")) {
                row.noti_count = 3;
                FileExplorerApp.getDatabase().viewItemDao().update(row);
            }
        });
        worker.start();
        worker.join();

        LauncherSettingsActivity hub = HomeTest.openSettingsHub(home);
        hub.findViewById(R.id.tv_home_screen_settings).performClick();
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // Level 4 is expected to give 72 dp icons, which are checked below in pixels.
        settings.binding.levelSeekBar.setProgress(4);
        // The labels switch starts on, as the defaults test shows, so this click turns labels off.
        settings.binding.firstOptionRow.performClick();
        settings.binding.fifthEntryRow.performClick();
        // The fifth row opens the badge-style list, and item 1 is "Number", which shows the count
        // as digits.
        AlertDialog styles = (AlertDialog) ShadowDialog.getLatestDialog();
        styles.getListView().performItemClick(null, 1, 1);
        assertEquals("Number", settings.binding.badgeStyleValue.getText().toString());

        home.resume();
        // 72 dp in pixels at the test density, truncated by the cast; for example, 216 at a
        // density of 3.
        int big = (int) (72 * context.getResources().getDisplayMetrics().density);
        waitFor(() -> ((ViewGroup) findText(main.viewPager, "com.example.alpha").getParent()).getChildAt(0).getLayoutParams().width == big);
        ViewGroup cell = (ViewGroup) findText(main.viewPager, "com.example.alpha").getParent();
        assertEquals(big, cell.getChildAt(0).getLayoutParams().width);
        // The cell's second child is the badge, holding the 3 stored above, and the label, now
        // switched off, is GONE.
        assertEquals("3", ((TextView) cell.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, findText(cell, "com.example.alpha").getVisibility());
        main.executor.shutdownNow();
    }

    @Test
    public void showingTheStoredValuesChangesNothing() {
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The stored defaults read back as level 2 with labels on, and binding them must not set
        // isReloadApps.
        assertEquals(2, settings.binding.levelSeekBar.getProgress());
        assertEquals(true, settings.binding.firstOptionSwitch.isChecked());
        assertEquals(false, unnamed.PrefsHelper.getPreferences(settings).getBoolean("isReloadApps", false));
    }

    /** JumpStepTask 13 and MultiTaskRunnable 2: the swipe-down row comes alive with the stored control-centre action. */
    @Test
    public void swipeDownRowShowsTheStoredControlCentre() throws Exception {
        com.mh.xiaomilauncher.DB.GestureDataTable on = new com.mh.xiaomilauncher.DB.GestureDataTable();
        on.setGestureData("Swipe down", "function", "Expand status bar");
        // The insert runs on its own executor and get() waits for it, so the row exists before the
        // screen loads.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> FileExplorerApp.getDatabase().gestureDataDAO().insert(on)).get();
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The switch is enabled only once the stored gestures are loaded, so its checked state is
        // read after that.
        HomeTest.await(() -> settings.binding.accessibilitySwitch.isEnabled());
        assertEquals(true, settings.binding.accessibilitySwitch.isChecked());
        assertEquals("Expand status bar", settings.selectedFunction);
        FileExplorerApp.getDatabase().close();
    }

    /** BackgroundTask3 case 3: the swipe-down switch gives the home's pull down to the control centre, and back. */
    @Test
    public void swipeDownSwitchGivesThePullDownToTheControlCentreAndBack() throws Exception {
        com.mh.xiaomilauncher.DB.GestureDataTable custom = new com.mh.xiaomilauncher.DB.GestureDataTable();
        custom.setGestureData("Swipe down", "function", "Open system settings");
        // The gesture starts with a custom action, which turning the switch off must later
        // restore.
        DB.submit(() -> FileExplorerApp.getDatabase().gestureDataDAO().insert(custom)).get();
        ActivityController<MainActivity> home = HomeTest.startHomeWith("com.example.alpha");
        MainActivity main = home.get();
        LauncherSettingsActivity hub = HomeTest.openSettingsHub(home);
        hub.findViewById(R.id.tv_home_screen_settings).performClick();
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        HomeTest.await(() -> settings.binding.accessibilitySwitch.isEnabled());
        // Tapping the row turns the switch on, which stores "Open control center" for the gesture.
        settings.binding.accessibilityRow.performClick();
        HomeTest.await(() -> "Open control center".equals(swipeDownAction()));
        home.resume();
        // The home reads the new setting on resume and sets swipeDownOpensPanel from it.
        HomeTest.await(() -> main.swipeDownOpensPanel);
        swipeDown(main);
        org.junit.Assert.assertTrue(main.controlCenter.isShowing());

        // Off: the pull down gets back the action it had before.
        main.controlCenter.hide();
        // Advances the main looper's clock by two seconds so that delayed work posted by hide has
        // run before isShowing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        org.junit.Assert.assertFalse(main.controlCenter.isShowing());
        // Tapping again turns the switch off and puts back the earlier action.
        settings.binding.accessibilityRow.performClick();
        HomeTest.await(() -> "Open system settings".equals(swipeDownAction()));
        home.pause().resume();
        HomeTest.await(() -> !main.swipeDownOpensPanel);
        // Drains every intent the home has already started, so the one seen after the swipe can
        // only come from it.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        swipeDown(main);
        HomeTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The restored "Open system settings" action starts the system settings screen.
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        main.executor.shutdownNow();
        FileExplorerApp.getDatabase().close();
    }

    /**
     * One shared thread for the tests' Room calls, which keeps them off the main thread.
     */
    private static final java.util.concurrent.ExecutorService DB = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** The function stored for "Swipe down", read off the main thread as Room wants. */
    private static String swipeDownAction() {
        try {
            // get() rethrows a failure as an ExecutionException, which is turned here into an
            // assertion failure; a missing row gives null.
            com.mh.xiaomilauncher.DB.GestureDataTable row = DB.submit(() -> FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture("Swipe down")).get();
            return row == null ? null : row.getAppName();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A finger pulled down the home. */
    private static void swipeDown(MainActivity main) {
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {100, 300, 600, 900};
        for (int i = 0; i < ys.length; i++) {
            // Four points at x 200, 10 ms apart: down at y 100, moves at 300 and 600, and up at
            // 900, so an 800 px pull over 30 ms.
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == ys.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Every event shares the down time t, so the home sees them as one gesture.
            main.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10L, action, 200, ys[i], 0));
        }
    }
}
