/*
 * Sends a Bundle to a remote binder as transaction code 1, tagged with the interface descriptor
 * the base class was given.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderBase implements BundleReceiver {
    public BundleReceiverProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", (byte) 5);
    }

    @Override
    public final void deliverBundle(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        transact(parcel, 1);
    }
}
