package unnamed;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

import desktop.Entity.ViewItem;

/**
 * A desktop app's menu (HomeLongClickListener mode 1, kind 0): remove, rename, lock or unlock, app
 * info and the app's shortcuts.
 */
public final class DefaultMenuBuilder {
    public final boolean fromDock;
    public final MainActivity activity;
    public final boolean fromFolder;
    public final HomeScreenView homeScreen;
    public final MenuMode mode;
    /** The first commit's menu task (TaskRunner 3 and 2): the item the menu acts on and the dialog it then closes. */
    public Object payload;
    public Object delegate;

    public DefaultMenuBuilder(boolean fromDock, MainActivity activity, boolean fromFolder, HomeScreenView homeScreen, MenuMode mode) {
        this.fromDock = fromDock;
        this.activity = activity;
        this.fromFolder = fromFolder;
        this.homeScreen = homeScreen;
        this.mode = mode;
    }

    public BubbleLayout createItemMenu(ViewItem item) {
        MainActivity main = activity;
        HomeScreenView page = homeScreen;
        ContextMenuBuilder builder = new ContextMenuBuilder(main);
        builder.setTitle(item.rename == null || item.rename.isEmpty() ? item.label : item.rename);
        builder.dismissListener = new MenuDismissListener(page, (byte) 0);
        // Remove and Rename are the newer home's item-menu actions (LauncherActionRunnable 2 and 1).
        ActionHolder actions = new ActionHolder(main, item, page, (desktop.Interfaces.OnViewItemClickListener) (row, column) -> page.refreshAppGrid(null), true, false);
        builder.addItem(R.drawable.appmenu_ic_remove, main.getString(R.string.remove), () -> new LauncherActionRunnable(actions, (byte) 2).run(), null);
        builder.addItem(R.drawable.appmenu_ic_rename, main.getString(R.string.rename), () -> new LauncherActionRunnable(actions, (byte) 1).run(), null);
        builder.addItem(item.isLocked ? R.drawable.appmenu_ic_unlock : R.drawable.appmenu_ic_lock,
                main.getString(item.isLocked ? R.string.unlock_app : R.string.lock_app), () -> {
                    AppDetail detail = new AppDetail();
                    detail.userId = item.userId;
                    detail.label = item.label;
                    detail.pkg = item.pkg;
                    detail.activityInfoName = item.infoName;
                    detail.isCurrentUser = item.isCurrentUser;
                    new LockUnlockDialog(main, detail, page.mViews.indexOf(item), item.isLocked ? "unlock_app" : "lock_app",
                            (row, column) -> page.refreshAppGrid(null)).showDialog();
                }, null);
        // App info: the first commit's TaskRunnable2 2 (the item's details screen, else the app list).
        builder.addItem(R.drawable.appmenu_ic_tune, main.getString(R.string.app_info), () -> new TaskRunnable2(this, item, (byte) 2).run(), null);
        builder.addItem(R.drawable.appmenu_ic_open, main.getString(R.string.app_shortcuts), () -> page.showShortcuts(item, page), null);
        return builder.build();
    }
}
