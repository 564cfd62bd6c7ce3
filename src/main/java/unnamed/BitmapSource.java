package unnamed;

import android.graphics.Bitmap;

/** Bitmaps loaded in the background into one array (SwitchTask2 20 copies them in), then refreshed; no file shows the refresh. */
public abstract class BitmapSource {
    public Bitmap[] bitmaps;

    public abstract void refresh();
}
