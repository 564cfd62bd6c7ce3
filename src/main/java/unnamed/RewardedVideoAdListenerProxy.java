/*
 * Client binder wrapper for the Google Mobile Ads rewarded video listener interface, passing its
 * descriptor to BinderBase.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RewardedVideoAdListenerProxy extends BinderBase implements IInterface {
    public RewardedVideoAdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener", ((byte)4));
    }
}
