package unnamed;

/** What a Subscription's observer gets for one change (TaskRunnable2 18): MatchedOutcome or UnmatchedOutcome.INSTANCE. */
public interface FilterOutcome {
}
