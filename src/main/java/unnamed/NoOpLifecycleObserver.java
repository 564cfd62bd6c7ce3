/*
 * Lifecycle callbacks whose start, stop and destroy handlers all do nothing.
 */
package unnamed;

public final class NoOpLifecycleObserver implements LifecycleCallbacks {
    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
