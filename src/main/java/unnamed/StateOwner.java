package unnamed;

/** What a TimedSpan is started from; TimedSpan only checks that it has a clock. */
public interface StateOwner {
    Object getClock();
}
