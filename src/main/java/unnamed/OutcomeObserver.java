package unnamed;

/** A Subscription's observer (TaskRunnable2 18). */
public interface OutcomeObserver {
    void accept(FilterOutcome outcome);
}
