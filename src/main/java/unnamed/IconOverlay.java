package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;

/**
 * What goes with an icon when a look restyles it: a badge and a background drawn over and under it
 * (either may be null), whether the result is cut to the icon shape, the shape (an adaptive icon
 * whose mask is used) and an inset in pixels.
 */
public final class IconOverlay {
    public final Bitmap badge;
    public final Bitmap background;
    public final boolean clipToShape;
    public final AdaptiveIconDrawable shape;
    public final int inset;

    public IconOverlay(Bitmap badge, Bitmap background, boolean clipToShape, AdaptiveIconDrawable shape, int inset) {
        this.badge = badge;
        this.background = background;
        this.clipToShape = clipToShape;
        this.shape = shape;
        this.inset = inset;
    }
}
