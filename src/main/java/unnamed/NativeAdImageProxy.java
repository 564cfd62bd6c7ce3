/*
 * Client side of a binder interface for a remote image. Each getter sends a request parcel from
 * obtainRequest under its own transaction code through transact and reads one value from the
 * reply. Every getter except getSignal recycles the reply after reading it.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdImageProxy
        extends BaseBinderProxy
        implements ValueBundleService {

    public NativeAdImageProxy(IBinder iBinder) {
        super(iBinder,
                "com.google.android.gms.ads.internal.formats.client.INativeAdImage",
                (byte) 4);
    }

    @Override
    public final int getType() {
        Parcel parcel = this.transact(this.obtainRequest(), 5);
        int value = parcel.readInt();
        parcel.recycle();
        return value;
    }

    @Override
    public final Map getExtras() {
        Parcel parcel = this.transact(this.obtainRequest(), 6);
        // readHashMap resolves value classes through ParcelHelper.CLASS_LOADER.
        HashMap extras = parcel.readHashMap(ParcelHelper.CLASS_LOADER);
        parcel.recycle();
        return extras;
    }

    @Override
    public final double getScore() {
        Parcel parcel = this.transact(this.obtainRequest(), 3);
        double value = parcel.readDouble();
        parcel.recycle();
        return value;
    }

    @Override
    public final int getCount() {
        Parcel parcel = this.transact(this.obtainRequest(), 4);
        int value = parcel.readInt();
        parcel.recycle();
        return value;
    }

    @Override
    public final EventContext getSignal() {
        // The reply is handed straight to ClassLoaderHelper.readEventContext and is not recycled
        // here.
        return ClassLoaderHelper.readEventContext(this.transact(this.obtainRequest(), 1));
    }

    @Override
    public final Uri getUri() {
        Parcel parcel = this.transact(this.obtainRequest(), 2);
        // The Uri is unpacked through Uri.CREATOR by ParcelHelper.readTypedObject.
        Uri uri = (Uri) ParcelHelper.readTypedObject(parcel, Uri.CREATOR);
        parcel.recycle();
        return uri;
    }
}
