package unnamed;


import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

import com.mh.xiaomilauncher.dialogs.FolderRenameDialog;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;

import desktop.Entity.ViewItem;
import desktop.Interfaces.OnViewItemClickListener;


public final class LauncherActionRunnable implements Runnable {
    public final byte action;
    public final ActionHolder holder;

    public LauncherActionRunnable(ActionHolder holder, byte action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 3:
                OnViewItemClickListener callback2 = (OnViewItemClickListener) holder.callback;
                AppDetail appDetail1 = new AppDetail(((ViewItem) holder.item).mID, ((ViewItem) holder.item).userId,
                        ((ViewItem) holder.item).label, ((ViewItem) holder.item).pkg,
                        ((ViewItem) holder.item).infoName, ((ViewItem) holder.item).isHidden,
                        ((ViewItem) holder.item).isLocked, ((ViewItem) holder.item).isCurrentUser,
                        ((ViewItem) holder.item).pageNo);

                if (!((ViewItem) holder.item).isLocked) {
                    ((MainActivity) holder.context).pendingDetail = appDetail1;
                    ((MainActivity) holder.context).uninstallApp(((ViewItem) holder.item).pkg, callback2);
                } else {
                    new LockUnlockDialog((MainActivity) holder.context,
                            appDetail1,
                            -1,
                            "uninstall_app",
                            callback2).showDialog();
                }
                break;
            case 2:
                MainActivity activity1 = (MainActivity) holder.context;
                if (((ViewItem) holder.item).isLocked && holder.requireUnlock) {
                    AppDetail appDetail = new AppDetail(((ViewItem) holder.item).mID, ((ViewItem) holder.item).userId,
                            ((ViewItem) holder.item).label, ((ViewItem) holder.item).pkg,
                            ((ViewItem) holder.item).infoName, ((ViewItem) holder.item).isHidden,
                            ((ViewItem) holder.item).isLocked, ((ViewItem) holder.item).isCurrentUser,
                            ((ViewItem) holder.item).pageNo);

                    new LockUnlockDialog(activity1,
                            appDetail,
                            -1, "unlock_app",
                            (OnViewItemClickListener) holder.callback).showDialog();
                } else if ("Hidden Apps".equals(((ViewItem) holder.item).parentFolder) || !PreferenceHelper.isLockHomeLayout(activity1)) {

                    if (!holder.keepOnHome) {
                        ((HomeScreenView) holder.view).removeItem((ViewItem) holder.item);
                    }

                    new Thread(new BackgroundRunnable(holder, (byte) 3)).start();
                }
                break;
            case 1:
                FolderRenameDialog task = new FolderRenameDialog((MainActivity) holder.context, (ViewItem) holder.item, (HomeScreenView) holder.view, false);

                task.showDialog();
                break;
            case 0:
                ((HomeScreenView) holder.view).refresh();
                break;
            // (cases 4 and 5, change the icon, wait in LauncherActionRunnablePending)
        }
    }
}
