package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mh.apps.m.launcher.R;

/**
 * Loads a settings page's backdrop off the main thread (LauncherViewUtils.applyHyperBackdrop): the
 * applied wallpaper blurred to the screen's aspect, kept as the shared cached backdrop under its key,
 * then shown washed on the page's root unless the root has moved on to another key meanwhile.
 */
public final class BackdropLoadTask implements Runnable {
    public final Context appContext;
    public final int width;
    public final int height;
    public final Activity activity;
    public final String key;
    public final View root;

    public BackdropLoadTask(Context appContext, int width, int height, Activity activity, String key, View root) {
        this.appContext = appContext;
        this.width = width;
        this.height = height;
        this.activity = activity;
        this.key = key;
        this.root = root;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        synchronized (LauncherViewUtils.backdropLock) {
            bitmap = WallpaperUtils.blurredWallpaper(appContext, width, height);
            if (bitmap != null) {
                LauncherViewUtils.cachedBackdrop = bitmap;
                LauncherViewUtils.cachedBackdropKey = key;
            }
        }
        if (bitmap == null) return;
        Bitmap loaded = bitmap;
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed() && key.equals(root.getTag(R.id.hyper_backdrop_key))) {
                root.setBackground(LauncherViewUtils.createWashedBackground(activity, loaded));
            }
        });
    }
}
