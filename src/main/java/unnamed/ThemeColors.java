package unnamed;

/** The two ends of a theme's gradient. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int gradientStart(ThemeState theme) {
        return theme.startColor;
    }

    public static int gradientEnd(ThemeState theme) {
        return theme.endColor;
    }
}
