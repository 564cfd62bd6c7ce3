/*
 * Declares the operations an ad adapter exposes through an Android IInterface. These cover
 * identity, version and settings queries; lifecycle control (initialize, pause, resume, destroy);
 * showing an ad; and one load method per ad format. Every method returns a value or void, and most
 * load methods take an AdLoadCallback, so load outcomes reach the caller through that callback
 * rather than a return value.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface AdServiceBinder extends IInterface {
    AdapterIdentifier getIdentifier();

    SdkVersion getSdkVersion();

    AdapterInterface getInterfaceName();

    AdSettings getSettings();

    VersionInfo getAdapterVersion();

    VersionInfo getAdapterInfo();

    EventContext getWrappedContext();

    VideoController getVideoController();

    void initialize();

    /**
     * isInitialized and isReady are separate checks, and an initialized adapter need not have an
     * ad ready.
     */
    boolean isInitialized();

    boolean isReady();

    void stopLoading();

    void showAd();

    void destroy();

    void destroyAdapter();

    void setImmersive(boolean immersive);

    void onCreate(EventContext eventContext);

    void onDestroy(EventContext eventContext);

    void pause(EventContext eventContext);

    void resume(EventContext eventContext);

    /**
     * Takes a raw List, so element types are not checked at compile time.
     */
    void loadFromList(EventContext eventContext, MediationInfo mediationInfo, List list);

    void loadAppOpenAd(EventContext eventContext, AdConfigParcel adConfigParcel, String payload, String extras, AdLoadCallback adLoadCallback);

    void loadBannerAd(EventContext eventContext, AdConfigParcel adConfigParcel, String payload, AdLoadCallback adLoadCallback);

    void loadInterstitial(EventContext eventContext, AdConfigParcel adConfigParcel, String payload, AdLoadCallback adLoadCallback);

    void loadInterstitialAd(EventContext eventContext, AdRequestParcel adRequestParcel, AdConfigParcel adConfigParcel, String payload, String extras, AdLoadCallback adLoadCallback);

    /**
     * Only this loader also takes NativeAdOptions and an untyped ArrayList.
     */
    void loadMultiAd(EventContext eventContext, AdConfigParcel adConfigParcel, String payload, String extras, AdLoadCallback adLoadCallback, NativeAdOptions nativeAdOptions, ArrayList arrayList);

    void loadNativeAd(EventContext eventContext, AdRequestParcel adRequestParcel, AdConfigParcel adConfigParcel, String payload, String extras, AdLoadCallback adLoadCallback);

    void loadNativeAdView(EventContext eventContext, AdConfigParcel adConfigParcel, String payload, AdLoadCallback adLoadCallback);

    /**
     * Unlike the other format loaders, takes a MediationInfo and no AdLoadCallback.
     */
    void loadRewardedAd(EventContext eventContext, AdConfigParcel adConfigParcel, MediationInfo mediationInfo, String payload);

    void setAppEvents(EventContext eventContext, AppEventConfig appEventConfig, ArrayList arrayList);

    void setSetting(String payload, AdConfigParcel adConfigParcel);
}
