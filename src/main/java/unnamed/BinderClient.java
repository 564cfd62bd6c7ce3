/*
 * Thin final subclass that hands the remote binder, descriptor and flag unchanged to BinderBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient extends BinderBase {
    public BinderClient(IBinder remote, String descriptor, byte flag) {
        super(remote, descriptor, flag);
    }
}
