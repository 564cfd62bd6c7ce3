// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK): a banner's size in dp. The anchored
// adaptive size follows the SDK's rule as the first commit's inlined copy shows it (GoogleMobileAdsInternals):
// the height of the standard banner width bands, at most 15% of the screen height (never over 90) and at least 50.
// Only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxHeight = Math.min(90, Math.round(Math.round(metrics.heightPixels / metrics.density) * 0.15f));
        int height = width > 655 ? Math.round(width / 728f * 90f) : width > 632 ? 81
                : width > 526 ? Math.round(width / 468f * 60f) : width > 432 ? 68 : Math.round(width / 320f * 50f);
        return new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
    }
}
