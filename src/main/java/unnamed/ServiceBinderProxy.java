/*
 * A binder wrapper whose refresh builds a request with obtainRequest and sends it through the
 * inherited send. The constructor only forwards its arguments.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderBase implements Refreshable {
    @Override
    public final void refresh() {
        this.send(this.obtainRequest());
    }

    public ServiceBinderProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
