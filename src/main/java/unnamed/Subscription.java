package unnamed;

/** One listener of a state (TaskRunnable2 18): the filter its changes pass and the observer that gets the outcome. */
public final class Subscription {
    public final ValueFilter filter;
    public final OutcomeObserver observer;

    public Subscription(ValueFilter filter, OutcomeObserver observer) {
        this.filter = filter;
        this.observer = observer;
    }
}
