/*
 * Builds the clock widget's settings screen: a preview of the widget inflated into a frame, a row
 * of face chips, and one row per colour slot with a swatch and a reset. Each change is written to
 * ClockPrefs and then a ClockSettingsTask runs on its own thread (kind 0 after a face or colour,
 * kind 2 for reset-all). refreshAllClocks repaints the preview, the chip highlight and the
 * swatches from the stored ClockFace. It reads preview, faces and swatches, so it can only run
 * after onCreate has built them.
 */
package com.mh.xiaomilauncher.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import unnamed.BaseActivity;
import unnamed.ClockColorClickListener;
import unnamed.ClockFace;
import unnamed.ClockPrefs;
import unnamed.ClockSettingsTask;
import unnamed.ClockWidgetHelper;

/**
 * The clock widget's settings, opened from the widget's menu on the home: the face, and the time,
 * date and background colours (each picked in an HSV dialog or reset), shown on a preview of the
 * widget; the home's clock widgets are redrawn after each change.
 */
public class ClockSettingsActivity extends BaseActivity {
    /** The faces' names, by face index (ClockFace.style). */
    public static final int[] faceNameRes = {R.string.clock_face_classic, R.string.clock_face_bold, R.string.clock_face_light};
    /**
     * The colour names by slot; index 0..2 matches the swatches array and the fixed 3 in both slot
     * loops, so adding a slot means changing all of them.
     */
    private static final int[] colorNameRes = {R.string.clock_color_primary, R.string.clock_color_secondary, R.string.clock_color_tertiary};

    public View preview;
    public LinearLayout faces;
    public final View[] swatches = new View[3];

    /**
     * Converts dp to pixels by the screen density, rounded: 16 dp at density 2.75 gives 44 px.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_settings);
        findViewById(R.id.clock_settings_back).setOnClickListener(v -> finish());
        // Inflated with the frame as parent so the layout params resolve, but not attached
        // (false); the next line adds it.
        preview = LayoutInflater.from(this).inflate(R.layout.clock_widget, (FrameLayout) findViewById(R.id.clock_settings_preview), false);
        ((FrameLayout) findViewById(R.id.clock_settings_preview)).addView(preview);
        faces = findViewById(R.id.clock_settings_faces);
        for (int i = 0; i < faceNameRes.length; i++) {
            // A final copy of i for the click lambda, since the loop variable keeps changing.
            final int face = i;
            TextView chip = new TextView(this);
            chip.setText(faceNameRes[i]);
            chip.setPadding(dp(16), dp(10), dp(16), dp(10));
            chip.setOnClickListener(v -> {
                // The chip's index is what gets stored, the same index refreshAllClocks compares
                // with ClockFace.style to highlight a chip.
                ClockPrefs.getPreferences(this).edit().putInt("face", face).apply();
                // The task runs on a new thread, so the tap returns at once.
                new Thread(new ClockSettingsTask(this, (byte) 0)).start();
            });
            faces.addView(chip);
        }
        LinearLayout colors = findViewById(R.id.clock_settings_colors);
        for (int slot = 0; slot < 3; slot++) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(8), 0, dp(8));
            TextView label = new TextView(this);
            label.setText(colorNameRes[slot]);
            // Width 0 with weight 1 makes the label take the row's free width, pushing the swatch
            // and the reset to the end.
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            swatches[slot] = new View(this);
            // The swatch and the reset share ClockColorClickListener with the slot index; kind 1
            // is the swatch's, kind 0 the reset's.
            swatches[slot].setOnClickListener(new ClockColorClickListener(this, slot, (byte) 1));
            row.addView(swatches[slot], new LinearLayout.LayoutParams(dp(36), dp(36)));
            TextView reset = new TextView(this);
            reset.setText(R.string.clock_color_reset);
            reset.setPadding(dp(16), dp(8), 0, dp(8));
            reset.setOnClickListener(new ClockColorClickListener(this, slot, (byte) 0));
            row.addView(reset);
            colors.addView(row);
        }
        // Reset-all is kind 2 of the same task.
        findViewById(R.id.clock_settings_reset_all).setOnClickListener(v -> new Thread(new ClockSettingsTask(this, (byte) 2)).start());
        // Draws the stored look once every view above exists.
        refreshAllClocks();
    }

    /** Stores the slot's colour (0 = unset) and has the clocks redrawn. */
    public final void saveColor(int slot, int color) {
        // One key per slot, e.g. slot 1 is stored as "color_1".
        ClockPrefs.getPreferences(this).edit().putInt("color_" + slot, color).apply();
        new Thread(new ClockSettingsTask(this, (byte) 0)).start();
    }

    /** Shows the stored look on the preview, the face chips and the colour swatches. */
    public final void refreshAllClocks() {
        // Returns early once the screen is finishing or destroyed, so a late call touches no views
        // of a closed screen.
        if (isFinishing() || isDestroyed()) return;
        ClockWidgetHelper.apply(this, preview);
        ClockFace face = ClockPrefs.getClockFace(this);
        for (int i = 0; i < faces.getChildCount(); i++) {
            // Only the chip whose index equals face.style gets the wash; the rest get 0
            // (transparent), and a style outside 0..2 highlights none.
            faces.getChildAt(i).setBackgroundColor(i == face.style ? getColor(R.color.hyper_wash) : 0);
        }
        // Primary, secondary, tertiary, in slot order 0..2.
        int[] stored = {face.primaryColor, face.secondaryColor, face.tertiaryColor};
        for (int slot = 0; slot < 3; slot++) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            // An unset colour (0) shows as white (-1 is 0xFFFFFFFF).
            swatch.setColor(stored[slot] != 0 ? stored[slot] : -1);
            // A divider-coloured 1 dp ring keeps a white swatch visible on the page.
            swatch.setStroke(dp(1), getColor(R.color.hyper_divider));
            swatches[slot].setBackground(swatch);
        }
    }
}
