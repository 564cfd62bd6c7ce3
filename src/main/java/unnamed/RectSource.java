package unnamed;

import android.graphics.RectF;

/** Fills a rect in screen coordinates (where a dragged picture settles). */
public interface RectSource {
    void fillRect(RectF out);
}
