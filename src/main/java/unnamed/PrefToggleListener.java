/*
 * Saves a settings switch as the user flips it: each checked change is written straight to the
 * default preferences file, under the key that the listener's kind selects.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/** Plain on/off settings: 0 push notifications, 1 start the launcher on boot, 2 live mode. */
public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Indexed by kind, so kind must be 0 to 2; any other kind makes onCheckedChanged throw an
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] KEYS = {"isPushNotiEnabled", "isStartLauncherEnabled", "isLiveModeEnabled"};
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public PrefToggleListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // apply updates the in-memory values at once and writes the file in the background.
        PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putBoolean(KEYS[kind], isChecked).apply();
    }
}
