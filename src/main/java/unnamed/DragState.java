package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Which item view shows which item key, whether its window has focus, and the key of the item a
 * long press started dragging (only a focused window starts a drag).
 */
public final class DragState {
    public static String activeKey;
    public static final Map<View, String> trackedViews = new WeakHashMap<>();
    public static final Map<View, Boolean> focusedViews = new WeakHashMap<>();
    /** Views whose item animation runs, the last start's time (uptime) and its target (TypedAnimatorListener 9). */
    public static final WeakHashMap animatingViews = new WeakHashMap<>();
    public static long lastStartMillis;
    public static Object lastTarget;

    private DragState() {
    }

    /** A null key stops tracking the view. */
    public static void track(View view, String key, boolean focused) {
        if (key == null) {
            trackedViews.remove(view);
            focusedViews.remove(view);
        } else {
            trackedViews.put(view, key);
            focusedViews.put(view, focused);
        }
    }

    /** The long-pressed view's item becomes the dragged one; the view gives up its pressed look. */
    public static void beginDrag(View view) {
        String key = trackedViews.get(view);
        if (key != null && Boolean.TRUE.equals(focusedViews.get(view)))
            activeKey = key;
        view.setPressed(false);
    }
}
