/*
 * Writes each slider position straight into "iconSizeLevel", so the slider's range is the range of
 * stored levels, and flags the home for reload.
 */
package unnamed;

import android.widget.SeekBar;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

/** The icon-size slider (steps 0 to 4 of IconSizes): stores the step and has the home lay its pages out again. */
public final class HomeSettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeScreenSettingsActivity activity;
    public final byte kind;

    public HomeSettingsSeekBarListener(HomeScreenSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Returns early while the screen fills the slider from the stored level, since that
        // setProgress also fires this callback and would rewrite the value and force a reload.
        if (activity.restoringState) return;
        PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putInt("iconSizeLevel", progress).apply();
        PreferenceHelper.setReloadApps(activity, true);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
