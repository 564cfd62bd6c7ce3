/*
 * Pairs a remote binder, a descriptor and a transaction code with BinderBase, adding the
 * IInterface type and no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteInterfaceProxy extends BinderBase implements IInterface {

    public RemoteInterfaceProxy(IBinder remote, String descriptor, byte transactionCode) {
        super(remote, descriptor, transactionCode);
    }

}
