// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK). Only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
