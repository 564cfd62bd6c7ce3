/*
 * Binder proxy that wraps the given IBinder under the Mobile Ads settings-manager creator
 * interface name.
 */
package unnamed;

import android.os.IBinder;

public final class MobileAdsSettingsManagerProxy extends BinderBase {
    public MobileAdsSettingsManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", (byte) 4);
    }
}
