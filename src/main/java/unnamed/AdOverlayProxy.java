/*
 * Binder client that forwards an ad overlay's lifecycle and result calls to a remote object. Each
 * method takes a fresh request parcel from obtainRequest, writes its arguments in a fixed order,
 * and transacts it under an integer code. That code and the argument order must match what the
 * remote side reads. Most calls are one-way through transactNoReply. onSaveInstanceState and
 * isReady instead use transactWithReply, read the reply parcel, and recycle it themselves.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends BinderBase implements AdOverlay {
    public AdOverlayProxy(IBinder iBinder) {
        // The descriptor string names the remote interface and must be identical on both ends of
        // the binder.
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", (byte) 4);
    }

    @Override // unnamed.AdOverlay
    public final void onPause() {
        transactNoReply(obtainRequest(), 7);
    }

    @Override // unnamed.AdOverlay
    public final void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        Parcel request = obtainRequest();
        request.writeInt(i2);
        request.writeStringArray(strArr);
        request.writeIntArray(iArr);
        transactNoReply(request, 15);
    }

    @Override // unnamed.AdOverlay
    public final void onCreate(Bundle bundle) {
        Parcel request = obtainRequest();
        // The bundle is marshalled through ParcelHelper rather than written directly, so its null
        // handling follows that helper.
        ParcelHelper.writeParcelable(request, bundle);
        transactNoReply(request, 1);
    }

    @Override // unnamed.AdOverlay
    public final void onResume() {
        transactNoReply(obtainRequest(), 8);
    }

    @Override // unnamed.AdOverlay
    public final void onActivityResult(int i2, int i3, Intent intent) {
        Parcel request = obtainRequest();
        request.writeInt(i2);
        request.writeInt(i3);
        ParcelHelper.writeParcelable(request, intent);
        transactNoReply(request, 12);
    }

    @Override // unnamed.AdOverlay
    public final void onStop() {
        transactNoReply(obtainRequest(), 9);
    }

    @Override // unnamed.AdOverlay
    public final void setFlags(EventContext eventContext) {
        Parcel request = obtainRequest();
        // Only the binder form of the EventContext crosses the process boundary, so the remote
        // side talks back through it.
        ParcelHelper.writeInterface(request, eventContext);
        transactNoReply(request, 13);
    }

    @Override // unnamed.AdOverlay
    public final void onSaveInstanceState(Bundle bundle) {
        Parcel request = obtainRequest();
        ParcelHelper.writeParcelable(request, bundle);
        // A nonzero leading int in the reply means a bundle follows. It is read into the caller's
        // own bundle in place; a zero leaves that bundle untouched.
        Parcel reply = transactWithReply(request, 6);
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        // The reply must be recycled only after all reads are done.
        reply.recycle();
    }

    @Override // unnamed.AdOverlay
    public final void onStart() {
        transactNoReply(obtainRequest(), 14);
    }

    @Override // unnamed.AdOverlay
    public final boolean isReady() {
        Parcel reply = transactWithReply(obtainRequest(), 11);
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // Any nonzero int counts as true; only 0 reads as false.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override // unnamed.AdOverlay
    public final void onRestart() {
        transactNoReply(obtainRequest(), 2);
    }

    @Override // unnamed.AdOverlay
    public final void onDestroy() {
        transactNoReply(obtainRequest(), 4);
    }

    @Override // unnamed.AdOverlay
    public final void onBackground() {
        transactNoReply(obtainRequest(), 5);
    }

    @Override // unnamed.AdOverlay
    public final void onForeground() {
        transactNoReply(obtainRequest(), 3);
    }

    @Override // unnamed.AdOverlay
    public final void onDestroyed() {
        transactNoReply(obtainRequest(), 10);
    }
}
