package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps loaded in the background into one array (SwitchTask2 20 copies them in), then refreshed; no file shows the refresh.
 * BackgroundTask4 3 renders it in a format for the latest request (pendingIndex) to measure the compressed bytes per
 * pixel, handed back through CompressionResult (metric); no file shows the render.
 */
public abstract class BitmapSource {
    public Bitmap[] bitmaps;
    public int pendingIndex;
    public double metric;

    public abstract void refresh();

    public abstract Bitmap render(int index, int[] dimensions, Bitmap.CompressFormat format);
}
