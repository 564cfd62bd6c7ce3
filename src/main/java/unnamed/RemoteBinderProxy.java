package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A helper class for creating {@link IInterface} based local-to-remote proxies.
 */
public final class RemoteBinderProxy extends BinderBase implements IInterface {
    /**
     * Passes the binder, interface name and variant unchanged to BinderBase.
     */
    public RemoteBinderProxy(IBinder binder, String interfaceName, byte variant) {
        super(binder, interfaceName, variant);
    }
}
