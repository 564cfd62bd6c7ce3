package unnamed;

import android.graphics.Bitmap;

/** A snapshot of a collage for rendering off the main thread. */
public final class CollageParams {
    public float[][] cells;
    public Bitmap[] bitmaps;
    public float[] scales;
    public float[] offsetsX;
    public float[] offsetsY;
    public int ratio;
    public int spacing;
    public int corners;
    public int background;
}
