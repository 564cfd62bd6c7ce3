package unnamed;

/** The tick configuration TimerMode shares, chosen by its kind byte (written from TimerMode). */
public final class TimerConfig {
    public final byte kind;

    public TimerConfig(byte kind) {
        this.kind = kind;
    }
}
