package unnamed;

/** Colours of the control centre's panels. */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The panel fill: near-black when the panel is dark, a translucent shade over the wallpaper when light. */
    public static int panelColor(boolean dark) {
        return dark ? 0xE6202124 : 0x66000000;
    }
}
