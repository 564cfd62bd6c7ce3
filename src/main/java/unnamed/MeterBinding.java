package unnamed;

/** A meter bound to its set of meters, whose recorder AsyncUiTask's default case records to. */
public final class MeterBinding {
    public MeterSet meters;
}
