/*
 * Handles a tap on a clock color slot: mode 0 clears the slot's saved color, and any other mode
 * opens a picker dialog seeded from the stored color. The picker keeps hue, saturation and
 * brightness in one float array. That array is shared by three seek bars and the OK button's
 * listener, so edits made through the bars are what ColorConfirmListener receives for the same
 * slot. Cancel closes the dialog without saving.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;

public final class ClockColorClickListener implements View.OnClickListener {
    public final byte mode;
    public final ClockSettingsActivity activity;
    /**
     * Slot number narrowed to a byte: 0 picks the face's primary color, 1 the secondary, and any
     * other value the tertiary.
     */
    public final byte index;

    public ClockColorClickListener(ClockSettingsActivity clockSettingsActivity, int index, byte mode) {
        this.mode = mode;
        this.activity = clockSettingsActivity;
        this.index = (byte) index;
    }

    public final void onClick(View v) {
        byte slot = this.index;
        ClockSettingsActivity clockSettingsActivity = this.activity;
        switch (this.mode) {
            case 0:
                int[] faceNames = ClockSettingsActivity.faceNameRes;
                // Writes 0 for the slot, the same value the picker below treats as unset.
                clockSettingsActivity.saveColor(slot, 0);
                return;
            default:
                int[] faceNamesRef = ClockSettingsActivity.faceNameRes;
                ClockFace currentFace = ClockPrefs.getClockFace(clockSettingsActivity);
                int storedColor = slot == 0 ? currentFace.primaryColor : slot == 1 ? currentFace.secondaryColor : currentFace.tertiaryColor;
                // A stored 0 means no color yet, so the picker starts from -1, which as an ARGB
                // int is opaque white.
                int color = storedColor != 0 ? slot == 0 ? ClockPrefs.getClockFace(clockSettingsActivity).primaryColor : slot == 1 ? ClockPrefs.getClockFace(clockSettingsActivity).secondaryColor : ClockPrefs.getClockFace(clockSettingsActivity).tertiaryColor : -1;
                float[] hsv = new float[3];
                // colorToHSV fills hsv with hue in 0..360 and saturation and value in 0..1; white
                // gives {0, 0, 1}.
                Color.colorToHSV(color, hsv);
                ContextThemeWrapper clockSettingsDialog = new ContextThemeWrapper(clockSettingsActivity, R.style.ClockSettingsDialog);
                LinearLayout linearLayout = new LinearLayout(clockSettingsDialog);
                // 1 is vertical orientation; the padding is 24dp left and right, 8dp top and none
                // at the bottom.
                linearLayout.setOrientation(1);
                int dp = clockSettingsActivity.dp(24);
                int dp2 = clockSettingsActivity.dp(8);
                int dp3 = clockSettingsActivity.dp(24);
                linearLayout.setPadding(dp, dp2, dp3, 0);
                View view2 = new View(clockSettingsDialog);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((float) clockSettingsActivity.dp(16));
                gradientDrawable.setColor(color);
                gradientDrawable.setStroke(clockSettingsActivity.dp(1), clockSettingsActivity.getColor(R.color.hyper_divider));
                view2.setBackground(gradientDrawable);
                // Full-width, 56dp-tall preview swatch; its drawable is also handed to each seek
                // listener.
                linearLayout.addView(view2, new LinearLayout.LayoutParams(-1, clockSettingsActivity.dp(56)));
                int[] labels = {R.string.clock_set_hue, R.string.clock_set_saturation, R.string.clock_set_brightness};
                int[] maxValues = {360, 100, 100};
                for (int i = 0; i < 3; i++) {
                    TextView textView = new TextView(clockSettingsDialog);
                    textView.setText(labels[i]);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.topMargin = clockSettingsActivity.dp(14);
                    linearLayout.addView(textView, layoutParams);
                    SeekBar seekBar = new SeekBar(clockSettingsDialog);
                    seekBar.setMax(maxValues[i]);
                    // Hue maps straight onto a 0..360 bar, while saturation and brightness are
                    // scaled by 100 to fit 0..100; for white the bars start at 0, 0 and 100.
                    seekBar.setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100.0f));
                    seekBar.setContentDescription(clockSettingsActivity.getString(labels[i]));
                    seekBar.setOnSeekBarChangeListener(new SeekListener(hsv, i, gradientDrawable, (byte) 0));
                    linearLayout.addView(seekBar, new LinearLayout.LayoutParams(-1, clockSettingsActivity.dp(36)));
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(clockSettingsDialog);
                dialogBuilder.setTitle(R.string.clock_set_pick_color);
                dialogBuilder.setView(linearLayout);
                // The OK listener gets the same hsv array object as the seek listeners, so it sees
                // their latest values.
                dialogBuilder.setPositiveButton(android.R.string.ok, new ColorConfirmListener(clockSettingsActivity, slot, hsv));
                dialogBuilder.setNegativeButton(R.string.cancel, null);
                dialogBuilder.show();
        }
    }
}
