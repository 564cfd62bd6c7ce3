package unnamed;

/**
 * A row of the change-icon picker (LauncherActionRunnable 5): its view type, the pack drawable's id (0 for a theme
 * icon), its position in the offered icons, its name and, for a theme icon, the theme icon's name.
 */
public final class IconPickerItem {
    public final int type;
    public final int resId;
    public final int index;
    public final String name;
    public final String themeIconName;

    public IconPickerItem(int type, int resId, int index, String name, String themeIconName) {
        this.type = type;
        this.resId = resId;
        this.index = index;
        this.name = name;
        this.themeIconName = themeIconName;
    }
}
