package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The notification counts the home shows as badges, by badge key, and the item views attached to
 * a window that show them.
 */
public final class BadgeRegistry {
    /** Swapped whole for a new map when the counts change (SwitchRunnable 6). */
    public static Map<String, Integer> counts = new HashMap<>();
    public static final Map<VisibilityAware, Boolean> attachedViews = new WeakHashMap<>();

    private BadgeRegistry() {
    }

    /** Tells every attached view to redraw its badge. */
    public static void notifyListeners() {
        for (VisibilityAware view : new ArrayList<>(attachedViews.keySet())) {
            view.updateBadge();
        }
    }

    /** An app's key, or for one of its shortcuts (flag set) the key followed by the shortcut's id. */
    public static String keyFor(String key, String shortcutId, boolean shortcutFlag) {
        if (!shortcutFlag || shortcutId == null || shortcutId.isEmpty())
            return key;
        return key + "/" + shortcutId;
    }
}
