package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Icon pictures composed with the home's wallpaper. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * A size x size picture of the wallpaper's centre, shrunk (which softens it), with the given
     * picture laid over it half see-through and the corners rounded as the home's icons are; null
     * when it cannot be made.
     */
    public static Bitmap composeOnBackground(Context context, Bitmap picture, Bitmap wallpaper, int size) {
        try {
            int side = Math.min(wallpaper.getWidth(), wallpaper.getHeight());
            if (side <= 0) return null;
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            int left = (wallpaper.getWidth() - side) / 2, top = (wallpaper.getHeight() - side) / 2;
            canvas.drawBitmap(wallpaper, new Rect(left, top, left + side, top + side), new Rect(0, 0, size, size), paint);
            paint.setAlpha(150);
            canvas.drawBitmap(picture, null, new Rect(0, 0, size, size), paint);
            Bitmap rounded = ThemedIconUtils.roundCorners(size, out);
            if (rounded != null && rounded != out) out.recycle();
            return rounded != null ? rounded : out;
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }
}
