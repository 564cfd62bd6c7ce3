// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): starting the SDK loads
// nothing, since no ad ever loads in this build. Only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
