package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Which item view shows which item key (kept while the view's window has focus), and the key of
 * the item a long press started dragging.
 */
public final class DragState {
    public static String activeKey;
    public static final Map<View, String> trackedViews = new WeakHashMap<>();

    private DragState() {
    }

    /** A null key or a window without focus stops tracking the view. */
    public static void track(View view, String key, boolean focused) {
        if (key == null || !focused)
            trackedViews.remove(view);
        else
            trackedViews.put(view, key);
    }

    /** The long-pressed view's item becomes the dragged one; the view gives up its pressed look. */
    public static void beginDrag(View view) {
        String key = trackedViews.get(view);
        if (key != null)
            activeKey = key;
        view.setPressed(false);
    }
}
