/*
 * Fixed list of tool groups, each carrying a title string resource, an icon drawable resource and
 * a colour. Declaration order is ordinal order, so values() returns the groups in the order
 * written here.
 */
package unnamed;

import com.mh.apps.m.launcher.R;

/** The groups of the tools screen; ExploreActivity shows one tile each. */
public enum ToolCategory {
    /**
     * Colours are ARGB ints with alpha 0xFF, so every group colour is fully opaque.
     */
    STUDY(R.string.tool_cat_study, R.drawable.tool_cat_study, 0xFF3F51B5),
    EVERYDAY(R.string.tool_cat_everyday, R.drawable.tool_cat_everyday, 0xFF009688),
    MONEY(R.string.tool_cat_money, R.drawable.tool_cat_money, 0xFF4CAF50),
    HEALTH(R.string.tool_cat_health, R.drawable.tool_cat_health, 0xFFE91E63),
    PHOTO(R.string.tool_cat_photo, R.drawable.tool_cat_photo, 0xFFFF9800),
    MEDIA(R.string.tool_cat_media, R.drawable.tool_cat_media, 0xFF9C27B0),
    FAITH(R.string.tool_cat_faith, R.drawable.tool_cat_faith, 0xFF795548),
    DEVICE(R.string.tool_cat_device, R.drawable.tool_cat_device, 0xFF607D8B);

    /**
     * Resource ids of the group's title and icon, followed by its colour as an ARGB int.
     */
    public final int titleRes;
    public final int iconRes;
    public final int color;

    ToolCategory(int titleRes, int iconRes, int color) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.color = color;
    }
}
