package unnamed;

/**
 * Hands a background load's results back on the UI thread, picked by kind (DeferredAction 9 posts kind 26 with the
 * shortcut factory, its two items and the placeholder icon).
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final byte kind;

    public CallbackRunnable(Object target, Object first, Object second, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                // No file shows kind 26's work (what the factory does with the items and icon).
                return;
        }
    }
}
