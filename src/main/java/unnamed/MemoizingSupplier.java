/*
 * Calls its delegate on the first get() and afterwards returns the stored value, releasing the
 * delegate.
 */
package unnamed;

public final class MemoizingSupplier implements ServiceProvider3 {

    public final MonitorLock lock = new MonitorLock();
    public Object value;
    public volatile ServiceProvider3 delegate;

    public MemoizingSupplier(ServiceProvider3 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        ServiceProvider3 current = this.delegate;
        String valueOf;
        if (current == null) {
            valueOf = "<supplier that returned " + String.valueOf(this.value) + ">";
        } else {
            valueOf = current.toString();
        }

        return "Suppliers.memoize(" + valueOf + ")";
    }

    @Override
    public final Object get() {
        // Double-checked locking. value is written before the volatile delegate is cleared, so a
        // thread that reads null also sees value. If delegate.get() throws, delegate stays set and
        // the next call retries.
        if (this.delegate != null) {

            synchronized (this.lock) {
                if (this.delegate != null) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.delegate = null;
                    return obj;
                }
            }
        }

        return this.value;
    }
}
