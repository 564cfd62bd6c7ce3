/*
 * Runs off the main thread, reading the wallpaper through the loader view's context and scaling it
 * into a new bitmap. It then hands the bitmap, with the blur flag and radius, to
 * BackdropLoader.deliver, which shows it on the UI thread. Any failure is only logged, and nothing
 * is delivered.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Draws the device wallpaper, centre-cropped, into a width x height bitmap for the intro's
 * backdrop. A wallpaper that cannot be read leaves the backdrop transparent.
 */
public final class BackdropTask implements Runnable {
    public final BackdropLoader loader;
    public final Resources resources;
    public final int width;
    public final int height;
    public final boolean blur;
    public final float radius;

    public BackdropTask(BackdropLoader loader, Resources resources, int width, int height, boolean blur, float radius) {
        this.loader = loader;
        this.resources = resources;
        this.width = width;
        this.height = height;
        this.blur = blur;
        this.radius = radius;
    }

    @Override
    public final void run() {
        try {
            // BackdropLoader.release nulls the view, so a released loader ends the task before any
            // drawing.
            if (this.loader.view == null) {
                return;
            }
            Drawable wallpaper = WallpaperManager.getInstance(this.loader.view.getContext()).getDrawable();
            if (wallpaper == null) {
                return;
            }
            // Drawables without an intrinsic size report -1, so the floor of 1 keeps the scale
            // division positive.
            int dw = Math.max(1, wallpaper.getIntrinsicWidth());
            int dh = Math.max(1, wallpaper.getIntrinsicHeight());
            // Scaled so the wallpaper covers the whole backdrop, then centred.
            float scale = Math.max(this.width / (float) dw, this.height / (float) dh);
            // Example: a 1080x1920 wallpaper into 540x540 gives scale max(0.5, 0.28125) = 0.5, so
            // 540x960, and top (540-960)/2 = -210 crops evenly.
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            int left = (this.width - sw) / 2;
            int top = (this.height - sh) / 2;
            wallpaper.setBounds(left, top, left + sw, top + sh);
            wallpaper.draw(new Canvas(bitmap));
            this.loader.deliver(bitmap, this.blur, this.radius);
        } catch (Exception | OutOfMemoryError e) {
            Log.w("IntroActivity", "Could not load the backdrop: " + e.getMessage());
        }
    }
}
