/*
 * Checks that gesture mappings take effect on the home screen. Mappings are set either by storing
 * a gesture-table row directly or by picking an entry in ChooseActionActivity's tabs. MainActivity
 * is then built and the gesture is performed with synthetic MotionEvents dispatched to the
 * activity. Success is judged by the intents the home starts, or by a shadowed LauncherApps that
 * records the shortcut it is asked to start. Database writes and reads run on single-thread
 * executors and block on Future.get. After each test the home's executor is stopped, and the app
 * database is closed and its static field cleared.
 */
package com.mh.xiaomilauncher.gesture;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.adapters.gesture.ChooseAppActionAdapter;
import com.mh.xiaomilauncher.adapters.gesture.ShortcutsRecyclerViewAdapter;
import com.mh.xiaomilauncher.adapters.popup.PopupShortcutRecyclerViewAdapter;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLauncherApps;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/** A gesture mapped in the gesture settings runs on MainActivity's home. */
@RunWith(RobolectricTestRunner.class)
public class GestureHomeTest {
    /**
     * Null until a test builds the home, which close() checks before shutting down its executor.
     */
    private MainActivity home;
    /**
     * Holds the component and action of every intent drained from the shadow so far.
     * getNextStartedActivity removes each intent it returns, so without this list a later check
     * inside await would miss an intent started earlier.
     */
    private final List<Object> startedIntents = new ArrayList<>();

    @Before
    public void install() {
        // Every test starts with com.example.alpha installed with no label. The app count of 3
        // checked later rests on this.
        HomeTest.install(ApplicationProvider.getApplicationContext(), "com.example.alpha", null);
    }

    @After
    public void close() {
        if (home != null) home.executor.shutdownNow();
        FileExplorerApp.getDatabase().close();
        FileExplorerApp.database = null;
    }

    /**
     * Stores a row that maps the gesture to a built-in function by its display name, with action
     * type "function".
     */
    private static void map(String gesture, String function) throws Exception {
        GestureDataTable row = new GestureDataTable();
        row.setGestureData(gesture, "function", function);
        store(row);
    }

    private static void store(GestureDataTable row) throws Exception {
        // get() blocks until the insert has finished, so the row exists before the home is built.
        Executors.newSingleThreadExecutor().submit(() -> FileExplorerApp.getDatabase().gestureDataDAO().insert(row)).get();
    }

    /** Two quick taps on the desktop, as the home's GestureDetector sees them. */
    private void doubleTap() {
        View desktop = home.viewPager;
        int[] at = new int[2];
        desktop.getLocationOnScreen(at);
        // The point sits 2 px inside the pager's bottom-right corner. It uses screen coordinates
        // because the events go to the activity rather than to the pager.
        float x = at[0] + desktop.getWidth() - 2, y = at[1] + desktop.getHeight() - 2;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        // Down at 0 ms, up at 50, second down at 150, up at 200. The gap between the taps is 100
        // ms, which is inside the platform's double-tap timeout.
        long[] times = {t, t + 50, t + 150, t + 200};
        for (int i = 0; i < 4; i++) {
            MotionEvent event = MotionEvent.obtain(t, times[i], actions[i], x, y, 0);
            home.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Whether the home has started an intent of the component (or the action) so far. */
    private boolean started(Object componentOrAction) {
        // Drains every intent started since the last call into startedIntents.
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            startedIntents.add(intent.getComponent());
            startedIntents.add(intent.getAction());
        }
        // A ComponentName is matched against recorded components and a String against recorded
        // actions.
        return startedIntents.contains(componentOrAction);
    }

    /** Two fingers on the desktop page coming closer (vertically, so the pager does not turn). */
    private void pinchIn() {
        View desktop = home.viewPager;
        int[] at = new int[2];
        desktop.getLocationOnScreen(at);
        // Both fingers stay on the page's vertical centre line, and y is given as a fraction of
        // the page height from its top.
        float x = at[0] + desktop.getWidth() / 2f, top = at[1], h = desktop.getHeight();
        long t = SystemClock.uptimeMillis();
        // Each row gives pointer y fractions. One finger goes down at 0.05, a second at 0.95, both
        // move to 0.15/0.85 and then 0.25/0.75, and then the second finger lifts and the first
        // lifts at 0.25. On a 2000 px page the gap shrinks from 1800 px to 1000 px.
        float[][] steps = {{0.05f}, {0.05f, 0.95f}, {0.15f, 0.85f}, {0.25f, 0.75f}, {0.25f, 0.75f}, {0.25f}};
        // Pointer-down and pointer-up carry pointer index 1 in the action bits, so they refer to
        // the second finger.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[steps[i].length];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[steps[i].length];
            for (int p = 0; p < steps[i].length; p++) {
                props[p] = new MotionEvent.PointerProperties();
                props[p].id = p;
                props[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = x;
                coords[p].y = top + h * steps[i][p];
                coords[p].pressure = 1;
                coords[p].size = 1;
            }
            // All events share the first down time t and are 200 ms apart, so they form one
            // gesture. The remaining arguments are zero except the x and y precision of 1.
            MotionEvent event = MotionEvent.obtain(t, t + 200L * i, actions[i], steps[i].length, props, coords,
                    0, 0, 1, 1, 0, 0, 0, 0);
            home.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The list in the chooser's pages whose adapter is of the class, laid out. */
    private static RecyclerView findList(View view, Class<?> adapter) {
        // Searches depth first and returns null when no list has that adapter. A match is measured
        // and laid out at an exact 1000 by 2000, so its view holders exist for the clicks that
        // follow.
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1000, 2000);
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** ChooseActionActivity for "Double tap" on the tab. */
    private static ChooseActionActivity chooseOnTab(int tab) {
        // The chooser is opened for the "Double tap" gesture, so whatever is picked in it is saved
        // for that gesture.
        Intent pick = new Intent(ApplicationProvider.getApplicationContext(), ChooseActionActivity.class)
                .putExtra("gesture_name", "Double tap");
        ChooseActionActivity chooser = Robolectric.buildActivity(ChooseActionActivity.class, pick).setup().get();
        // As used by the tests below, tab 1 is the apps tab and tab 2 the shortcuts tab.
        chooser.binding.pager.setCurrentItem(tab);
        return chooser;
    }

    @Test
    public void doubleTapRunsTheMappedFunction() throws Exception {
        map("Double tap", "Open launcher settings");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        doubleTap();
        ComponentName settings = new ComponentName(home, LauncherSettingsActivity.class);
        await(() -> started(settings));
    }

    @Test
    public void pinchInRunsTheMappedFunction() throws Exception {
        map("Pinch in", "Open system settings");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pinchIn();
        await(() -> started(Settings.ACTION_SETTINGS));
    }

    @Test
    public void doubleTapOpensTheAppChosenInTheAppsTab() throws Exception {
        HomeTest.install(ApplicationProvider.getApplicationContext(), "com.example.calendar", "Calendar");
        HomeTest.install(ApplicationProvider.getApplicationContext(), "com.example.camera", "Camera");
        ChooseActionActivity chooser = chooseOnTab(1);
        // The pager builds the apps page after setup, so the test waits until the list can be
        // found.
        await(() -> findList(chooser.binding.pager, ChooseAppActionAdapter.class) != null);
        RecyclerView apps = findList(chooser.binding.pager, ChooseAppActionAdapter.class);
        // Three entries: alpha from install() plus calendar and camera.
        assertEquals(3, apps.getAdapter().getItemCount());
        ((View) HomeTest.findText(apps, "com.example.calendar").getParent()).performClick();
        await(chooser::isFinishing);

        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        doubleTap();
        await(() -> started(new ComponentName("com.example.calendar", "com.example.calendar.Main")));
    }

    @Test
    public void lockedAppMappedToAGestureOpensOnlyWithThePin() throws Exception {
        // This row maps Double tap to alpha's main activity. With an app PIN set, the home must
        // ask for the PIN before it starts the app.
        GestureDataTable row = new GestureDataTable();
        row.setGestureData("(none)://com.example.alpha/com.example.alpha.Main", "Double tap", "app", "Alpha",
                "com.example.alpha", "com.example.alpha.Main", true, true);
        store(row);
        Prefs.setAppPin(ApplicationProvider.getApplicationContext(), "123");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        doubleTap();
        // The dialog appears while alpha has not been started, as the next assertion checks.
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ComponentName alpha = new ComponentName("com.example.alpha", "com.example.alpha.Main");
        assertFalse(started(alpha));

        ((EditText) pin.findViewById(R.id.et_userName)).setText("123");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> started(alpha));
    }

    /** LauncherApps that records the shortcut it is asked to start. */
    @Implements(LauncherApps.class)
    public static class RecordingLauncherApps extends ShadowLauncherApps {
        static String startedShortcut;

        @Implementation
        protected void startShortcut(String packageName, String shortcutId, Rect sourceBounds, Bundle options, UserHandle user) {
            // Stored as package/shortcut id, for example "com.example.alpha/compose".
            startedShortcut = packageName + "/" + shortcutId;
        }
    }

    @Test
    @Config(shadows = RecordingLauncherApps.class)
    public void doubleTapStartsTheShortcutChosenInTheShortcutsTab() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // ShortcutInfo.Builder takes its package from the context, so this wrapper attributes the
        // shortcut to alpha.
        Context alpha = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.example.alpha";
            }
        };
        shadowOf(context.getSystemService(LauncherApps.class)).addDynamicShortcut(new ShortcutInfo.Builder(alpha, "compose")
                .setShortLabel("Compose").setIntent(new Intent(Intent.ACTION_VIEW))
                .setActivity(new ComponentName("com.example.alpha", "com.example.alpha.Main")).build());
        ChooseActionActivity chooser = chooseOnTab(2);
        // The shortcuts list is laid out before the popup-shortcut list is searched. The popup
        // list's first item, the only shortcut added, is then clicked.
        findList(chooser.binding.pager, ShortcutsRecyclerViewAdapter.class);
        findList(chooser.binding.pager, PopupShortcutRecyclerViewAdapter.class)
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        await(chooser::isFinishing);

        // Cleared so a value left by an earlier test cannot satisfy the wait below.
        RecordingLauncherApps.startedShortcut = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        doubleTap();
        await(() -> "com.example.alpha/compose".equals(RecordingLauncherApps.startedShortcut));
    }

    /** Launcher settings' "Swipe down for control center" decides whether a pull down on the home opens it. */
    @Test
    public void swipeDownFollowsTheControlCentreSetting() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = HomeTest.startHomeWith("com.example.alpha");
        home = controller.get();
        swipeDown();
        // With the default setting, a pull down leaves the control center closed.
        assertFalse(home.controlCenter.isShowing());

        LauncherSettingsActivity hub = HomeTest.openSettingsHub(controller);
        android.widget.ToggleButton toggle = (android.widget.ToggleButton) hub.binding.toggleButton;
        // The click only saves once the toggle's change listener is attached, so the test waits
        // for that private field by reflection.
        await(() -> org.robolectric.util.ReflectionHelpers.getField(toggle, "mOnCheckedChangeListener") != null);
        toggle.performClick();
        // The home's first resume already stored the default "Do nothing" row: wait for the switch's own write.
        await(() -> stored("Swipe down") != null && "Open control center".equals(stored("Swipe down").getAppName()));
        // Resuming the home makes it pick up the new setting, which the next wait checks through
        // swipeDownOpensPanel.
        controller.resume();
        await(() -> home.swipeDownOpensPanel);
        swipeDown();
        org.junit.Assert.assertTrue(home.controlCenter.isShowing());
    }

    /** A finger pulled down the home. */
    private void swipeDown() {
        long t = SystemClock.uptimeMillis();
        // One finger at x 200 moves from y 100 to y 900 in four events 10 ms apart, an 800 px pull
        // in 30 ms.
        float[] ys = {100, 300, 600, 900};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            home.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, 200, ys[i], 0));
        }
    }

    /**
     * Reads the row off the main thread. Any failure becomes an AssertionError carrying the cause.
     */
    private static GestureDataTable stored(String gesture) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(gesture)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
