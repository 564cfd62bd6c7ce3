package unnamed;

// Members of LauncherViewUtils kept verbatim but out of the build (on the exclusion list): nothing calls
// them, and they need classes no file holds (ax3, ScrollFadeUpdater, FilteredBitmapDrawable,
// BackdropLoadTask, LauncherPreferences, AppListContext, the coroutine launch helpers).

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.io.File;

import static unnamed.LauncherViewUtils.cachedBackdrop;
import static unnamed.LauncherViewUtils.cachedBackdropKey;

final class LauncherViewUtilsPending {
    // Returns the absolute value of the combined term; 0 when fewer than six values are given.
    public static float affineScale(float[] matrix) {
        if (matrix.length < 6) return 0.0f;
        // Only the first six entries are read; any extra entries are ignored.
        float a = matrix[0];
        float b = matrix[1];
        float c = matrix[2];
        float d = matrix[3];
        float e = matrix[4];
        float f = matrix[5];
        float scale = ax3.v(a, f, c * f + (b * e + a * d) - d * e - b * c, 0.5f);
        return scale < 0.0f ? -scale : scale;
    }

    public static void bindScrollFade(ScrollView scroll, View top, View topDivider, View bottomDivider) {
        float density = scroll.getResources().getDisplayMetrics().density;
        ScrollFadeUpdater update = new ScrollFadeUpdater(scroll, top, topDivider, bottomDivider, density);

        // Both dividers start fully transparent until the listener below reacts to a scroll.
        topDivider.setAlpha(0.0f);
        bottomDivider.setAlpha(0.0f);

        scroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(update, (byte) 1));
    }

    public static LayerDrawable createWashedBackground(Activity context, Bitmap bitmap) {
        Resources resources = context.getResources();
        BitmapDrawable img = new FilteredBitmapDrawable(resources, bitmap, (byte) 3);
        img.getPaint().setFilterBitmap(true);
        // Layers draw bottom to top, so the wash color covers the wallpaper image.
        Drawable[] layers = new Drawable[]{img, new ColorDrawable(context.getColor(R.color.hyper_wash))};
        return new LayerDrawable(layers);
    }

    public static void applyHyperBackdrop(Activity context, View root) {
        // An empty key means no blurred wallpaper applies, and the page gets the plain color.
        String key = "";
        // Any failure while building the key leaves it empty, which falls back to the plain color.
        try {
            if (LauncherPreferences.isStaticBlurEnabled(context) && WallpaperUtils.hasAppliedWallpaper(context) && !LauncherPreferences.isVideoActive(context) && !LauncherPreferences.is3dActive(context)) {
                String path = LauncherPreferences.getLocalWallpaperPath(context);
                File file = new File(path);
                // Including lastModified makes a replaced file at the same path produce a new key.
                key = path + ":" + file.lastModified();
            }
        } catch (Exception e) {
        }

        // Skip the work when the view already shows this backdrop.
        if (key.equals(root.getTag(R.id.hyper_backdrop_key))) {
            return;
        }
        // The tag is set before the asynchronous load, so repeat calls with the same key return
        // early while loading is still in progress.
        root.setTag(R.id.hyper_backdrop_key, key);

        if (key.isEmpty()) {
            root.setBackgroundColor(context.getColor(R.color.hyper_page));
            return;
        }

        Bitmap bitmap = (cachedBackdropKey.equals(key) && cachedBackdrop != null && !cachedBackdrop.isRecycled()) ? cachedBackdrop : null;
        if (bitmap != null) {
            root.setBackground(createWashedBackground(context, bitmap));
            return;
        }
        // The plain color shows until the background task finishes.
        root.setBackgroundColor(context.getColor(R.color.hyper_page));
        Context applicationContext = context.getApplicationContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        // The loader receives the application context alongside the activity and root, plus the
        // screen size in pixels.
        ExecutorUtils2.execute(new BackdropLoadTask(applicationContext, width, height, context, key, root));
    }

    public static void styleTitle(AppListContext at, TextView title) {
        title.setTextColor(at.getColor(R.color.hyper_ink));
        title.setTextSize(2, 22);
        title.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static final void launchUndispatched(TaskScope scope, StateSource source, StateCallback callback) {
        LaunchBlock block = new LaunchBlock(source, callback, null, (byte) 10);
        TaskLaunchers.launch(scope, StartMode.UNDISPATCHED, block, 1);
    }
}
