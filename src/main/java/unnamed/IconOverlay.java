package unnamed;

import android.graphics.drawable.AdaptiveIconDrawable;

/**
 * What goes with an icon when a look restyles it: the app it stands for (package and class, null
 * for a sample or a shortcut), whether the result is cut to the icon shape, the shape (an adaptive
 * icon whose mask is used) and an inset in pixels.
 */
public final class IconOverlay {
    public final String packageName;
    public final String className;
    public final boolean clipToShape;
    public final AdaptiveIconDrawable shape;
    public final int inset;

    public IconOverlay(String packageName, String className, boolean clipToShape, AdaptiveIconDrawable shape, int inset) {
        this.packageName = packageName;
        this.className = className;
        this.clipToShape = clipToShape;
        this.shape = shape;
        this.inset = inset;
    }
}
