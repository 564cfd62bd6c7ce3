package unnamed;

import android.graphics.Typeface;

/** The customise panel's colours on its glass pane, for a light or a dark system look. */
public final class LookPalette {
    public final boolean light;
    public final int titleColor;
    public final int textColor;
    public final Object typeface = Typeface.DEFAULT_BOLD;
    /** SeekBarSlider's track style: 0 on a light look, 1 on a dark one. */
    public final int sliderStyle;
    public final int trackColor;
    public final int selectedTextColor;
    public final int unselectedTextColor;
    public final int selectedBackground;

    public LookPalette(boolean light) {
        this.light = light;
        titleColor = 0xFFFFFFFF;
        textColor = light ? 0xE6FFFFFF : 0xFFF2F2F7;
        sliderStyle = light ? 0 : 1;
        trackColor = light ? 0x33FFFFFF : 0x26FFFFFF;
        selectedTextColor = 0xFF1C1C1E;
        unselectedTextColor = light ? 0xCCFFFFFF : 0xB3FFFFFF;
        selectedBackground = 0xFFFFFFFF;
    }
}
