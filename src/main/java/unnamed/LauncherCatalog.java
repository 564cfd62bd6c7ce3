package unnamed;

import android.content.Context;

/** Looks up the tools and categories named by home-screen keys. */
public final class LauncherCatalog {
    private LauncherCatalog() {
    }

    /** The tool whose name() is name, or null when it is unknown or has no page. */
    public static IconKind findTool(Context context, String name) {
        for (IconKind kind : IconKind.values()) {
            if (kind.name().equals(name)) return com.mh.xiaomilauncher.tools.ToolActivity.isAvailable(kind) ? kind : null;
        }
        return null;
    }

    public static ToolCategory findCategory(Context context, String name) {
        for (ToolCategory category : ToolCategory.values()) {
            if (category.name().equals(name)) return category;
        }
        return null;
    }
}
