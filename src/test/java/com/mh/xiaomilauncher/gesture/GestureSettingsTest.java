/*
 * Drives the gesture settings screen and its action chooser under Robolectric, and checks what
 * ends up in the gesture table. GestureSettings reads the stored mappings into gesture_actions and
 * sets its adapter once they are read, so each test waits for the adapter. A tapped row starts
 * ChooseActionActivity for a result. The test builds that chooser from the very intent recorded by
 * the shadow, clicks a row in its current tab, and reads the stored row back off the main thread
 * through bg. After each test the premium flag is reset, and the shared database is closed and its
 * static field cleared.
 */
package com.mh.xiaomilauncher.gesture;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PremiumStatus;

@RunWith(RobolectricTestRunner.class)
public class GestureSettingsTest {

    @After
    public void close() {
        PremiumStatus.active = false;
        FileExplorerApp.getDatabase().close();
        FileExplorerApp.database = null;
    }

    /**
     * Runs the call on a fresh single thread and blocks for its result. The executor is shut down
     * in finally even when the call fails, and a failure surfaces from get() as an
     * ExecutionException.
     */
    private static <T> T bg(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Returns null when no row exists for the gesture, as the last test expects.
     */
    private static GestureDataTable stored(String gesture) throws Exception {
        return bg(() -> FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(gesture));
    }

    /** GestureSettings as LauncherSettings opens it. */
    private static GestureSettings openSettings() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureSettings.class);
        GestureSettings settings = Robolectric.buildActivity(GestureSettings.class, intent).setup().get();
        // The list is set up once the stored actions are read (DispatchTask2 16).
        await(() -> settings.adapter != null);
        return settings;
    }

    /** The row at position, scrolled into view. */
    private static android.view.View row(RecyclerView rv, int position) {
        // Scrolls, then measures and lays out the list at an exact 1000 by 2000 so a holder is
        // bound for the position; findViewHolderForAdapterPosition gives null for a position with
        // no bound holder.
        rv.scrollToPosition(position);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowValue(RecyclerView rv, int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_gesture_value)).getText().toString();
    }

    /** Taps a gesture row and opens the chooser with the intent the row started. */
    private static ActivityController<ChooseActionActivity> chooseFor(GestureSettings settings, int row) {
        row(settings.binding.rvGestures, row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // 43 is the request code gesture rows start the chooser with. The result later comes back
        // under the same code.
        assertEquals(43, started.requestCode);
        assertEquals(ChooseActionActivity.class.getName(), started.intent.getComponent().getClassName());
        // Building from the recorded intent carries its extras across, such as the gesture_name
        // checked in mapsAGestureToAFunction.
        return Robolectric.buildActivity(ChooseActionActivity.class, started.intent).setup();
    }

    /** Taps row position of the RecyclerView in the chooser's current tab. */
    private static void tapInTab(ChooseActionActivity chooser, int position) {
        // Only the list with id recycler found first in the pager is used, taken as the current
        // tab's list.
        row(chooser.binding.pager.findViewById(R.id.recycler), position).performClick();
    }

    @Test
    public void launcherSettingsOpensGestureSettingsOnlyForPro() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class);
        LauncherSettingsActivity hub = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();
        hub.findViewById(R.id.ll_gesture_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without premium, the click starts nothing; the looper is idled first so any posted start
        // would have run.
        assertNull(shadowOf(hub).getNextStartedActivity());

        PremiumStatus.active = true;
        hub.findViewById(R.id.ll_gesture_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GestureSettings.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsGesturesWithTheirActions() throws Exception {
        GestureDataTable row = new GestureDataTable();
        row.setGestureData("Double tap", "function", "Open app drawer");
        bg(() -> { FileExplorerApp.getDatabase().gestureDataDAO().insert(row); return null; });

        GestureSettings settings = openSettings();
        RecyclerView rv = settings.binding.rvGestures;
        await(() -> settings.gesture_actions.containsKey("Double tap"));
        // Nine gesture rows. As these tests use them, position 0 is Swipe down, 1 Swipe up, 4
        // Double tap and 6 Pinch in.
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals("Open app drawer", rowValue(rv, 4));
        // A gesture with no stored row shows "Do nothing".
        assertEquals("Do nothing", rowValue(rv, 0));
        // Each row is as tall as its content: all nine fit the list at once.
        assertEquals(9, rv.getChildCount());
    }

    @Test
    public void mapsAGestureToAFunction() throws Exception {
        GestureSettings settings = openSettings();
        ActivityController<ChooseActionActivity> chooser = chooseFor(settings, 1);
        assertEquals("Swipe up", chooser.get().gesture_name);
        // Position 7 of the chooser's current tab is "Open app drawer", as the stored row shows.
        tapInTab(chooser.get(), 7);
        await(() -> chooser.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser.get()).getResultCode());
        GestureDataTable saved = stored("Swipe up");
        assertEquals("function", saved.getGestureActionType());
        assertEquals("Open app drawer", saved.getAppName());

        // The result refreshes the list.
        shadowOf(settings).receiveResult(chooser.getIntent(), Activity.RESULT_OK, null);
        await(() -> "Open app drawer".equals(settings.gesture_actions.get("Swipe up")));
    }

    @Test
    public void clearingAMappingLeavesDoNothing() throws Exception {
        GestureDataTable row = new GestureDataTable();
        row.setGestureData("Pinch in", "function", "Open launcher settings");
        bg(() -> { FileExplorerApp.getDatabase().gestureDataDAO().insert(row); return null; });

        GestureSettings settings = openSettings();
        ActivityController<ChooseActionActivity> chooser = chooseFor(settings, 6);
        // Position 0 of the tab clears the mapping.
        tapInTab(chooser.get(), 0);
        await(() -> chooser.get().isFinishing());
        assertEquals("Do nothing", stored("Pinch in").getAppName());
        // The table still holds one row, so clearing Pinch in left a single row for that gesture.
        assertEquals(1, (int) bg(() -> FileExplorerApp.getDatabase().gestureDataDAO().getAll().size()));
    }

    @Test
    public void controlCentreFunctionsNeedTheControlCentreApp() throws Exception {
        GestureSettings settings = openSettings();
        ActivityController<ChooseActionActivity> chooser = chooseFor(settings, 0);
        // Row 8, "Lock screen", runs through the Control Center app, which is not installed.
        tapInTab(chooser.get(), 8);
        // The sleep and idle let any background work and posted results from the tap run before
        // the checks.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!chooser.get().isFinishing());
        // Row 0 is Swipe down, and nothing was stored for it because the choice was refused.
        assertNull(stored("Swipe down"));
    }
}
