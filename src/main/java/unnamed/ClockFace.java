package unnamed;

/**
 * The look of the home's clock widget as the clock settings store it (ClockPrefs): the face
 * (ClockSettingsActivity.faceNameRes index) and three colours, 0 where unset. The analog clock reads
 * the face as its dial style, the first colour as its hands', the second as its date text's and the
 * third as its face's.
 */
public final class ClockFace {
    public int style;
    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;
    // The analog clock's look besides: hand shape (0 = the hand drawables), dial and second hand
    // colours, a photo behind the dial, and whether the second hand shows. Unset by default.
    public int handStyle;
    public int dialColor;
    public int secondHandColor;
    public android.graphics.Bitmap backgroundImage;
    public boolean showSeconds = true;

    /** Nothing to restyle: the analog clock draws its dial and hand drawables as they are. */
    public boolean usesDrawables() {
        return style == 0 && handStyle == 0 && primaryColor == 0 && dialColor == 0 && secondHandColor == 0
                && backgroundImage == null;
    }

    /** The look as it is before any setting is made. */
    public boolean isDefault() {
        return usesDrawables() && secondaryColor == 0 && tertiaryColor == 0 && showSeconds;
    }
}
