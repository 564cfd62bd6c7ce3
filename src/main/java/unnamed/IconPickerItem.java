package unnamed;

/**
 * A row of the change-icon picker (LauncherActionRunnable 5 makes them; ThemeIconAdapter's view type 0, kept out,
 * reads them under these names): an app drawable's id (0: none), the icon pack drawable's id (0 for a theme icon),
 * its position in the offered icons (the tag of its cached bitmap), its name and, for a theme icon, the local pack
 * file it is read from (null for a pack icon).
 */
public final class IconPickerItem {
    public final int drawableId;
    public final int packResId;
    public final int tag;
    public final String name;
    public final String fileName;

    public IconPickerItem(int drawableId, int packResId, int tag, String name, String fileName) {
        this.drawableId = drawableId;
        this.packResId = packResId;
        this.tag = tag;
        this.name = name;
        this.fileName = fileName;
    }
}
