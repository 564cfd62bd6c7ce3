package unnamed;

/**
 * The analog clock's styleable attributes, in the order SafeAnalogClock reads them: dial, hour,
 * minute and second hand (android:dial, hand_hour, hand_minute, hand_second; ids ascending).
 */
public final class ClockAttrs {
    public static final int[] ANALOG_CLOCK = {android.R.attr.dial, android.R.attr.hand_hour,
            android.R.attr.hand_minute, android.R.attr.hand_second};

    private ClockAttrs() {
    }
}
