package unnamed;

/**
 * The desktop's stored item types (ViewItem.type) as the newer home's items number them
 * (AppItem.type is the index in TYPES), and the item menu each kind gets (HomeLongClickListener
 * mode 1): 0 an app's menu, 2 a folder's, 3-5 a shortcut's, 6 a system icon's; -1 none.
 */
public final class ItemKinds {
    /** 2 is an empty cell, which gets no menu. */
    public static final String[] TYPES = {"AppIcon", "AppAdIcon", "AppEmpty", "AppFolderIcon", "FileFolderIcon",
            "SystemIcon", "LockedAppFolderIcon", "HiddenAppFolderIcon"};
    private static final int[] MENUS = {0, 0, -1, 2, 3, 6, 6, 6};

    private ItemKinds() {
    }

    public static int typeOf(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) return i;
        }
        // Any other stored type is a shortcut.
        return 4;
    }

    public static int fromKind(int type) {
        return type >= 0 && type < MENUS.length ? MENUS[type] : -1;
    }
}
