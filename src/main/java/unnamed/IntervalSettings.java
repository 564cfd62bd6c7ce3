package unnamed;

/** An interval chosen in minutes and kept in milliseconds (ActionClickListener4 16). */
public abstract class IntervalSettings {
    public long intervalMillis;
}
