/*
 * Binder proxy that sends callback data across an IBinder as a parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ProxyCallbackSender extends ProxyBase implements CallbackListener {
    @Override
    public final void sendCallback(CallbackData callbackData) {
        Parcel parcel = obtainParcel();
        em8.e(parcel, callbackData);
        // The parcel is filled by em8.e before sendParcel sends it with code 1.
        sendParcel(parcel, 1);
    }

    public ProxyCallbackSender(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
