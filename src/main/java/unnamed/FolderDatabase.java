/*
 * Builds the long-press menu for a desktop folder: a ContextMenuBuilder titled with the folder's
 * label, with open, rename and remove entries that each act on that folder through the home screen
 * view.
 */
package unnamed;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.FolderRenameDialog;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/** A desktop folder's menu (HomeLongClickListener mode 1, kind 2): open, rename, remove (with its apps). */
public final class FolderDatabase {
    public final MainActivity activity;
    public final HomeScreenView homeScreen;
    public final MenuMode mode;

    public FolderDatabase(MainActivity activity, HomeScreenView homeScreen, MenuMode mode) {
        this.activity = activity;
        this.homeScreen = homeScreen;
        this.mode = mode;
    }

    public BubbleLayout build(ViewItem folder) {
        HomeScreenView page = homeScreen;
        ContextMenuBuilder builder = new ContextMenuBuilder(activity);
        builder.setTitle(folder.label);
        // A MenuDismissListener of kind 0 for this page is attached to the menu.
        builder.dismissListener = new MenuDismissListener(page, (byte) 0);
        // Each action captures this folder and page, so a built menu always acts on the folder it
        // was built for.
        builder.addItem(R.drawable.appmenu_ic_open, activity.getString(R.string.open), () -> page.openItem(folder), null);
        builder.addItem(R.drawable.appmenu_ic_rename, activity.getString(R.string.rename), () -> new FolderRenameDialog(activity, folder, page, true).showDialog(), null);
        builder.addItem(R.drawable.appmenu_ic_remove, activity.getString(R.string.remove), () -> page.removeItem(folder), null);
        return builder.build();
    }
}
