/*
 * Saves the dark drawer switch to preferences and flags the settings activity that it changed;
 * while the feature is locked, the switch is flipped back silently and the unlock flow is given a
 * runnable that re-applies the choice.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/** The dark app drawer switch (pro): a locked switch flips back and the pro offer opens. */
public final class DrawerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final ToggleButton toggle;
    public final byte kind;

    public DrawerToggleListener(LauncherSettingsActivity activity, ToggleButton toggle, byte kind) {
        this.activity = activity;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (ChangeIconAction.DRAWER_DARK.needsUnlock(activity, 0)) {
            // Detaching the listener first keeps the revert below from calling onCheckedChanged
            // again.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(!isChecked);
            toggle.setOnCheckedChangeListener(this);
            // The runnable re-applies the choice, which fires this listener again.
            ChangeIconAction.DRAWER_DARK.requireUnlock(activity, () -> toggle.setChecked(isChecked));
            return;
        }
        PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putBoolean("isDarkDrawerEnabled", isChecked).apply();
        activity.darkDrawerChanged = true;
    }
}
