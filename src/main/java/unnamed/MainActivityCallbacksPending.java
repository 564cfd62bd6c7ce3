package unnamed;

// Members of MainActivityCallbacks (and its "implements DockIconLoader"), kept verbatim but out of the build
// (on the exclusion list). What stays and why (third pass, pendAD; unchanged in the fourth pass, pendAP: each member
// would break a built job or run another class's default, as below):
// showDockBar: the first commit's form opens a bottom-sheet dock bar (dockBarView, dockBehavior); this home's
//   start menu is no sheet (MainActivity.bottomSheetBehavior is never set, rlStartMenu is shown by
//   openStartMenu), so it would throw on the null behaviour and the apps button would stop opening the apps.
// loadAppsIcon: it posts SwitchTask2 kind 23 (AppIconLoader/UiTask 15), still in SwitchTask2Pending (pendAE);
//   posted now it would run SwitchTask2's default, another job.
// loadShortcutIcon: its cases 0-3 post TaskRunnable5 kind 4 (out in TaskRunnable5Pending: DockIconLoader's run
//   and MainActivity.getAppPosition no file shows; TaskRunnable5's default is the unzip), 6 posts UiTaskRunnable
//   kind 7 (the dock folder preview; pendAQ brings it back in its branch this round), 4 reads MainActivity.themeIconItems/DockItem
//   and StorageUtils.styleIcon, held by no file; one method, so it stays whole.
// DockIconLoader: the interface the first commit implements here; the other files construct a DockIconLoader
//   Runnable (activity, position, icon, key, label), another shape, whose run no file shows.

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class MainActivityCallbacksPending implements DockIconLoader {
    public final MainActivity activity = null;

    public void showDockBar() {
        com.mh.xiaomilauncher.activity.MainActivity activity = this.activity;
        // 0 is View.VISIBLE; the dock is made visible before its behaviour state changes.
        activity.dockBarView.setVisibility(0);
        activity.dockBehavior.setState(3);
    }

    public void loadAppsIcon(AsyncImageView imageView) {
        boolean z = com.mh.xiaomilauncher.activity.MainActivity.adRemoved;
        com.mh.xiaomilauncher.activity.MainActivity activity = this.activity;
        // Without theming, the bundled dock apps drawable is set and nothing runs off the UI
        // thread.
        if (!ThemedIconUtils.isThemingEnabled(activity)) {
            imageView.setImageResource(R.drawable.mi_dock_apps);
            return;
        }
        View view = activity.homeDock;
        // Size comes from the dock's cell metrics when the dock view exists, else 48 dp converted
        // to pixels.
        int g = view != null ? new CellMetrics(view.getContext()).iconSize : (int) StorageUtils.dpToPx(48.0f, activity.mainActivity);
        ExecutorUtils2.runAsync(new SwitchTask2(activity, g, imageView, (byte) 23));
    }

    public void loadShortcutIcon(DockItem2 it, ImageView imageView2) {
        com.mh.xiaomilauncher.activity.MainActivity activity = this.activity;
        ThreadPoolExecutor executorService = activity.iconExecutor;
        boolean z = com.mh.xiaomilauncher.activity.MainActivity.adRemoved;
        // Only indexes 0 to 6 are handled; any other index leaves the view unchanged.
        int iC = Easing.indexOf(it.type);
        switch (iC) {
            case 0:
                // Cases 0 to 3 load a fixed app icon on the icon executor, each with its own
                // string arguments.
                ExecutorUtils2.execute(executorService, new TaskRunnable5(activity, "call", imageView2, it, "phone", "Phone", (byte) 4));
                break;
            case 1:
                ExecutorUtils2.execute(executorService, new TaskRunnable5(activity, "message", imageView2, it, "sms", "Messages", (byte) 4));
                break;
            case 2:
                ExecutorUtils2.execute(executorService, new TaskRunnable5(activity, "chrome", imageView2, it, "com.android.chrome", "Chrome", (byte) 4));
                break;
            case 3:
                ExecutorUtils2.execute(executorService, new TaskRunnable5(activity, "camera", imageView2, it, "camera", "Camera", (byte) 4));
                break;
            case 4:
                // 5 dp horizontal padding applies to whichever file manager icon is found.
                int iG = (int) StorageUtils.dpToPx(5.0f, activity);
                boolean zDrawablesLoaded = false;
                // First choice: the active local theme's icon for the this-PC key.
                if (LocalThemeIconCache.getActiveTheme(activity) != null) {
                    Bitmap bitmapH = LocalThemeIconCache.loadIcon(activity, "computer.this.pc", null);
                    BitmapDrawable bitmapDrawable = bitmapH != null ? new BitmapDrawable(activity.getResources(), bitmapH) : null;
                    if (bitmapDrawable != null) {
                        Drawable drawableO = StorageUtils.styleIcon(activity.mainActivity, bitmapDrawable);
                        imageView2.setImageDrawable(drawableO);
                        imageView2.setPadding(iG, 0, iG, 0);
                        imageView2.setBackground(null);
                        zDrawablesLoaded = true;
                    }
                }
                String packageNameSetting = LauncherPreferences.getPackageNameSetting(activity);
                // Second choice: the icon pack app, skipped when a theme icon was set or the pack
                // names this app itself.
                if (!zDrawablesLoaded && packageNameSetting != null && !packageNameSetting.equals(activity.getPackageName())) {
                    try {
                        Resources resourcesForApplication = activity.getPackageManager().getResourcesForApplication(packageNameSetting);
                        int identifier = resourcesForApplication.getIdentifier("my_files", "drawable", packageNameSetting);
                        // Without a my_files drawable in the pack, the theme item with the same
                        // key names a drawable to look up, else its default resource.
                        if (identifier <= 0 && activity.themeIconItems != null) {
                            for (int i2 = 0; i2 < activity.themeIconItems.size(); i2++) {
                                if ("computer.this.pc".equals(((DockItem) activity.themeIconItems.get(i2)).key)) {
                                    DockItem dockItem = (DockItem) activity.themeIconItems.get(i2);
                                    String str = dockItem.drawableName;
                                    if (str != null && !str.isEmpty()) {
                                        identifier = resourcesForApplication.getIdentifier(dockItem.drawableName, "drawable", packageNameSetting);
                                        if (identifier == 0) {
                                            identifier = dockItem.defaultIconRes;
                                        }
                                    } else {
                                        identifier = dockItem.defaultIconRes;
                                    }
                                    // Stops at the first matching key.
                                    break;
                                }
                            }
                        }
                        Drawable drawableE;
                        // getIdentifier returns 0 when nothing matches; only a positive id is
                        // loaded.
                        if (identifier > 0) {
                            ThreadLocal tempValue = ThreadLocalHolder.tempValue;
                            drawableE = resourcesForApplication.getDrawable(identifier, null);
                        } else {
                            drawableE = null;
                        }
                        if (drawableE != null) {
                            imageView2.setImageDrawable(StorageUtils.styleIcon(activity.mainActivity, drawableE));
                            imageView2.setPadding(iG, 0, iG, 0);
                            imageView2.setBackground(null);
                            zDrawablesLoaded = true;
                        }
                    } catch (Exception e) {
                        // Any failure, such as NameNotFoundException when the pack app is gone, is
                        // logged and the bundled icon is used below.
                        Logger2.logError("MainActivity", e);
                    }
                }
                // Last resort: the bundled file manager drawable.
                if (!zDrawablesLoaded) {
                    imageView2.setImageDrawable(StorageUtils.styleIcon(activity, activity.mainActivity.getDrawable(R.drawable.file_manager_icon)));
                }
                break;
            case 5:
                ItemInfo2 itemInfo2 = new ItemInfo2();
                String str2 = it.packageName;
                String str3 = it.label;
                String str4 = it.className;
                // Launcher keys get item type 7, all other packages type 1.
                itemInfo2.itemType = LauncherViewUtils.isLauncherKey(str2) ? 7 : 1;
                itemInfo2.packageName = str2;
                itemInfo2.className = str4;
                itemInfo2.label = str3;
                String str5 = it.intentUri;
                // A missing intent URI is stored as empty text, so intentUri is never null.
                if (str5 == null) {
                    str5 = "";
                }
                itemInfo2.intentUri = str5;
                itemInfo2.userSerial = it.userSerial;
                itemInfo2.hasIconPack = LauncherPreferences.getPackageNameSetting(activity.mainActivity) != null;
                // Without theming a bundled dock icon is tried first; a result of 0 means none and
                // falls through to the async load.
                if (!ThemedIconUtils.isThemingEnabled(activity)) {
                    int iK0 = com.mh.xiaomilauncher.activity.MainActivity.getDockIconRes(str2, str4, str3);
                    if (iK0 != 0) {
                        imageView2.setImageDrawable(StorageUtils.styleIcon(activity, activity.getDrawable(iK0)));
                        break;
                    }
                }
                View view = activity.homeDock;
                int g = view != null ? new CellMetrics(view.getContext()).iconSize : (int) StorageUtils.dpToPx(48.0f, activity.mainActivity);
                ExecutorUtils2.runAsync(new UiTaskRunnable(activity, itemInfo2, g, imageView2, it, (byte) 9));
                break;
            case 6:
                View view2 = activity.homeDock;
                // Without a dock view there is no icon size, so nothing is loaded.
                if (view2 != null) {
                    int g2 = new CellMetrics(view2.getContext()).iconSize;
                    ExecutorUtils2.runAsync(new UiTaskRunnable(it, activity, g2, imageView2, activity.homeDock, (byte) 7));
                    break;
                }
                break;
        }
    }
}
