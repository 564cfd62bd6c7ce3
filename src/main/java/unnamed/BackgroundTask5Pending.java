/*
 * Records the current theme's icons on a worker thread, using state held by a MainActivity. It
 * first runs two clearing tasks on the DAO databases. It then pairs every theme entry with every
 * installed app by the text "pkg/activity": a match is put into themeIconMap, stored once per
 * label, and saved as an app icon. Fixed keys such as "computer.this.pc" get system icons, while
 * color and taskbar keys go to preferences. Afterwards it loads usage rows, hands off to
 * ThemedIconUtils.runWithIconTable, reads stored folder icons into iconEntryList and posts a task
 * to the UI thread.
 */
package unnamed;

// First-commit cases of BackgroundTask5 (R8-merged) kept verbatim but out of the build. What stays, and why:
// 0 (with its constructor): the theme's icon names recorded. Its tables are built under other names (getUsageDao is
//    themeInfoDAO and getFolderDao themeAppIconsDAO: ErrorReporter 19/16/17 are the ThemeDaoQuery 19/16/17 that
//    StartupTaskPending runs on those DAOs (clear theme info, clear theme icons, read theme icons); AdQuery 21 is
//    ThemeAppIconsDAO.getItem(label), InsertTask 1 insert, AppIconEntity ThemeAppIconsTable), but it ends with
//    ThemedIconUtils.runWithIconTable, which waits in pendAS's ThemedIconUtilsPending (its icon table reads
//    AppDatabase.getThemeIcons, a table the build lacks), and AppActionState kind 1 (pendAQ's AppActionState has
//    only the activity role). Bring it in once runWithIconTable is built.
// 2's four lines copying color/spanX/spanY/colorPos: columns the built ViewItemTable has not (a schema change).
// Cases 1, 2 and 5 are in BackgroundTask5; the library cases are in BackgroundTask5Internals.

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.XMLParserObj;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;


final class BackgroundTask5Pending {

    /**
     * swipeEnabled is kept as code and passed as the last argument of every saveAppIcon and
     * saveSystemIcon call. coords is the int[] whose first slot receives the taskbar drawable id.
     * selectedCount is stored as extra, but case 0 never reads it.
     */
    public BackgroundTask5(MainActivity mainActivity, int swipeEnabled, int[] coords, int[] selectedCount) {
        this.taskType = 0;
        this.target = mainActivity;
        this.code = swipeEnabled;
        this.payload = coords;
        this.extra = selectedCount;
    }

    public final void run() {
        switch (taskType) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                int[] icon = (int[]) payload;
                int i5 = 0;
                ArrayList<AppDetail> arrayList = mainActivity.appList;
                ArrayList<XMLParserObj> arrayList2 = mainActivity.themeItemList;
                // These clearing tasks run before the matching loop, so they finish before any row
                // is inserted below. A DAO getter that returns null skips only its own task.
                if (FileExplorerApp.getInstance().getUsageDao() != null) {
                    ToastMaker.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getUsageDao().database, false, true, new ErrorReporter((byte) 19));
                }
                if (FileExplorerApp.getInstance().getFolderDao() != null) {
                    ToastMaker.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getFolderDao().database, false, true, new ErrorReporter((byte) 16));
                }
                // Matching needs both the theme list and the app list to be non-null and
                // non-empty. If either fails the check, the loop is skipped, but the usage,
                // icon-table and folder-icon steps after the block still run.
                if (arrayList2 != null && !arrayList2.isEmpty() && arrayList != null && !arrayList.isEmpty()) {
                    // The loops run over copies, so changes to appList or themeItemList elsewhere
                    // during the loop do not shift the indexes i and j. The copies are shallow and
                    // share the element objects.
                    ArrayList<XMLParserObj> arrayList3 = new ArrayList<>(arrayList2);
                    ArrayList<AppDetail> arrayList4 = new ArrayList<>(arrayList);
                    int i = i5;
                    while (i < arrayList3.size()) {
                        int j = i5;
                        while (j < arrayList4.size()) {
                            // A match is a substring test. A theme entry whose pkgName is
                            // "a.mail/a.mail.Main" matches an app with pkg "a.mail" and
                            // activityInfoName "a.mail.Main". The inner loop does not stop at the
                            // first match, so one theme entry can map to several apps.
                            if (i < arrayList3.size() && j < arrayList4.size() && arrayList3.get(i).pkgName.contains(arrayList4.get(j).pkg + "/" + arrayList4.get(j).activityInfoName)) {
                                MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, arrayList4.get(j).pkg, arrayList4.get(j).activityInfoName);
                                FolderDao iconDao = FileExplorerApp.getInstance().getFolderDao();
                                String label = arrayList4.get(j).label;
                                AdQuery poly3 = new AdQuery(label, (byte) 21);
                                // AdQuery 21 is run with the label as its argument, and the result
                                // is cast to a list of rows. It is read on every match, so an
                                // insert made earlier in this loop is seen here.
                                List<AppIconEntity> result3 = (List<AppIconEntity>) ToastMaker.execute((AppDatabase_Impl) iconDao.database, true, false, poly3);
                                // A row is inserted only when the label lookup finds nothing. Two
                                // apps with the same label therefore leave a single row, and it
                                // holds the icon name of whichever pair matched first in loop
                                // order.
                                if (result3.isEmpty()) {
                                    AppIconEntity[] appIconEntities = new AppIconEntity[1];
                                    AppIconEntity entity = new AppIconEntity();
                                    entity.themeName = mainActivity.themeName;
                                    entity.iconName = arrayList3.get(i).iconName;
                                    entity.label = arrayList4.get(j).label;
                                    entity.type = "AppIcon";
                                    appIconEntities[0] = entity;
                                    // If the insert fails, the exception is logged and the loop
                                    // goes on. The saveAppIcon call below still runs for this
                                    // pair.
                                    try {
                                        FolderDao dao = FileExplorerApp.getInstance().getFolderDao();
                                        InsertTask task = new InsertTask(dao, appIconEntities, (byte) 1);
                                        ToastMaker.execute((AppDatabase_Impl) dao.database, false, true, task);
                                    } catch (Exception ex) {
                                        Logger2.logError("MainActivity", ex);
                                    }
                                }
                                String filePath = mainActivity.themeName;
                                String fileName = arrayList3.get(i).iconName;
                                String title = arrayList4.get(j).label;
                                String type = "AppIcon";
                                // Runs for every matched pair, whether or not a row was inserted
                                // above.
                                ThreadPools.saveAppIcon(filePath, fileName, title, type, this.code);
                            }
                            j++;
                        }
                        // The fixed keys are checked once per theme entry, after the inner app
                        // loop, in this else-if order, and only the first key found in pkgName
                        // applies. An entry containing both "computer.theme" and "launcher_flash"
                        // takes only the theme branch. The same entry may also have matched apps
                        // above.
                        if (arrayList3.get(i).pkgName.contains("computer.this.pc")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.this.pc", "");
                            String filePath2 = mainActivity.themeName;
                            String fileName2 = arrayList3.get(i).iconName;
                            String packageName2 = "computer.this.pc";
                            String packageTitle2 = mainActivity.getString(R.string.this_pc);
                            String type2 = "SystemIcon";
                            ThreadPools.saveSystemIcon(filePath2, fileName2, packageName2, packageTitle2, type2, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("computer.recycle.bin")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.recycle.bin", "");
                            // The recycle-bin key does not call saveSystemIcon here. It hands off
                            // through runTask with an AppActionState of kind 1, which receives
                            // this task.
                            mainActivity.runTask(new AppActionState(this, (byte) 1));
                        } else if (arrayList3.get(i).pkgName.contains("computer.theme")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.theme", "");
                            String filePath3 = mainActivity.themeName;
                            String fileName3 = arrayList3.get(i).iconName;
                            String packageName3 = "computer.theme";
                            String packageTitle3 = mainActivity.getString(R.string.theme1);
                            String type3 = "SystemIcon";
                            ThreadPools.saveSystemIcon(filePath3, fileName3, packageName3, packageTitle3, type3, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("launcher_widget_setting")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "launcher_widget_setting", "");
                            String filePath4 = mainActivity.themeName;
                            String fileName4 = arrayList3.get(i).iconName;
                            String packageName4 = "launcher_widget_setting";
                            String packageTitle4 = mainActivity.getString(R.string.launcher_settings);
                            String type4 = "SystemIcon";
                            ThreadPools.saveSystemIcon(filePath4, fileName4, packageName4, packageTitle4, type4, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("launcher_wallpaper")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "launcher_wallpaper", "");
                            String filePath5 = mainActivity.themeName;
                            String fileName5 = arrayList3.get(i).iconName;
                            String packageName5 = "launcher_wallpaper";
                            String packageTitle5 = mainActivity.getString(R.string.wallpapers);
                            String type5 = "SystemIcon";
                            ThreadPools.saveSystemIcon(filePath5, fileName5, packageName5, packageTitle5, type5, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("launcher_app_locked")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "launcher_app_locked", "");
                            String filePath6 = mainActivity.themeName;
                            String fileName6 = arrayList3.get(i).iconName;
                            String packageName6 = "launcher_app_locked";
                            String packageTitle6 = mainActivity.getString(R.string.locked_apps);
                            String type6 = "LockedAppFolderIcon";
                            ThreadPools.saveSystemIcon(filePath6, fileName6, packageName6, packageTitle6, type6, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("launcher_flash")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "launcher_flash", "");
                            String filePath7 = mainActivity.themeName;
                            String fileName7 = arrayList3.get(i).iconName;
                            String packageName7 = "launcher_flash";
                            String packageTitle7 = mainActivity.getString(R.string.flashlight);
                            String type7 = "SystemIcon";
                            ThreadPools.saveSystemIcon(filePath7, fileName7, packageName7, packageTitle7, type7, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("launcher_booster")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "launcher_booster", "");
                            String filePath8 = mainActivity.themeName;
                            String fileName8 = arrayList3.get(i).iconName;
                            String packageName8 = "launcher_booster";
                            String packageTitle8 = mainActivity.getString(R.string.booster);
                            String type8 = "SystemIcon";
                            ThreadPools.saveSystemIcon(filePath8, fileName8, packageName8, packageTitle8, type8, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("launcher_daily_bonus")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "launcher_daily_bonus", "");
                            String filePath9 = mainActivity.themeName;
                            String fileName9 = arrayList3.get(i).iconName;
                            String packageName9 = "launcher_daily_bonus";
                            String packageTitle9 = mainActivity.getString(R.string.daily_bonus);
                            String type9 = "SystemIcon";
                            ThreadPools.saveSystemIcon(filePath9, fileName9, packageName9, packageTitle9, type9, this.code);
                        } else if (arrayList3.get(i).pkgName.contains("computer.normal.startmenu")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.normal.startmenu", "");
                        } else if (arrayList3.get(i).pkgName.contains("computer.selected.startmenu")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.selected.startmenu", "");
                        } else if (arrayList3.get(i).pkgName.contains("computer.recent.apps.icon")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.recent.apps.icon", "");
                        } else if (arrayList3.get(i).pkgName.contains("computer.desktop.newfolder")) {
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.desktop.newfolder", "");
                            String filePath10 = mainActivity.themeName;
                            String fileName10 = arrayList3.get(i).iconName;
                            // The new-folder icon is saved as the folder icon and also stored as
                            // the theme folder name in LauncherPreferences.
                            ThreadPools.saveFolderIcon(filePath10, fileName10);
                            LauncherPreferences.setThemeFolderName(mainActivity.context, arrayList3.get(i).iconName);
                        } else if (arrayList3.get(i).pkgName.contains("computer.taskbar.height")) {
                            mainActivity.prefsEditor.putString("taskbar_height", arrayList3.get(i).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (arrayList3.get(i).pkgName.contains("computer.taskbar.background")) {
                            String packageName10 = arrayList3.get(i).iconName;
                            String defType = "drawable";
                            Context context = mainActivity.context;
                            String packageNameSetting = LauncherPreferences.getPackageNameSetting(context);
                            // getIdentifier looks the name up as a drawable in the package named
                            // by the package-name setting. If no such drawable exists it returns
                            // 0, so icon[0] gets 0 and the preference gets "0".
                            int drawableId = mainActivity.themeResources.getIdentifier(packageName10, defType, packageNameSetting);
                            icon[0] = drawableId;
                            String resourceIdString = String.valueOf(drawableId);
                            mainActivity.prefsEditor.putString("taskbar_drawable_id", resourceIdString);
                            mainActivity.prefsEditor.apply();
                            MainActivity.putThemeIcon(arrayList3.get(i).iconName, mainActivity.themeIconMap, "computer.taskbar.background", "");
                        } else if (arrayList3.get(i).pkgName.contains("computer.taskbar.color")) {
                            mainActivity.prefsEditor.putString("taskbar_color", arrayList3.get(i).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (arrayList3.get(i).pkgName.contains("computer.menu.color")) {
                            mainActivity.prefsEditor.putString("startmenu_color", arrayList3.get(i).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (arrayList3.get(i).pkgName.contains("computer.desktop.apps.color")) {
                            Context context = mainActivity.context;
                            String iconName = arrayList3.get(i).iconName;
                            SharedPreferences.Editor editor = PrefsProvider.getPreferences(context.getApplicationContext()).edit();
                            editor.putString("desktop_app_color", iconName);
                            editor.apply();
                        } else if (arrayList3.get(i).pkgName.contains("computer.time.color")) {
                            Context context = mainActivity.context;
                            String iconName = arrayList3.get(i).iconName;
                            SharedPreferences.Editor editor = PrefsProvider.getPreferences(context.getApplicationContext()).edit();
                            editor.putString("time_color", iconName);
                            editor.apply();
                        }
                        i++;
                    }
                }
                // This step and the ones after it run whether or not the matching loop ran.
                mainActivity.usageList.addAll(FileExplorerApp.getInstance().getUsageDao().getAll());
                Context applicationContext = mainActivity.getApplicationContext();
                ThemedIconUtils.runWithIconTable(applicationContext, new LauncherTask(mainActivity, (byte) 5));
                FolderDao folderDao = FileExplorerApp.getInstance().getFolderDao();
                // ErrorReporter 17 is run with the same flag pair (true, false) as the label
                // lookup, and its result is cast to a list and appended to iconEntryList.
                List folderIcons = (List) ToastMaker.execute((AppDatabase_Impl) folderDao.database, true, false, new ErrorReporter((byte) 17));
                mainActivity.iconEntryList.addAll(folderIcons);
                // The UI-thread task is posted last, after usageList and iconEntryList have been
                // filled and the icon-table hand-off has been made.
                mainActivity.runOnUiThread(new DispatchTask2(this, (byte) 29));
                return;
            }
            case 2: {
                        viewItem.color = rows.get(i).color;
                        viewItem.spanX = rows.get(i).spanX;
                        viewItem.spanY = rows.get(i).spanY;
                        viewItem.colorPos = rows.get(i).colorPos;
            }
        }
    }
}
