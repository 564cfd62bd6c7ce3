package com.mh.xiaomilauncher.model;

/**
 * One theme of the catalogue: its icon pack (a zip of "<package>.png" icons, versioned by
 * updatedAt), its wallpaper and thumbnail; paid themes stay behind the pro/unlock gate.
 */
public class ThemeItem {

    public String id;
    public String name;
    public boolean isPaid;
    public String thumbImage;
    public String wallpaper;
    public IconPack iconPack;
    /** The widget colours the theme brings (colour strings), kept in theme_prefs when it is applied. */
    public String widgetFill, widgetBg1, widgetBg2, widgetTextColor, widgetEmpty;

    public static class IconPack {
        public String id;
        public String url;
        public long updatedAt;
    }
}
