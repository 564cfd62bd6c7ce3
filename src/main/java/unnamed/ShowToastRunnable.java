package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

/**
 * A toast shown on the UI thread, picked by kind. Kind 1 (FileUtils3.setWallpaperAsync): the device does not
 * let the app set a wallpaper.
 */
public final class ShowToastRunnable implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ShowToastRunnable(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ToastMaker.makeText(activity, R.string.unable_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }
}
