package unnamed;

import android.content.Intent;

import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.SplashActivity;

/**
 * The start hop after the splash delay. Kind 0 (from onCreate) opens the intro on a first launch and
 * the home otherwise; kind 1 (after a new intent, whose "screen" extra is already saved) opens the
 * home. The splash then finishes.
 */
public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    public final byte kind;

    public SplashRunnable(SplashActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SplashActivity splash = this.activity;
        if (this.kind == 0 && PreferenceHelper.isFirstLaunch(splash)) {
            splash.startActivity(new Intent(splash, IntroActivity.class));
        } else {
            splash.startActivity(new Intent(splash, MainActivity.class));
        }
        splash.finish();
    }
}
