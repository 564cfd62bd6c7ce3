package unnamed;

/**
 * The newer home's item as AppIconLoader draws it (written from AppIconLoader.kt's themeIcon and
 * loadOwnDrawable, the members of it they read): its kind (type: the index in ItemKinds.TYPES; 7 a
 * built-in launcher item), the package or launcher key it stands for, the theme package and the
 * drawable name it takes there, and the glyph resource its icon was drawn from (0 for none).
 */
public class AppItem {
    public int type;
    public String packageName;
    public String themePackage;
    public String themeIconName;
    public int glyphRes;
    // pendAU: what AppIconLoader's scaleAndShadow, launcherAppsButton and loadFromRules read and set: whether the icon
    // gets the icon shape, the app's launcher activity and whether the system draws it, a folder's items, the
    // drawable name of this app an item may fall back to, and whether a theme icon is tried.
    public boolean applyShape;
    public boolean hasSystemIcon;
    public String className;
    public boolean isLauncherApp;
    public java.util.List<?> folderChildren;
    public String iconResName;
    public boolean useTheme;
}
