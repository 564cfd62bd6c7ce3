package unnamed;

import android.widget.CompoundButton;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

/**
 * The switches of the home-screen settings, each stored under its preference key. Changes made
 * while the screen loads the stored values (restoringState) are not stored again. Labels and
 * badges change what the home draws, so the home lays its pages out again (isReloadApps).
 */
public final class HomeSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    private static final String[] KEYS = {"isLockHomeLayout", "createAppShortcutEnable", "appIconBadges", null,
            "homeRotateLandscape", "isLabelsEnabled", "isSearchBarEnabled", "showAppsButton"};
    public final HomeScreenSettingsActivity activity;
    public final byte kind;

    public HomeSettingsCheckListener(HomeScreenSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (activity.restoringState) return;
        if (kind == 3) {
            // "Swipe down for control center": BackgroundTask3 stores the "Swipe down" gesture off the main
            // thread (the switch's function when on; when off the action kept from before, or "Do nothing").
            ExecutorUtils2.execute(new BackgroundTask3(activity, isChecked ? null : HomeScreenSettingsActivity.pendingAction,
                    isChecked, activity.selectedFunction));
            return;
        }
        PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putBoolean(KEYS[kind], isChecked).apply();
        if (kind == 2 || kind == 5) PreferenceHelper.setReloadApps(activity, true);
    }
}
