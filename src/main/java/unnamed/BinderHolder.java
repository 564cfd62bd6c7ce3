/*
 * Holds an IBinder in a public field and hands it back from asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder implements ResultReceiverContract {

    /**
     * Not final and set from outside; asBinder returns null until it is assigned.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
