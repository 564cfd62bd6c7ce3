package unnamed;

import android.graphics.Bitmap;

/**
 * A wallpaper maker (SolverTask kind 18 renders its bitmap off the UI thread, sets it as the wallpaper and posts the
 * outcome as SortReverseAction kind 7). How it renders a spec no file shows.
 */
public abstract class WallpaperTool {
    public abstract Bitmap renderBitmap(WallpaperSpec spec);
}
