package unnamed;

/** The one shared outcome of a change the filter did not accept (TaskRunnable2 18). */
public final class UnmatchedOutcome implements FilterOutcome {
    public static final UnmatchedOutcome INSTANCE = new UnmatchedOutcome();

    private UnmatchedOutcome() {
    }
}
