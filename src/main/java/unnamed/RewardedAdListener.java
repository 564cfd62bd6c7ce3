/*
 * Turns ad-load callbacks for one rewarded request into AdEvent objects sent on that request's
 * channel. Each event is tagged "rewarded" and carries the request's requestId so the receiver can
 * match it. A load sends onRewardedAdLoaded.
 */
package unnamed;

public final class RewardedAdListener extends AdLoadListener {
    public final RewardedAdRequest request;

    public RewardedAdListener(RewardedAdRequest rewardedAdRequest) {
        super();
        this.request = rewardedAdRequest;
    }

    @Override
    public final void onLoaded() {
        RewardedAdRequest rewardedAdRequest = this.request;
        PurchaseRunnable purchaseRunnable = rewardedAdRequest.channel;
        long j = rewardedAdRequest.requestId;
        AdEvent adEvent = new AdEvent("rewarded");
        adEvent.requestId = j;
        adEvent.eventName = "onRewardedAdLoaded";
        purchaseRunnable.send(adEvent);
    }

    @Override
    public final void onFailed(AdLoadError adLoadError) {
        long j;
        RewardedAdRequest rewardedAdRequest = this.request;
        PurchaseRunnable purchaseRunnable = rewardedAdRequest.channel;
        j = rewardedAdRequest.requestId;
        int i = adLoadError.code;
        AdEvent adEvent = new AdEvent("rewarded");
        adEvent.requestId = j;
        adEvent.eventName = "onRewardedAdFailedToLoad";
        // Both failure callbacks send the same event name, so receivers can tell failures apart
        // only by errorCode.
        adEvent.errorCode = i;
        purchaseRunnable.send(adEvent);
    }

    @Override
    public final void onFailedWithCode(int i) {
        RewardedAdRequest rewardedAdRequest = this.request;
        PurchaseRunnable purchaseRunnable = rewardedAdRequest.channel;
        long j = rewardedAdRequest.requestId;
        AdEvent adEvent = new AdEvent("rewarded");
        adEvent.requestId = j;
        adEvent.eventName = "onRewardedAdFailedToLoad";
        // Here the code comes straight from the caller, not from an AdLoadError.
        adEvent.errorCode = i;
        purchaseRunnable.send(adEvent);
    }
}
