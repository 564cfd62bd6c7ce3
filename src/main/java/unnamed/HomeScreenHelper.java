package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

/** The page a menu was opened on, with its activity; kind 16 is the widget menu's. */
public final class HomeScreenHelper {
    public final MainActivity activity;
    public final HomeScreenView owner;
    public final byte kind;

    public HomeScreenHelper(MainActivity activity, HomeScreenView owner, byte kind) {
        this.activity = activity;
        this.owner = owner;
        this.kind = kind;
    }
}
