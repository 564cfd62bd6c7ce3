package unnamed;

import android.content.Context;

/** The home's icon scale that Customize's icon-size toggle picks (ImageLoader.isLargeIcons). */
public final class IconScaleHelper {
    private IconScaleHelper() {
    }

    /** 1.2 with "Large icons" on, else 1. */
    public static float getScale(Context context) {
        return ImageLoader.isLargeIcons(context) ? 1.2f : 1f;
    }
}
