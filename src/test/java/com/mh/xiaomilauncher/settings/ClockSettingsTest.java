/*
 * Opens the clock settings the way the home does, from a clock widget's menu, then changes the
 * face and the time colour. It checks the result on both the home widget and the settings preview.
 * seekBars walks a dialog's view tree so the colour picker's sliders can be driven by position.
 * The second test stores a date colour with saveColor, resets it with the row's third control and
 * expects the layout's own colour back.
 */
package com.mh.xiaomilauncher.settings;

import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import desktop.CustomViews.DesktopWidgets;

/** The clock widget's menu on the home opens the clock settings; the face and a colour picked there redraw the widget. */
@RunWith(RobolectricTestRunner.class)
public class ClockSettingsTest {

    /**
     * The walk is depth-first in child order, so a SeekBar's index in out is its place in a
     * top-down walk of the tree.
     */
    private static void seekBars(View view, List<SeekBar> out) {
        if (view instanceof SeekBar) out.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) seekBars(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void faceAndColourReachTheHomeClock() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.desktopView != null);
        main.desktopWidgets.addLauncherWidget(DesktopWidgets.CLOCK, 0);
        waitFor(() -> !DesktopWidgets.hosts(main.desktopView).isEmpty());
        View frame = DesktopWidgets.hosts(main.desktopView).get(0);
        // The analog clock's menu opens the clock settings (its first row).
        main.desktopWidgets.addLauncherWidget(DesktopWidgets.ANALOG_CLOCK, 0);
        waitFor(() -> DesktopWidgets.hosts(main.desktopView).size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Read again after the second widget is added and queued main-thread work has run, so the
        // checks go to the host in slot 0 at this point: the digital clock added first.
        frame = DesktopWidgets.hosts(main.desktopView).get(0);
        // Row 0 of the analog clock's menu starts ClockSettingsActivity, and the settings screen
        // below is built from that started intent.
        com.mh.xiaomilauncher.WidgetsTest.pickFromWidgetMenu(DesktopWidgets.hosts(main.desktopView).get(1), 0);
        ClockSettingsActivity settings = Robolectric.buildActivity(ClockSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        settings.faces.getChildAt(1).performClick();
        // Time colour: white turned fully saturated at hue 0 is red.
        settings.swatches[0].performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        seekBars(picker.getWindow().getDecorView(), bars);
        // The second slider found in the picker is pushed to its maximum.
        bars.get(1).setProgress(100);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The digital clock is checked, not the analog one whose menu was used, so the choice must
        // reach other clock widgets too.
        TextView time = frame.findViewById(R.id.textClock_time);
        waitFor(() -> time.getCurrentTextColor() == Color.RED);
        assertEquals(Color.RED, time.getCurrentTextColor());
        assertEquals(android.graphics.Typeface.create("sans-serif-black", android.graphics.Typeface.BOLD), time.getTypeface());
        assertEquals(Color.RED, ((TextView) settings.preview.findViewById(R.id.textClock_time)).getCurrentTextColor());
        // Stops the home's background executor so its work does not run past the test.
        main.executor.shutdownNow();
    }

    @Test
    public void resetGivesTheDefaultColourBack() throws InterruptedException {
        ClockSettingsActivity settings = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();
        TextView date = settings.preview.findViewById(R.id.textClock_date);
        int layoutColour = date.getCurrentTextColor();
        // Index 1 is the date colour, the same row as swatches[1].
        settings.saveColor(1, Color.BLUE);
        waitFor(() -> date.getCurrentTextColor() == Color.BLUE);
        ((ViewGroup) settings.swatches[1].getParent()).getChildAt(2).performClick();
        waitFor(() -> date.getCurrentTextColor() == layoutColour);
        assertEquals(layoutColour, date.getCurrentTextColor());
    }
}
