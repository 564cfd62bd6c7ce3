package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/** Kind 4: once a menu row has a size (or changes it), it takes its part of the background picture (ViewBitmapCache). */
public final class BitmapLayoutListener implements View.OnLayoutChangeListener {
    public final Bitmap bitmap;
    public final byte kind;

    public BitmapLayoutListener(Bitmap bitmap, byte kind) {
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left > 0 && bottom - top > 0 && !bitmap.isRecycled()) {
            ViewBitmapCache.apply(v, bitmap);
        }
    }
}
