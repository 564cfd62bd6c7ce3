package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The home activity as a page's binding (HomeScreenBinding) holds it. */
public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
