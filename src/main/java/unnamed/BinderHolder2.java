/*
 * Wraps an IBinder so it can be passed wherever an IInterface is expected; asBinder hands back the
 * stored binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder2 implements IInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public BinderHolder2(IBinder iBinder) {
        binder = iBinder;
    }
}
