package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

import desktop.CustomViews.DesktopView;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;
import desktop.Util.Utils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The app's role of the first commit's R8-merged TaskHolder (its library roles wait in
 * TaskHolderInternals). Kind 19 runs on the UI thread after BackgroundTask5 case 2 read the apps of
 * the folder whose add button was tapped (ClickActionListener 23): primary is that task (the
 * loading dialog, the folder's name, the activity and the page), secondary the folder's items.
 * Kind 7 is the home tip bubble (primary its view, secondary the parent it sits in, extra its
 * auto-dismiss HolderRunnable); ActionClickListener3's default case dismisses it.
 */
public final class TaskHolder implements Runnable {
    /** The home tip bubble that is currently shown, if any. */
    public static TaskHolder activeTip;
    public final byte kind;
    public Object primary;
    public Object extra;
    public Object secondary;
    public boolean flag;

    public TaskHolder(Object first, Object second, boolean flag, byte kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.flag = flag;
    }

    /**
     * extra holds the auto-dismiss runnable. flag marks the tip as dismissed.
     */
    public TaskHolder(FrameLayout tipView, FrameLayout parent) {
        this.kind = 7;
        this.extra = new HolderRunnable(this, (byte) 1);
        this.primary = tipView;
        this.secondary = parent;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                pickFolderApps();
                return;
            case 18:
                wallpaperSet();
                return;
            case 9:
                // After the theme reset (DispatchTask2's default; secondary names the item types SystemIcon and
                // LockedAppFolderIcon): no file shows the work on those items; the home is refreshed on the UI
                // thread as DispatchTask2 28's cast chain (this task's primary is that default task) shows.
                ((MainActivity) ((BackgroundTask5) ((DispatchTask2) primary).target).target).runOnUiThread(new DispatchTask2(this, (byte) 28));
                return;
            default:
                return;
        }
    }

    /**
     * Kind 18 runs on the UI thread once AsyncUiTask 1 set the wallpaper: primary is that task, secondary the
     * screens it went to; the screens are shown and the caller waiting on it (its progress dialog) is told.
     */
    private void wallpaperSet() {
        AsyncUiTask task = (AsyncUiTask) primary;
        Activity activity = (Activity) task.value3;
        Toast.makeText(activity, activity.getString(R.string.wallpaper_set_on, secondary), Toast.LENGTH_SHORT).show();
        if (task.value4 != null) ((Stoppable) task.value4).stop();
    }

    /**
     * The loading dialog goes and the apps not yet in the folder (nor hidden) are offered with a
     * tick each; OK stores the ticked ones in the folder on its page and shows them in the open
     * folder.
     */
    private void pickFolderApps() {
        BackgroundTask5 task = (BackgroundTask5) primary;
        ArrayList<ViewItem> inFolder = (ArrayList<ViewItem>) secondary;
        ((LoadingDialog) task.target).dismiss();
        MainActivity activity = (MainActivity) task.extra;
        String folder = (String) task.payload;
        int page = task.code;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ArrayList<AppDetail> apps = new ArrayList<>();
        for (AppDetail app : activity.appList) {
            if (app.isSection() || app.isHidden) continue;
            boolean there = false;
            for (ViewItem item : inFolder) {
                there |= app.pkg.equals(item.pkg) && Objects.equals(app.activityInfoName, item.infoName)
                        && app.isCurrentUser == item.isCurrentUser;
            }
            if (!there) apps.add(app);
        }
        if (apps.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.folder_add_none, folder), Toast.LENGTH_SHORT).show();
            return;
        }
        String[] labels = new String[apps.size()];
        boolean[] checked = new boolean[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            AppDetail app = apps.get(i);
            labels[i] = app.rename != null && !app.rename.isEmpty() ? app.rename : app.label;
        }
        new AlertDialog.Builder(activity).setTitle(folder)
                .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ArrayList<ViewItem> picked = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (!checked[i]) continue;
                        AppDetail app = apps.get(i);
                        picked.add(new ViewItem(app.userId, app.label, app.rename, "AppIcon", app.pkg,
                                app.activityInfoName, false, app.isLocked, 0, app.isCurrentUser, page));
                    }
                    if (!picked.isEmpty()) addToFolder(activity, folder, page, picked);
                })
                .show();
    }

    /** Worker thread: the rows go in, then the open folder shows the folder's apps again. */
    private static void addToFolder(MainActivity activity, String folder, int page, ArrayList<ViewItem> picked) {
        activity.executor.execute(() -> {
            Utils.addItems(picked, folder, page);
            ArrayList<ItemInfo2> items = new ArrayList<>();
            for (ViewItemTable row : FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(folder, page)) {
                items.add(ItemInfo2.fromViewItem(DesktopView.toViewItem(row)));
            }
            activity.runOnUiThread(() -> {
                HomeScreenView screen = activity.homeScreenView;
                FolderView open = screen == null ? null : screen.folderView;
                if (open != null && folder.equals(open.folderName)) open.setItems(items);
            });
        });
    }

    /**
     * Runs only once; later calls return at once. activeTip is cleared only if it still points to
     * this tip. Without animation, or when detached, the view is removed immediately.
     */
    public void dismiss(boolean animate) {
        View tipView = (FrameLayout) this.primary;
        if (this.flag) {
            return;
        }
        this.flag = true;
        if (activeTip == this) {
            activeTip = null;
        }
        // Cancels the pending auto-dismiss and any running entry animation before the view is
        // removed.
        tipView.removeCallbacks((HolderRunnable) this.extra);
        tipView.animate().cancel();
        if (animate && tipView.isAttachedToWindow()) {
            tipView.animate().alpha(0.0F).scaleX(0.92F).scaleY(0.92F).setDuration(160L)
                    .withEndAction(new HolderRunnable(this, (byte) 0)).start();
            return;
        }
        ((FrameLayout) this.secondary).removeView(tipView);
    }
}
