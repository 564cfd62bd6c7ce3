/*
 * Builds the long-press bubble menu for one home-screen item. Its title is the item's rename when
 * one is set, else its label. Its two entries call back into the home screen to open or remove
 * that same item. Closing the menu is reported to the home screen through MenuDismissListener kind
 * 0.
 */
package unnamed;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/** A desktop shortcut's menu (HomeLongClickListener mode 1, kinds 3-5: a folder of the explorer, ...): open, remove. */
public final class ShortcutMenuBuilder {
    public final MainActivity activity;
    public final ViewItem item;
    public final HomeScreenView homeScreen;

    public ShortcutMenuBuilder(MainActivity activity, ViewItem item, HomeScreenView homeScreen) {
        this.activity = activity;
        this.item = item;
        this.homeScreen = homeScreen;
    }

    public BubbleLayout build() {
        HomeScreenView page = homeScreen;
        ViewItem shortcut = item;
        ContextMenuBuilder builder = new ContextMenuBuilder(activity);
        // An empty rename counts as none, so the label is shown.
        builder.setTitle(shortcut.rename == null || shortcut.rename.isEmpty() ? shortcut.label : shortcut.rename);
        builder.dismissListener = new MenuDismissListener(page, (byte) 0);
        builder.addItem(R.drawable.appmenu_ic_open, activity.getString(R.string.open), () -> page.openItem(shortcut), null);
        builder.addItem(R.drawable.appmenu_ic_remove, activity.getString(R.string.remove), () -> page.removeItem(shortcut), null);
        return builder.build();
    }
}
