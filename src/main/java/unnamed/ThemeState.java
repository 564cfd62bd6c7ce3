package unnamed;

/**
 * The home's look as an open folder reads it: the "appearance" setting ("system", "dark" or
 * "light") and whether the system is in night mode. A custom theme carries its gradient colours.
 */
public final class ThemeState {
    public final String appearance;
    public final boolean systemDark;
    public final boolean custom;
    public final int startColor, endColor;

    public ThemeState(String appearance, boolean systemDark, boolean custom, int startColor, int endColor) {
        this.appearance = appearance;
        this.systemDark = systemDark;
        this.custom = custom;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public boolean followsSystem() {
        return "system".equals(appearance);
    }

    public boolean isLight() {
        return "light".equals(appearance) || followsSystem() && !systemDark;
    }

    public boolean isCustom() {
        return custom;
    }
}
