package unnamed;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.handler.UserHandle;

import java.util.HashMap;

/** The app picker's icon loader state (TaggedDispatcher.loadAppIcon): its activity and the user profiles by userId. */
public final class PickerState {
    public final AppsListActivity activity;
    public final HashMap<String, UserHandle> userKeys;

    public PickerState(AppsListActivity activity) {
        this.activity = activity;
        this.userKeys = activity.profiles;
    }
}
