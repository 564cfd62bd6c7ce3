/*
 * Forwards callbacks from five listener interfaces to whichever delegate is stored in the matching
 * public field, doing nothing while that field is null. All lifecycle callbacks, onShown included,
 * go to lifecycleListener. Most methods are synchronized on this instance, so they run one at a
 * time and call the delegate while the lock is held; onCreated, onFocused, onResumed, onStopped
 * and onPaused are not synchronized and read the field once instead.
 */
package unnamed;

import android.os.Bundle;

public class ListenerDelegator
        implements ClickEventListener, BundleEventListener, LifecycleEventListener, NamedEventListener, SignalListener
{
    public ClickEventListener clickListener;
    public BundleEventListener bundleListener;
    public LifecycleEventListener lifecycleListener;
    public NamedEventListener namedEventListener;
    public SignalListener signalListener;

    /**
     * Holding the lock while calling out means a delegate that blocks also blocks every other
     * synchronized callback on this delegator.
     */
    @Override
    public final synchronized void onClickEvent() {

        if (this.clickListener != null) {
            this.clickListener.onClickEvent();
        }

    }

    @Override
    public final synchronized void onBundleEvent(final Bundle bundle, final String key) {

        if (this.bundleListener != null) {
            this.bundleListener.onBundleEvent(bundle, key);
        }

    }

    @Override
    public final synchronized void onShown() {

        if (this.lifecycleListener != null) {
            this.lifecycleListener.onShown();
        }

    }

    @Override
    public final synchronized void onSignal() {

        if (this.signalListener != null) {
            this.signalListener.onSignal();
        }

    }

    @Override
    public final void onCreated() {

        // Reading the field into a local once keeps the null check and the call on the same object
        // if another thread replaces or clears the field between them.
        LifecycleEventListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onCreated();
        }

    }

    @Override
    public final void onFocused() {

        LifecycleEventListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onFocused();
        }

    }

    @Override
    public final synchronized void onDestroyed() {

        if (this.lifecycleListener != null) {
            this.lifecycleListener.onDestroyed();
        }

    }

    @Override
    public final synchronized void onStarted() {

        if (this.lifecycleListener != null) {
            this.lifecycleListener.onStarted();
        }

    }

    @Override
    public final synchronized void onOpened() {
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onOpened();
        }

    }

    @Override
    public final synchronized void onHidden() {

        if (this.lifecycleListener != null) {
            this.lifecycleListener.onHidden();
        }

    }

    @Override
    public final synchronized void onClosed(final int code) {

        if (this.lifecycleListener != null) {
            this.lifecycleListener.onClosed(code);
        }

    }

    @Override
    public final void onResumed() {

        LifecycleEventListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onResumed();
        }

    }

    @Override
    public final synchronized void onNamedEvent(final String name, final String value) {

        if (this.namedEventListener != null) {
            this.namedEventListener.onNamedEvent(name, value);
        }

    }

    @Override
    public final void onStopped() {

        LifecycleEventListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onStopped();
        }

    }

    @Override
    public final void onPaused() {

        LifecycleEventListener listener = this.lifecycleListener;
        if (listener != null) {
            listener.onPaused();
        }

    }

}
