/*
 * Three timer modes and a shared default TimerConfig.
 */
package unnamed;

public enum TimerMode {
    STATIC,
    MINUTE,
    SECOND;

    public static final TimerConfig DEFAULT_TICK_CONFIG = new TimerConfig((byte) 29);
}
