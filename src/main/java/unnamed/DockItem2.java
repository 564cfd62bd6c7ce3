package unnamed;

/**
 * One entry of the home dock (HomeDock.items): a fixed shortcut (phone, messages, browser,
 * camera, file manager, by its type) or an app (type 6) named by package and activity class.
 * The dock saves entries as JSON (DockStorage) and matches them by sameAs, not by reference.
 */
public final class DockItem2 {
    // Types: 1 phone, 2 messages, 3 browser, 4 camera, 5 file manager, 6 app, 8 folder.
    public static final int TYPE_APP = 6;
    public static final int TYPE_FOLDER = 8;

    public final int type;
    public final String packageName;
    public final String className;
    public final String label;
    public final String userId;
    public final boolean isCurrentUser;
    // A folder's name (its key); null for the other types.
    public String extra;
    // pendAQ: a dock folder's children (UiTaskRunnable 7 draws their preview); no file fills it.
    public final java.util.List<DockItem2> children = new java.util.ArrayList<>();

    public DockItem2(String packageName, String className, String label, String userId, boolean isCurrentUser, int type) {
        this.packageName = packageName;
        this.className = className;
        this.label = label;
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
        this.type = type;
    }

    /** A fixed shortcut of the given type (the default dock: 1 phone .. 5 file manager). */
    public static DockItem2 create(int type) {
        return new DockItem2(null, null, null, null, true, type);
    }

    /** An entry as DockStorage saved it, or null when it lacks a type. */
    public static DockItem2 fromJson(org.json.JSONObject o) {
        if (!o.has("type")) return null;
        DockItem2 item = new DockItem2(o.optString("pkg", null), o.optString("cls", null), o.optString("label", null),
                o.optString("user", null), o.optBoolean("current", true), o.optInt("type"));
        item.extra = o.optString("extra", null);
        return item;
    }

    public boolean isFolder() {
        return type == TYPE_FOLDER;
    }

    // Same type, package, class, profile and folder key: the one place in the dock.
    public boolean sameAs(DockItem2 other) {
        if (other == null || other.type != type || other.isCurrentUser != isCurrentUser) return false;
        return eq(packageName, other.packageName) && eq(className, other.className)
                && eq(userId, other.userId) && eq(extra, other.extra);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
