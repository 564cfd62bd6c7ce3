package unnamed;

import androidx.core.graphics.ColorUtils;

/** Colour helpers of the tool views, on androidx's ColorUtils. */
public final class ColorUtils2 {
    private ColorUtils2() {
    }

    /** color with its alpha set to alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** color moved by ratio (0..1) towards other. */
    public static int blend(int color, float ratio, int other) {
        return ColorUtils.blendARGB(color, other, ratio);
    }

    /** foreground drawn over background. */
    public static int compositeOver(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /** The WCAG contrast ratio of two colours (1..21); the background must be opaque. */
    public static double contrastRatio(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }
}
