/*
 * Stores a settings switch's new state, choosing the preference store and key by kind. Kind 0
 * writes to the blur preferences, and kinds 1 and 2 write to the preferences of the application
 * context. Every other kind hands the value to SettingsRunnable kind 2 on AsyncTask's shared
 * thread pool instead of writing it here.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.CompoundButton;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * Toggles of the settings hub: 0 live blur, 1 extra option, 2 the debug "unlock pro" switch,
 * 3 swipe down opens the control center.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public ToggleListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                PreferenceHelper.getBlurPreferences(activity).edit().putBoolean("liveBlurEnabled", isChecked).apply();
                break;
            case 1:
                PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putBoolean("isExtraOptionEnabled", isChecked).apply();
                break;
            case 2:
                PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putBoolean("debug_unlock_pro", isChecked).apply();
                // The badges are refreshed right after the flag is stored, so they match the
                // switch straight away.
                activity.updateProBadges();
                break;
            // This branch catches every kind other than 0, 1 and 2, and the work runs off the main
            // thread.
            default:
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new SettingsRunnable(activity, isChecked, (byte) 2));
                break;
        }
    }
}
