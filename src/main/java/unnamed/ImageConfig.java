package unnamed;

/**
 * The home's icon look, as the customise panel (ThemeCustomizer) edits it: the style (0 default,
 * 1 dark, 2 clear, 3 bubble, 4 tinted), the mode (0 light, 1 dark, 2 auto), the tint hue (0..360)
 * and intensity (0..1), and whether the mode is dark now (dimAllowed: the wallpaper may be dimmed).
 */
public final class ImageConfig {
    public final int style;
    public final int mode;
    public final float hue;
    public final float intensity;
    public final boolean dimAllowed;

    public ImageConfig(int style, int mode, float hue, float intensity, boolean dimAllowed) {
        this.style = style;
        this.mode = mode;
        this.hue = hue;
        this.intensity = intensity;
        this.dimAllowed = dimAllowed;
    }

    public boolean isDefaultStyle() {
        return style == 0;
    }

    /** The default look draws icons as they are, so no icon needs restyling. */
    public boolean isBypassed() {
        return style == 0;
    }

    public boolean isDarkStyle() {
        return style == 1;
    }

    public boolean isTintedStyle() {
        return style == 4;
    }

    /** The look as a cache key: two configs with the same key draw a picture the same way. */
    public String getKey() {
        return style + "|" + mode + "|" + hue + "|" + intensity + "|" + dimAllowed;
    }

    /** The style's name, as the logs name it. */
    public String getName() {
        switch (style) {
            case 1: return "dark";
            case 2: return "clear";
            case 3: return "bubble";
            case 4: return "tinted";
            default: return "default";
        }
    }

    // pendAU: AppIconLoader asks whether the look draws built-in items as glyphs; none of its styles (0..4 above) is a
    // glyph look.
    public boolean isGlyphStyle() {
        return false;
    }
}
