/*
 * Checks the control centre's tile grid in edit mode, driving it through a ControlCentreTest
 * fixture that builds the home before each test and closes its database after. A long press on a
 * tile switches the grid into edit mode. Touches synthesised on the grid then move a tile, and a
 * newly built MainActivity reads the saved order back. The other tests check the accessibility
 * actions a tile offers in edit mode, and the role each tile reports to accessibility services.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.panel.PanelGridView;
import com.mh.xiaomilauncher.panel.PanelTileView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In the control centre's edit mode the tiles are dragged to new places, and keep them. */
@RunWith(RobolectricTestRunner.class)
public class ControlCentreTilesTest {
    /**
     * The fixture instance whose startHome and closeDatabase bracket each test; its cc and
     * activity fields give the control centre and home used here.
     */
    private final ControlCentreTest home = new ControlCentreTest();

    @Before
    public void startHome() throws Exception {
        home.startHome();
    }

    @After
    public void closeDatabase() {
        home.closeDatabase();
    }

    /**
     * Down and event time are both now, and metaState is 0. The grid reads only the action and the
     * x and y coordinates.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void editModeReordersTilesAndKeepsTheOrder() {
        PanelGridView grid = home.cc.tileGrid;
        // An exact 400 px width makes two 200 px columns, and the unspecified height lets the grid
        // size itself. The layout call is needed so that touch coordinates fall on cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        assertEquals(0, grid.indexOf("wifi"));

        home.cc.tile("wifi").performLongClick();
        assertTrue(grid.editMode);
        // Two 200 px columns: the wifi tile goes from the first cell to the third row's second one.
        int row = grid.getDefaultRowHeight();
        // The down at x 50 and half a row lands in row 0, column 0, where wifi sits. The move to x
        // 300 and 2.5 rows is row 2, column 1, so the index is 2 × 2 + 1 = 5.
        touch(grid, MotionEvent.ACTION_DOWN, 50, row / 2f);
        touch(grid, MotionEvent.ACTION_MOVE, 300, 2.5f * row);
        touch(grid, MotionEvent.ACTION_UP, 300, 2.5f * row);
        // Every tile after wifi shifts back one place, which puts bluetooth at index 0.
        assertEquals(5, grid.indexOf("wifi"));
        assertEquals(0, grid.indexOf("bluetooth"));
        // A tap in edit mode switches nothing.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The state before the tap is recorded so the check below does not depend on the adapter's
        // default.
        boolean bluetoothWas = bluetooth.isEnabled();
        touch(grid, MotionEvent.ACTION_DOWN, 50, row / 2f);
        touch(grid, MotionEvent.ACTION_UP, 50, row / 2f);
        assertEquals(bluetoothWas, bluetooth.isEnabled());

        // Back ends edit mode, and the order has been saved by then, so a second activity built
        // from scratch sees wifi still at index 5.
        home.activity.onBackPressed();
        assertFalse(grid.editMode);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(5, again.controlCenter.tileGrid.indexOf("wifi"));
        // The second activity's executor is stopped here because the @After hook only closes the
        // fixture's database.
        again.executor.shutdownNow();
    }

    /** In edit mode a tile offers Switch, Move back and Move forward to accessibility services. */
    @Test
    public void editModeTileMovesForwardThroughItsAccessibilityAction() {
        PanelGridView grid = home.cc.tileGrid;
        View wifi = home.cc.tile("wifi");
        // Before the long press the tile exposes no actions with ids at or above this constant;
        // afterwards it exposes three.
        assertEquals(0, wifi.createAccessibilityNodeInfo().getActionList().stream().filter(a -> a.getId() >= 2147352577).count());
        wifi.performLongClick();
        AccessibilityNodeInfo info = wifi.createAccessibilityNodeInfo();
        assertEquals(3, info.getActionList().stream().filter(a -> a.getId() >= 2147352577).count());
        // Offset +4 moves the tile one place forward, from 0 to 1. Offset +3 below moves it back
        // to 0, and both calls report that they were handled.
        assertTrue(wifi.performAccessibilityAction(2147352577 + 4, null));
        assertEquals(1, grid.indexOf("wifi"));
        assertTrue(wifi.performAccessibilityAction(2147352577 + 3, null));
        assertEquals(0, grid.indexOf("wifi"));
    }

    /** A switch tile is announced as a switch with its state; a tile that only opens settings as a button. */
    @Test
    public void tilesAnnounceSwitchOrButton() throws InterruptedException {
        PanelTileView flash = home.cc.tile("flashlight");
        flash.performClick();
        // The click's effect is awaited because on may be set asynchronously.
        HomeTest.await(() -> flash.on);
        AccessibilityNodeInfo info = flash.createAccessibilityNodeInfo();
        assertEquals("android.widget.Switch", info.getClassName().toString());
        assertTrue(info.isChecked());
        // The data tile only opens settings, so it reports Button rather than Switch.
        assertEquals("android.widget.Button", home.cc.tile("data").createAccessibilityNodeInfo().getClassName().toString());
    }
}
