/*
 * Client-side binder proxy: sendRequestData writes a RequestData into a parcel obtained from
 * BinderBase and sends it to the remote side as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy extends BinderBase implements DataRequestService {
    @Override
    public final void sendRequestData(RequestData data) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, data);
        sendTransaction(parcel, 1);
    }

    public ServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
