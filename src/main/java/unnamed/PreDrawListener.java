package unnamed;

import android.graphics.Matrix;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener of the home's painters; kind 2 (WallpaperBorderPainter): when the painted view
 * moved against the wallpaper since its last draw, its wallpaper fill is stale, so it is redrawn.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Object target;
    public final byte kind;
    public final Matrix scratch = new Matrix();

    public PreDrawListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        if (kind == 2) {
            WallpaperBorderPainter painter = (WallpaperBorderPainter) target;
            if (painter.usingWallpaper && painter.computeWallpaperMatrix(scratch)
                    && !scratch.equals(painter.lastWallpaperMatrix))
                painter.view.invalidate();
        }
        return true;
    }
}
