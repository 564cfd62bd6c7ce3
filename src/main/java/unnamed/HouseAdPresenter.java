package unnamed;

import android.app.Activity;

/**
 * Shows a house ad in a placement (ActionRunnable2 2: "interstitial"). Ads are stand-ins here: no house ad is ever
 * presented, so present answers false and the caller runs its error path.
 */
public final class HouseAdPresenter {
    private HouseAdPresenter() {
    }

    public static boolean present(Activity activity, HouseAd ad, String placement, int index, Object extra, Runnable onClosed) {
        return false;
    }
}
