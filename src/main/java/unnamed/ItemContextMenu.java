package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/** A system icon's menu (HomeLongClickListener mode 1, kind 6): the icon its rows (MenuActionListener) act on. */
public final class ItemContextMenu {
    public final MainActivity activity;
    public final HomeScreenView homeScreen;
    public ViewItem viewItem;

    public ItemContextMenu(MainActivity activity, HomeScreenView homeScreen) {
        this.activity = activity;
        this.homeScreen = homeScreen;
    }

    /** Whether the icon is the system item of that label or key (the recycle bin, the locked apps). */
    public boolean hasItem(int labelRes, String key) {
        return viewItem != null && (key.equals(viewItem.pkg) || activity.getString(labelRes).equals(viewItem.label));
    }
}
