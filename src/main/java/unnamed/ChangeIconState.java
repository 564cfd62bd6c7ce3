package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * The change-icon picker's state for one home item (LauncherActionRunnable 5): the icons offered, and the icon pack
 * they come from (the pack the home has, MainActivity.iconPackName) with its resources once read.
 */
public final class ChangeIconState {
    public final MainActivity activity;
    public final ViewItem item;
    public Object icons;
    public Object iconPackage;
    public Object resources;

    public ChangeIconState(MainActivity activity, ViewItem item) {
        this.activity = activity;
        this.item = item;
        this.iconPackage = activity.iconPackName;
    }
}
