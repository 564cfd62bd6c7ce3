/*
 * Exposes an IBinder and its descriptor as an IInterface, passing both plus a byte to BinderBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterfaceProxy extends BinderBase implements IInterface {
    public BinderInterfaceProxy(IBinder iBinder, String descriptor, byte b) {
        super(iBinder, descriptor, b);
    }
}
