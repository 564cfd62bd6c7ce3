/*
 * Wraps an IBinder field so it can be handed out as a RemoteInterface binder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy implements RemoteInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
