package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

/** The hidden-apps list's result, registered by HomeScreenSettingsActivity. */
public final class HiddenAppsResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeScreenSettingsActivity activity;

    public HiddenAppsResultCallback(HomeScreenSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // AppsListActivity stores the hidden apps itself and has the home reload them.
    }
}
