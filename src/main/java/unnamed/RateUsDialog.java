package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

/** "Rate us": opens the app's page in the Play Store (the web page when the store is missing). */
public final class RateUsDialog {
    private RateUsDialog() {
    }

    public static void openStore(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (RuntimeException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (RuntimeException e2) {
                ToastMaker.makeText(activity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
            }
        }
    }
}
