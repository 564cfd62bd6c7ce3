/*
 * Holds three object slots and an int that run() reads differently for each taskType. Tag 5 runs
 * one step of a subview animation. Tag 1 removes an app's desktop entry and lock record, then
 * refreshes MainActivity. Tag 2 loads one screen page from the database, deletes icons of apps
 * that are no longer installed, and hands the rebuilt ViewItem list to the UI thread. The
 * constructors differ only in which argument goes into which slot, so the tag and the constructor
 * together fix what each field means. Tags other than 1, 2 and 5 leave run() without doing
 * anything.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.LockedAppPackageDAO;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One runnable for several unrelated jobs (R8-merged: the library cases 3, 4 and default wait in
 * BackgroundTask5Internals, the theme icon record (case 0) and case 2's span/colour lines in BackgroundTask5Pending). taskType selects the job and decides how target,
 * payload, extra and code are cast in run(). A tag that does not match its constructor fails with
 * ClassCastException when run.
 */
public final class BackgroundTask5 implements Runnable {
    /**
     * What each slot holds depends on the tag. Tag 2 reads payload as the screen name, extra as
     * the Activity and code as the page number. Tag 1 reads payload as an AppDetail and target as
     * the MainActivity.
     */
    public final byte taskType;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final int code;

    /**
     * Arguments go into slots in order: first to target, second to payload, third to extra, and
     * the int to code. This is the layout tag 2 reads, where the int is used as the page number.
     */
    public BackgroundTask5(Object targetObject, Object screenIdentifier, Object arg1, int darkStatusBarColor, byte tag) {
        this.taskType = tag;
        this.target = targetObject;
        this.payload = screenIdentifier;
        this.extra = arg1;
        this.code = darkStatusBarColor;
    }

    /**
     * Unlike the first constructor, the first argument goes to payload and the fourth to target,
     * so the same objects passed to the two constructors end up in swapped slots.
     */
    public BackgroundTask5(Object imageView, int color, Object bitmap, Object context, byte tag) {
        this.taskType = tag;
        this.payload = imageView;
        this.code = color;
        this.extra = bitmap;
        this.target = context;
    }

    /**
     * Always sets the tag to 5, with the runner in payload, the view in extra and the callback in
     * target.
     */
    public BackgroundTask5(AnimationRunner2 animationRunner2, View view, AnimationCallback2 callback2, int subviewIndex) {
        this.taskType = 5;
        this.payload = animationRunner2;
        this.extra = view;
        this.target = callback2;
        this.code = subviewIndex;
    }


    @Override
    public final void run() {
        switch (taskType) {
            case 5: {
                AnimationRunner2 animationRunner = (AnimationRunner2) payload;
                View view = (View) extra;
                AnimationCallback2 callback = (AnimationCallback2) target;
                // The stored index is one past the subview to animate. A task built with
                // subviewIndex 3 animates subview 2, and one built with 0 passes -1.
                int subviewIndex = code - 1;
                animationRunner.animateSubview(view, callback, subviewIndex);
                return;
            }
            case 1: {
                AppDetail appDetail = (AppDetail) payload;
                ThreadPools.updatePackage(appDetail.pkg, appDetail.isCurrentUser, false);
                MainActivity mainActivity = (MainActivity) target;
                int currentItem = mainActivity.viewPager.getCurrentItem();
                // The entry is rebuilt as an AppIcon on the pager's current page, and its mID is
                // copied from the AppDetail before the delete, so the DAO receives the stored
                // row's id.
                ViewItem viewItem = new ViewItem(appDetail.userId, appDetail.label, appDetail.rename, "AppIcon", appDetail.pkg,
                        appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, 0, appDetail.isCurrentUser, currentItem);
                viewItem.mID = appDetail.mID;
                ViewItemDAO dbManager = FileExplorerApp.getDatabase().viewItemDao();
                dbManager.deleteItem(viewItem);
                mainActivity.refreshApp(appDetail, false);
                LockedAppPackageDAO appRepo = FileExplorerApp.getDatabase().lockedAppPackageDAO();
                String pkg = appDetail.pkg;
                boolean isCurrentUser = appDetail.isCurrentUser;
                appRepo.deleteItem(pkg, isCurrentUser);
                // Reloaded after the lock record is deleted, so the activity's list no longer
                // contains this package; the DAO result is copied into a new ArrayList.
                mainActivity.lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll());

                // UI work is posted to MainActivity's UI thread with tag 11, only after all the
                // database changes above have finished on this thread.
                UiTaskRunnable2 uiTask = new UiTaskRunnable2(this, (byte) 11);
                mainActivity.runOnUiThread(uiTask);
                return;
            }
            case 2: {
                Activity activity = (Activity) extra;
                ViewItemDAO dbManager = FileExplorerApp.getDatabase().viewItemDao();
                String screenName = (String) payload;
                int pageNumber = code;
                List<ViewItemTable> rows = dbManager.getAllPageDataAsc(screenName, pageNumber);
                boolean removed = false;
                // A null result skips both the purge and the copy, so the UI receives an empty
                // list.
                if (rows != null) {
                    // Walks from the last row to the first. Deletions go to the database only; the
                    // list itself is not changed inside this loop.
                    int i2 = rows.size() - 1;
                    while (i2 >= 0) {
                        // app icons whose app is no longer present are removed from the screen
                        if (rows.get(i2).type.equals("AppIcon") && !ThreadPools.isAppInstalled(activity, rows.get(i2))) {
                            ViewItem viewItem = ThreadPools.toViewItem(rows.get(i2));
                            FileExplorerApp.getDatabase().viewItemDao().deleteItem(viewItem);
                            removed = true;
                        }
                        i2--;
                    }
                }
                // After any deletion the page is queried again rather than patched, so rows
                // matches the database. rows is non-null here, because removed can only become
                // true inside the null check.
                if (removed) {
                    rows.clear();
                    rows = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(screenName, pageNumber);
                }
                // Only the Desktop screen also gets the Widgets rows for the same page, appended
                // after its own rows. For example, Desktop page 2 yields the Desktop rows and then
                // the Widgets rows, both for page 2. If the page query returned null, the widgets
                // are dropped.
                if (screenName.equals("Desktop")) {
                    List<ViewItemTable> widgets = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", pageNumber);
                    if (rows != null) {
                        rows.addAll(widgets);
                    }
                }
                // Each row is copied field by field into a new ViewItem, keeping the order of
                // rows.
                ArrayList<ViewItem> arrayList5 = new ArrayList<>();
                if (rows != null) {
                    int i = 0;
                    while (i < rows.size()) {
                        ViewItem viewItem = new ViewItem();
                        viewItem.mID = rows.get(i).id;
                        viewItem.xL = rows.get(i).xL;
                        viewItem.yL = rows.get(i).yL;
                        viewItem.xP = rows.get(i).xP;
                        viewItem.yP = rows.get(i).yP;
                        viewItem.userId = rows.get(i).userId;
                        viewItem.pkg = rows.get(i).pkg;
                        viewItem.label = rows.get(i).label;
                        viewItem.rename = rows.get(i).rename;
                        viewItem.type = rows.get(i).type;
                        viewItem.useMask = rows.get(i).useMask;
                        viewItem.widgetId = rows.get(i).widgetId;
                        viewItem.widgetWidthDp = rows.get(i).widgetWidthDp;
                        viewItem.widgetHeightDp = rows.get(i).widgetHeightDp;
                        viewItem.parentFolder = rows.get(i).parentFolder;
                        viewItem.useTheme = rows.get(i).useTheme;
                        viewItem.themePackage = rows.get(i).themePackage;
                        viewItem.themeResIdName = rows.get(i).themeResIdName;
                        viewItem.url = rows.get(i).url;
                        viewItem.resIdName = rows.get(i).resIdName;
                        viewItem.time = rows.get(i).time;
                        viewItem.infoName = rows.get(i).infoName;
                        viewItem.noti_count = rows.get(i).noti_count;
                        viewItem.folderIconIndex = rows.get(i).folderIconIndex;
                        viewItem.isHidden = rows.get(i).isHidden;
                        viewItem.isLocked = rows.get(i).isLocked;
                        viewItem.isSystemWidget = rows.get(i).isSystemWidget;
                        viewItem.notiColor = rows.get(i).notiColor;
                        viewItem.isCurrentUser = rows.get(i).isCurrentUser;
                        // The span and colour columns are not in ViewItemTable (BackgroundTask5Pending).
                        viewItem.pageNo = rows.get(i).pageNo;
                        viewItem.isResizeEnabled = rows.get(i).isResizeEnabled;
                        arrayList5.add(viewItem);
                        i++;
                    }
                }
                // The list, which may be empty, goes back to the UI through ThreadPools.runOnUi
                // with the activity and tag 19.
                TaskHolder taskHolder = new TaskHolder(this, arrayList5, false, (byte) 19);
                ThreadPools.runOnUi(activity, taskHolder);
                return;
            }
        }
    }
}
