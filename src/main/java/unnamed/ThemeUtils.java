package unnamed;

/** Colours of the control centre's panels. */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The panel fill: near-black when the panel is dark, a translucent shade over the wallpaper when light. */
    public static int panelColor(boolean dark) {
        return dark ? 0xE6202124 : 0x66000000;
    }

    /**
     * The panel is dark when its own switch says so (PanelActionListener's default flips
     * "panelDarkMode"); without one it follows the app's appearance (DialogActionHandler 0 drops the
     * switch where it matched the old appearance, so it follows the new one).
     */
    public static boolean isPanelDark(android.content.Context context) {
        return com.mh.xiaomilauncher.util.Prefs.of(context).getBoolean("panelDarkMode", NightModeUtil.isDarkMode(context));
    }
}
