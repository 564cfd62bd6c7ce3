package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** The banner under a game board: an AdView stand-in that never loads; none for pro players. */
public final class BannerAds {
    private BannerAds() {
    }

    public static void attach(Activity activity, ViewGroup host) {
        if (AdHelper.isAdFree(activity)) {
            host.setVisibility(View.GONE);
            return;
        }
        AdView banner = new AdView(activity);
        host.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }
}
