/*
 * Queues a themed icon render on a background executor, but only while the activity is alive, the
 * source bitmap is not recycled, and the icon pack captured at creation is still the applied one.
 * It builds an IconComposer from the activity, a fresh ActivityTask, the display density and the
 * theme-icon-background preference. It then passes that composer, the stored bitmaps and the scale
 * to an IconRenderTask.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class ThemeApplyRunnable implements Runnable {
    public final MainActivity activity;
    public final Bitmap bitmap;
    public final String iconPackId;
    public final Bitmap iconBitmap;
    public final Bitmap overlay;
    public final float scale;

    public ThemeApplyRunnable(MainActivity activity, Bitmap bitmap, String iconPackId, Bitmap iconBitmap, Bitmap overlay, float scale) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.iconPackId = iconPackId;
        this.iconBitmap = iconBitmap;
        this.overlay = overlay;
        this.scale = scale;
    }

    @Override
    public final void run() {
        boolean flag = MainActivity.active;
        MainActivity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Bitmap bitmap = this.bitmap;
            if (!bitmap.isRecycled()) {
                // A locally applied pack is identified as "local:" plus its id; otherwise the
                // stored package name is used. The captured iconPackId must be formed the same way
                // to match, and a null current id never matches.
                String currentIconPackId = LocalThemeIconCache.getAppliedPackId(activity) != null ? "local:" + LocalThemeIconCache.getAppliedPackId(activity) : PreferenceHelper.getStoredPackageName(activity);
                // Only render if the icon pack has not changed in the meantime
                if (this.iconPackId.equals(currentIconPackId)) {
                    ActivityTask helper = new ActivityTask(activity, (byte) 0);
                    IconComposer config = new IconComposer();
                    config.activity = activity;
                    config.helper = helper;
                    config.density = activity.getResources().getDisplayMetrics().density;
                    config.useBackground = PreferenceHelper.isUseThemeIconBackground(activity);
                    // The activity state is checked a second time just before the render task is
                    // submitted.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // The target icon size is 72 dp converted to pixels, rounded; for example,
                        // density 2.75 gives 198.
                        int round = Math.round(config.density * 72.0f);
                        Bitmap iconBitmap = this.iconBitmap;
                        Bitmap overlay = this.overlay;
                        float scale = this.scale;
                        ExecutorUtils2.execute(new IconRenderTask(config, round, bitmap, iconBitmap, overlay, scale));
                    }
                }
            }
        }
    }
}
