package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The notification counts the home shows as badges, by badge key, and the item views attached to
 * a window that show them.
 */
public final class BadgeRegistry {
    public static final Map<String, Integer> counts = new HashMap<>();
    public static final Map<VisibilityAware, Boolean> attachedViews = new WeakHashMap<>();

    private BadgeRegistry() {
    }

    /** An app's key, or for one of its shortcuts (flag set) the key followed by the shortcut's id. */
    public static String keyFor(String key, String shortcutId, boolean shortcutFlag) {
        if (!shortcutFlag || shortcutId == null || shortcutId.isEmpty())
            return key;
        return key + "/" + shortcutId;
    }
}
