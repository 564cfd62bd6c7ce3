/*
 * Resumes a held continuation with null when its lifecycle is, or becomes, DESTROYED.
 */
package unnamed;

public final class LifecycleContinuationObserver implements LifecycleObserver, DisposableContinuation {
    public final LifecycleRegistry lifecycle;

    public final ContinuationHolder continuation;

    public LifecycleContinuationObserver(LifecycleRegistry lifecycle, ContinuationHolder continuation) {
        continuation.getClass();
        this.lifecycle = lifecycle;
        this.continuation = continuation;
        // A lifecycle that is already destroyed at construction resumes the continuation
        // immediately.
        if (lifecycle.state ==
                LifecycleState.DESTROYED) {
            ContinuationResumer.resume(continuation, null);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleRegistry registry =
                lifecycle;
        // compareTo <= 0 holds only for DESTROYED and any state ordered before it. The observer
        // removes itself before resuming, so a later event cannot resume the continuation a second
        // time.
        if (registry.state.compareTo(LifecycleState.DESTROYED) <=
                0x0) {
            registry.removeObserver(
                    this);
            ContinuationResumer.resume(continuation, null);
        }
    }

    @Override
    public final ContinuationHolder getContinuation() {
        return continuation;
    }
}
