/*
 * Binder interface whose descriptor is built at class initialization by swapping '$' for '.'.
 */
package unnamed;

import android.os.IInterface;

public interface ResultReceiverContract extends IInterface {
    public static final String descriptor = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
