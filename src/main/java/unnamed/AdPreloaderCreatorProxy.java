/*
 * Wraps an IBinder as a client proxy for the Google Mobile Ads IAdPreloaderCreator interface.
 */
package unnamed;

import android.os.IBinder;

public final class AdPreloaderCreatorProxy extends ProxyBase {
	public AdPreloaderCreatorProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", (byte)4);
	}

}
