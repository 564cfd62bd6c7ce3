package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** A {@link PorterDuffColorFilter} of one color and blend mode. */
public final class TintColorFilter extends PorterDuffColorFilter {

    /**
     * Adds nothing to the superclass; color and mode pass through unchanged.
     */
    public TintColorFilter(int color, PorterDuff.Mode mode) {
        super(color, mode);
    }
}
