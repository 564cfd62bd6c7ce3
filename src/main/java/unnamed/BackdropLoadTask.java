package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;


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
        // On the UI thread BackgroundTask2 14 shows it, unless the root moved on to another key.
        activity.runOnUiThread(new BackgroundTask2((byte) 14, loaded, activity, root, key));
    }
}
