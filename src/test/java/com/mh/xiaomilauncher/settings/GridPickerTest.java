/*
 * Picks desktop and drawer grid sizes through GridPickerActivity, opened from the settings hub
 * that the home opens, then checks that the home lays out cells for them after resuming. The fixed
 * screen qualifier gives the desktop the same size in every run, so cell sizes can be compared by
 * integer division. pick drives one hub row from start to end, including the confirmation that the
 * desktop grid asks for.
 */
package com.mh.xiaomilauncher.settings;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Desktop and drawer grids picked from the settings hub (opened from the home), and the home following them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GridPickerTest {

    /** From the hub row, picks the option labelled label and applies it. */
    private static void pick(LauncherSettingsActivity hub, int row, String label) {
        hub.findViewById(row).performClick();
        // The hub row starts the picker, and building it from that intent keeps any extras the hub
        // put in.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class, intent).setup().get();
        findText(picker.binding.optionsContainer, label).performClick();
        picker.binding.applyButton.performClick();
        // Only the desktop grid row asks for confirmation; the drawer row finishes straight after
        // Apply.
        if (row == R.id.ll_grid_size) {
            // A desktop grid waits for the confirmation's Yes (ChangeGridSizeConfirmationDialog).
            assertEquals(false, picker.isFinishing());
            // Idling first lets the dialog be shown before it is fetched, and idling after Yes
            // lets the apply run and the picker finish.
            ShadowLooper.idleMainLooper();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void pickedGridsAreLaidOutByTheHome() throws InterruptedException {
        ActivityController<MainActivity> home = HomeTest.startHomeWith("com.example.alpha");
        MainActivity main = home.get();
        // The default desktop is four columns wide, so each cell is a quarter of the desktop
        // width, rounded down.
        assertEquals(main.desktopView.getWidth() / 4, main.desktopView.getChildAt(0).getWidth());

        LauncherSettingsActivity hub = HomeTest.openSettingsHub(home);
        pick(hub, R.id.ll_grid_size, "5 \u00d7 5");
        pick(hub, R.id.ll_app_grid_view, "5 columns");

        home.resume();
        // After 5 by 5, a desktop 1000 px wide would give cells of 200 px instead of 250, and the
        // height splits into five rows in the same way.
        waitFor(() -> main.desktopView.getChildAt(0).getWidth() == main.desktopView.getWidth() / 5);
        assertEquals(main.desktopView.getWidth() / 5, main.desktopView.getChildAt(0).getWidth());
        assertEquals(main.desktopView.getHeight() / 5, main.desktopView.getChildAt(0).getHeight());
        // The drawer's "5 columns" becomes the span count of its grid layout manager.
        assertEquals(5, ((GridLayoutManager) main.binding.recyclerViewApps.getLayoutManager()).getSpanCount());
        main.executor.shutdownNow();
    }
}
