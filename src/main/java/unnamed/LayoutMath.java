package unnamed;

import android.graphics.RectF;

/** Positions inside a row of cells and a box. */
public final class LayoutMath {
    private LayoutMath() {
    }

    /** The left edge of cell index in a row starting at left: left + index × (cell + gap). */
    public static float cellStart(float cell, float gap, int index, float left) {
        return left + index * (cell + gap);
    }

    /** origin + fraction of the box's height. */
    public static float fractionFrom(RectF box, float fraction, float origin) {
        return origin + box.height() * fraction;
    }
}
