package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mh.apps.m.launcher.R;

/**
 * The rewarded ad kept ready for the next show: reload (TaskRunnable5 6, after giving up on an ad that
 * never came on screen) loads another, as the games' daily reward loads one (GameActionListener 4).
 */
public final class RewardedAdLoader {
    private static RewardedAd ready;

    private RewardedAdLoader() {
    }

    public static void reload(Activity activity) {
        ready = null;
        RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                ready = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                ready = null;
            }
        });
    }
}
