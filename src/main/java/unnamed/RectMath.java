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

    // pendAQ: UiTaskRunnable 7's cell of a dock folder's preview: the folder's built 3x3 slot (FolderGeometry.slotBounds).
    public static void cellRect(RectF rect, int index, int count, RectF out) {
        FolderGeometry.slotBounds(rect, index, out);
    }
}
