/*
 * Holds one keyed entry's state: an observable value, a transition policy, start and end times,
 * and an observable visibility flag that starts true. `dispose` hides the entry and then cancels
 * its callback.
 */
package unnamed;

public final class StateEntry {
    public final EntryKey key;
    public final Object data;
    public final long timestamp;
    public final CoroutineScopeConfig callback;
    public final StateHolder valueState;
    public TransitionPolicy policy;
    public long startTime;
    public long endTime;
    public final StateHolder visibleState;

    public StateEntry(Object initialValue, EntryKey key, TransitionPolicy policy, long startTime, Object data, long timestamp, CoroutineScopeConfig callback) {
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
        this.callback = callback;
        this.valueState = MediaUtils.createHolder(initialValue);
        this.policy = Policies.copyOf(policy);
        this.startTime = startTime;
        // Starts at Long.MIN_VALUE until something assigns an end time.
        this.endTime = Long.MIN_VALUE;
        this.visibleState = MediaUtils.createHolder(Boolean.TRUE);
    }

    /**
     * Visibility is set false before the callback is cancelled, so observers see the entry hidden
     * first.
     */
    public final void dispose() {
        this.visibleState.setValue(Boolean.FALSE);
        this.callback.cancel();
    }
}
