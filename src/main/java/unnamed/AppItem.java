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
}
