package unnamed;

/** A change the filter accepted, carrying the filter's current value (TaskRunnable2 18). */
public final class MatchedOutcome implements FilterOutcome {
    public final Object value;

    public MatchedOutcome(Object value) {
        this.value = value;
    }
}
