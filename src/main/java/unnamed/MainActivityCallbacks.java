package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Activity-side callbacks for dock icon loading and purchase results, all acting on the held
 * MainActivity. (The dock icon loading and the purchase result wait in MainActivityCallbacksPending.)
 */
public final class MainActivityCallbacks {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }
}
