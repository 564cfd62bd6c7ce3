/*
 * Click handler for the about screen, with behavior chosen by the action byte. Action 0 closes the
 * activity. Action 1 opens the system app-details settings page for this app's own package. Any
 * other value opens the store listing through openPlayStore.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.HomeScreenAboutActivity;

public final class AboutButtonListener implements View.OnClickListener {

    public final byte action;
    public final HomeScreenAboutActivity activity;


    public AboutButtonListener(HomeScreenAboutActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                int requestCode = HomeScreenAboutActivity.DEFAULT_MODE;
                this.activity.finish();
            }
            case 1 -> {
                int requestCode = HomeScreenAboutActivity.DEFAULT_MODE;
                try {
                    // The Uri has the form package:<this package name> with no fragment. If
                    // starting the settings screen throws, a toast saying the feature is not
                    // supported is shown instead of letting the click crash.
                    this.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.activity.getPackageName(), (String) null)));
                } catch (Exception e) {
                    ToastMaker.makeText(this.activity, R.string.feature_not_supported, 1).show();
                }
            }
            default -> HomeScreenAboutActivity.openPlayStore(this.activity);
        }
    }
}
