package unnamed;

/**
 * The look of the home's glass panes: mode 0 follows the system (no glass colours of its own), 1
 * turns glass off, 2 tints it from the wallpaper's colours, 3 uses fixed colours of tone
 * {@code tone} (2 = light, else dark). {@code overridden} uses the fixed colours even where the
 * mode would not.
 */
public final class GlassStyle {
    public final int mode;
    public final int tone;
    public final boolean overridden;

    public GlassStyle(int mode, int tone, boolean overridden) {
        this.mode = mode;
        this.tone = tone;
        this.overridden = overridden;
    }

    public boolean isSystemDefault() {
        return mode == 0;
    }

    public boolean isDisabled() {
        return mode == 1;
    }

    public boolean isWallpaperBased() {
        return mode == 2;
    }
}
