package unnamed;

/** A changed state's new value, handed to each Subscription by TaskRunnable2 18. */
public final class StateChange {
    public final Object value;

    public StateChange(Object value) {
        this.value = value;
    }
}
