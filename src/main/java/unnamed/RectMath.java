package unnamed;

import android.graphics.RectF;

/** Rect sums of the item views. */
public final class RectMath {
    private RectMath() {
    }

    /** out is rect moved by dx, dy. */
    public static void transform(RectF rect, int dx, int dy, RectF out) {
        out.set(rect);
        out.offset(dx, dy);
    }
}
