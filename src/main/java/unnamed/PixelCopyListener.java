package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/** The window copy of the home arrived: the picture (or null on failure) goes to the snapshot callback. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final ThemeCustomizer customizer;
    public final Bitmap bitmap;
    public final int[] location;
    public final SnapshotCallback callback;

    public PixelCopyListener(ThemeCustomizer customizer, Bitmap bitmap, int[] location, SnapshotCallback callback) {
        this.customizer = customizer;
        this.bitmap = bitmap;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public void onPixelCopyFinished(int result) {
        if (result == PixelCopy.SUCCESS) {
            callback.onSnapshot(bitmap);
        } else {
            bitmap.recycle();
            callback.onSnapshot(null);
        }
    }
}
