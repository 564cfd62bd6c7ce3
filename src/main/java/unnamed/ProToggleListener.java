package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.dialogs.TakePinToShowHiddenApps;

/**
 * The PIN-guarded switches: "show hidden apps" (built with prefs first) and "lock the file manager"
 * (built with the toggle first; pro). A change needs the PIN; with no PIN set it flips back.
 */
public final class ProToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final SharedPreferences prefs;
    public final ToggleButton toggle;
    public final boolean isHideApps;

    public ProToggleListener(LauncherSettingsActivity activity, SharedPreferences prefs, ToggleButton toggle) {
        this.activity = activity;
        this.prefs = prefs;
        this.toggle = toggle;
        this.isHideApps = true;
    }

    public ProToggleListener(LauncherSettingsActivity activity, ToggleButton toggle, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
        this.toggle = toggle;
        this.isHideApps = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A flip back to the stored state (a wrong PIN or a cancel) asks nothing.
        boolean stored = isHideApps ? PreferenceHelper.isShowHiddenApp(activity) : PreferenceHelper.isLockFileManager(activity);
        if (isChecked == stored) return;
        if (!isHideApps && ChangeIconAction.LOCK_FILE_MANAGER.needsUnlock(activity, 0)) {
            flipBack(isChecked);
            ChangeIconAction.LOCK_FILE_MANAGER.requireUnlock(activity, () -> { });
            return;
        }
        if (PreferenceHelper.getHideAppPin(activity).isEmpty()) {
            flipBack(isChecked);
            ToastMaker.makeText(activity, R.string.set_pin, Toast.LENGTH_SHORT).show();
            return;
        }
        new TakePinToShowHiddenApps(activity, prefs, toggle, isHideApps, activity.getString(R.string.enter_pin), isChecked)
                .showDialog();
    }

    private void flipBack(boolean isChecked) {
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(!isChecked);
        toggle.setOnCheckedChangeListener(this);
    }
}
