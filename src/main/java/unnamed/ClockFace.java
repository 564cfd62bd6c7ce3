package unnamed;

/**
 * The look of the home's clock widget as the clock settings store it (ClockPrefs): the face
 * (ClockSettingsActivity.faceNameRes index) and three colours, 0 where unset.
 */
public final class ClockFace {
    public int style;
    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;
}
