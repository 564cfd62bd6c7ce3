package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Renders one icon the way an icon pack draws it, at size x size pixels: the pack's background
 * (when the composer uses backgrounds), the icon shrunk by scale in its middle, the pack's overlay
 * on top. No file shows what the rendered icon is for; it is kept in icon.
 */
public final class IconRenderTask implements Runnable {
    public final IconComposer config;
    public final int size;
    public final Bitmap bitmap;
    public final Bitmap background;
    public final Bitmap overlay;
    public final float scale;
    public Bitmap icon;

    public IconRenderTask(IconComposer config, int size, Bitmap bitmap, Bitmap background, Bitmap overlay, float scale) {
        this.config = config;
        this.size = size;
        this.bitmap = bitmap;
        this.background = background;
        this.overlay = overlay;
        this.scale = scale;
    }

    @Override
    public void run() {
        if (bitmap.isRecycled()) return;
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF full = new RectF(0, 0, size, size);
        if (config.useBackground && background != null && !background.isRecycled()) {
            canvas.drawBitmap(background, null, full, paint);
        }
        float inset = size * (1f - scale) / 2f;
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(inset, inset, size - inset, size - inset), paint);
        if (overlay != null && !overlay.isRecycled()) {
            canvas.drawBitmap(overlay, null, full, paint);
        }
        icon = out;
    }
}
