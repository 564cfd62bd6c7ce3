/*
 * Adapts StateListener to a ValueHandler: each value change goes straight to target, while state
 * changes are ignored.
 */
package unnamed;

public final class ForwardingListener implements StateListener {

    public ForwardingListener(ValueHandler handler) {
        this.target = handler;
    }

    public final ValueHandler target;

    @Override
    public final void onStateChanged(boolean z) {
    }

    @Override
    public final void onValueChanged(int i) {
        this.target.handleValue(i);
    }
}
