package unnamed;

import android.app.Activity;

/**
 * A rewarded unlock counted in two steps (DispatchWrapper.runTask type 15): the activity, the item (section) and
 * the progress id (key) its count is kept under, whether the last step unlocked it, and a refresh whose work no
 * file shows.
 */
public abstract class LauncherAction {
    public Activity activity;
    public String section;
    public String key;
    public boolean handled;

    public abstract void refresh();
}
