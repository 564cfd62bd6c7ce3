// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK): a banner that never loads
// an ad; loadAd reports a failure to the listener. Only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "stand-in"));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
