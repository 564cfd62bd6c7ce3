package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * Kind 3, the database side of an item taken off (LauncherActionRunnable 2): an app taken out of
 * the hidden apps is no longer hidden, and the apps are read again.
 */
public final class BackgroundRunnable implements Runnable {
    public final ActionHolder holder;
    public final byte kind;

    public BackgroundRunnable(ActionHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewItem item = (ViewItem) holder.item;
        MainActivity activity = (MainActivity) holder.context;
        if ("Hidden Apps".equals(item.parentFolder)) {
            FileExplorerApp.getDatabase().hiddenAppPackageDAO().deleteItem(item.pkg, item.isCurrentUser);
            activity.runOnUiThread(() -> activity.loadApps(false));
        }
    }
}
