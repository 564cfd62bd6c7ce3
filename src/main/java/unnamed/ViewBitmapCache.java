package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/** Gives a menu row the part of the home's background picture that lies behind it (a frosted row). */
public final class ViewBitmapCache {
    private ViewBitmapCache() {
    }

    public static void apply(View view, Bitmap bitmap) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int x = Math.max(0, Math.min(at[0], bitmap.getWidth() - 1));
        int y = Math.max(0, Math.min(at[1], bitmap.getHeight() - 1));
        int width = Math.min(view.getWidth(), bitmap.getWidth() - x);
        int height = Math.min(view.getHeight(), bitmap.getHeight() - y);
        if (width <= 0 || height <= 0) return;
        BitmapDrawable part = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(bitmap, x, y, width, height));
        part.setAlpha(200);
        view.setBackground(part);
    }
}
