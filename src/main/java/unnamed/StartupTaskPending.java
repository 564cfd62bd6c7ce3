package unnamed;

// (homeP: cases 15, 18, 20, 24 and 26 and case 4's posts of 15, 18 and LauncherTask 9 came back; homeP2: 6 and 7.)
// (pendS: case 1, the remove-ads icon's rows, came back.)
// (pendAP: 8-12, the dock slots' positions (findDockPosition is getAppPosition; IntResultTask 3-7 empty kinds),
//  14, the flash check (FlagTask 4, MainActivityTask3's name; an empty kind), and 19, the widget rows' sweep
//  (DeleteItemsQuery a Room block doing no work, as SizeSpec: no file shows its SQL); 25, MainActivityTask 11
//  now or queued (isLoadingPending is PreferenceHelper.isIntroPending, as UiTaskRunnable2 2 queues into pendingTasks); default, the theme reset (its
//  Room blocks ThemeDaoQuery 19/16, ThemeResetQuery 29 and SizeSpec 13 do no work: no file shows their SQL; a DAO's
//  .database is the app's database; LocalThemeIconCache.clear marks the icon cache unloaded).)

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.XMLParserObj;
import com.mh.xiaomilauncher.notifications.NotificationService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Cases of StartupTask.run(), kept verbatim but out of the build (on the exclusion list). What stays
 * and why (third pass, pendAD; fourth pass, pendAP):
 * 0: the remove-ads icon's placement: CurrentPageTask 0 (what it places, and where) and
 *    LicenseCheck.isRestricted show no body in any file (MainActivityTask3 0 names them
 *    PageIndexTask/AdEligibility, no body either); a licence check may not be stood in for.
 * 4 (the rest, below; fourth pass, pendAP): the icon pack (XMLParserObj, claimed by pendAT, is not built yet,
 *    and nothing sets the pack's package); the user picture (its shrunk Glide chain's K() is a request option
 *    no file names, and MainActivity has no user picture view); the launch counter line (it reads "adCount"
 *    from PrefsHelper's default preferences, while MainActivity.onCreate keeps it in the activity's own
 *    preferences: it would reset the counter to 0); the search box's SearchClickListener(launcher, 0) (the
 *    built SearchClickListener is the search widget's, controller.expand on a null controller: a click on the
 *    start menu's search would throw); the drawer's sort/menu/voice/settings buttons, index bar and insets
 *    listener (AppDrawerController has no such views: new features); the extra receiver (MainActivity.extraAction,
 *    its action, no file gives: new IntentFilter(null) would throw at start); and the recycle bin's thread (21)
 *    would make "/sdcard/Documents" at the root of the test machine (tests run as root).
 * 5: the dock's "call" slot refill: AdQuery 19, deleteByType, InsertTask 22 and AppRecord's type and
 *    user-selected fields need columns the built TaskBarAppPackageTable has not (new SQL and columns).
 * 13: TaskRunnable(this, list, false, 10): the built TaskRunnable's kind 10 is another job, so the dock
 *    list would run it; the kept-out MainActivityTask3 names it UiTask (claimed by pendAQ, not built yet).
 * 23: the profile app list: AppListFilter.filter, AppListResultTask 2's split into appDetails/profileApps
 *    (MainActivity.addApp) show no body in any file; the built loadApps builds the list itself.
 * 27: loadThemeData's failure toasts are TaskRunnable 19, which in the built TaskRunnable is the recorder's
 *    file delete (a failed load would run that job); ThemeInfoDAO has no current-theme query (new SQL). Its twin
 *    MainActivityTask3 27 names them UiTask 19 (pendAQ's claim, not built) and getAppliedTheme (in no DAO).
 */
public final class StartupTaskPending implements Runnable {
    public final byte mode;
    public final MainActivity activity;

    /**
     * Loads theme, theme icons, hidden apps and locked apps. Each load has its own try, so one
     * failure shows its own message and the others still run. On failure the previous value stays.
     * Theme icons are the exception: if the clear succeeded, they are left empty.
     */
    private final void loadThemeData() {
        try {
            activity.currentTheme = FileExplorerApp.getDatabase().themeInfoDAO().getCurrentTheme();
        } catch (Exception e) {
            MainActivity host = activity.mainActivity;
            String string = host.getString(R.string.theme_loading_failed);
            host.runOnUiThread(new TaskRunnable(host, string, (byte) 19));
        }
        try {
            if (FileExplorerApp.getDatabase().themeAppIconsDAO() != null) {
                // Theme icons are refilled in place, so holders of this list see the new contents.
                // Hidden and locked apps instead get fresh list instances.
                activity.themeIcons.clear();
                activity.themeIcons.addAll((List) ExecutorUtils.performBlocking(
                        (AppDatabase_Impl) FileExplorerApp.getDatabase().themeAppIconsDAO().database, true, false,
                        new ThemeDaoQuery((byte) 17)));
            }
        } catch (Exception e) {
            MainActivity host = activity.mainActivity;
            String string = host.getString(R.string.theme_icon_loading_failed);
            host.runOnUiThread(new TaskRunnable(host, string, (byte) 19));
        }
        try {
            activity.hiddenApps = new ArrayList<>(FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll());
        } catch (Exception e) {
            MainActivity host = activity.mainActivity;
            String string = host.getString(R.string.hidden_app_loading_failed);
            host.runOnUiThread(new TaskRunnable(host, string, (byte) 19));
        }
        try {
            activity.lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll());
        } catch (Exception e) {
            MainActivity host = activity.mainActivity;
            String string = host.getString(R.string.locked_app_loading_failed);
            host.runOnUiThread(new TaskRunnable(host, string, (byte) 19));
        }
        // Posted whether or not any load above failed.
        activity.runOnUiThread(new UiTaskRunnable2(this, (byte) 12));
    }

    public StartupTaskPending(MainActivity mainActivity, byte b) {
        this.mode = b;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // The current page is read here and handed to the background task, so that
                    // task never touches the ViewPager itself.
                    MainActivity activity = this.activity;
                    if (!activity.isFinishing() && !activity.isDestroyed()
                            && !Geometry.getBoolean(activity.mainActivity, "isAdRemoveIconPlaced", false)
                            && !MainActivity.isAdFree && !LauncherPreferences.isPurchased(activity.mainActivity)
                            && !LicenseCheck.isRestricted(activity)) {
                        int currentItem = activity.viewPager.getCurrentItem();
                        FunctionalExtensionsKt.executeSafely(activity.executor,
                                new CurrentPageTask(this, currentItem, (byte) 0));
                    }
                    return;
                }
            case 4:
                // The parts of case 4 (the onCreate wiring) that StartupTask does not run yet, in their
                // order; they need classes and MainActivity members no file holds yet.
                    if (activity.iconPackPackage != null) {
                        // Any failure while loading the icon pack, including reading its entries,
                        // is logged and startup continues without it.
                        try {
                            activity.iconPackResources = activity.getPackageManager()
                                    .getResourcesForApplication(this.activity.iconPackPackage);
                            // The entry at index 1 is saved as the icon size factor only when its
                            // pkgName contains "icon_size_factor".
                            if (this.activity.iconPackEntries.size() > 1
                                    && ((XMLParserObj) this.activity.iconPackEntries.get(1)).pkgName != null
                                    && !((XMLParserObj) this.activity.iconPackEntries.get(1)).pkgName.isEmpty()
                                    && ((XMLParserObj) this.activity.iconPackEntries.get(1)).pkgName
                                            .contains("icon_size_factor")) {
                                MainActivity iconOwner = this.activity;
                                LauncherPreferences.setIconSizeFactor(iconOwner.mainActivity,
                                        ((XMLParserObj) iconOwner.iconPackEntries.get(1)).pkgName);
                            }
                            this.activity.loadIconPack();
                        } catch (Exception e) {
                            Logger2.logException("MainActivity", e);
                        }
                    }
                    String string = PrefsProvider.getPrefs(this.activity.mainActivity.getApplicationContext())
                            .getString("user_pic_path", null);
                    // A blank or missing picture path leaves the user picture view as it is. Load
                    // failures are only logged.
                    if (string != null && !string.isEmpty() && !this.activity.mainActivity.isFinishing()) {
                        try {
                            com.bumptech.glide.a.f(this.activity.mainActivity).m(string).K()
                                    .F(this.activity.userPicView);
                        } catch (Exception e) {
                            Logger2.logException("MainActivity", e);
                        }
                    }
                    Context context = this.activity.mainActivity;
                    // Integer.MIN_VALUE marks the cached value as unset. In that case the stored
                    // "adCount" is used, defaulting to 0.
                    MainActivity.adCount = LauncherPreferences.cachedIconValue != Integer.MIN_VALUE
                            ? LauncherPreferences.cachedIconValue
                            : PrefsProvider.getPrefs(context.getApplicationContext()).getInt("adCount", 0);
                    MainActivity launcher = this.activity;
                    launcher.searchEditText.setOnClickListener(new SearchClickListener(launcher, (byte) 0));
                    // (in the drawer controller's block, after the clear button's listener; StartupTask builds the rest)
                            drawer.sortButton.setOnClickListener(new DrawerClickListener(drawer, (byte) 2));
                            drawer.menuButton.setOnClickListener(new DrawerClickListener(drawer, (byte) 3));
                            drawer.voiceButton.setOnClickListener(new DrawerClickListener(drawer, (byte) 4));
                            drawer.settingsButton.setOnClickListener(new DrawerClickListener(drawer, (byte) 5));
                            drawer.indexBar.setListener(new DrawerListener(drawer));
                            View rootView = drawer.rootView;
                            DrawerListener insetsListener = new DrawerListener(drawer);
                            ex6.c(rootView, insetsListener);
                            rootView.requestApplyInsets();
                        // (in the later-launch branch, before the gesture update; kept out: under Robolectric, which
                        // runs as root on the test machine, the bin's "/sdcard/Documents" would be made at the
                        // machine's root, and FileOperationsTest links "/sdcard" to the emulated storage itself)
                            // The recycle-bin setup (mode 21) does file I/O on its own thread
                            // rather than the executor.
                            new Thread(new StartupTask(starter, (byte) 21)).start();
                        IntentFilter filter4 = new IntentFilter(MainActivity.extraAction);
                        registrar.register(starter.extraReceiver, filter4, 4);
                return;
            case 5:
                {
                    MainActivity activity = this.activity;
                    TelephonyManager systemService = (TelephonyManager) activity.getSystemService("phone");
                    MainActivity host = activity.mainActivity;
                    TelephonyManager systemService1 = (TelephonyManager) host.getSystemService("phone");
                    // The dock's "call" slot is refilled only when the device can't place calls:
                    // no ready GSM SIM (SIM state 5 is ready, phone type 1 is GSM) or no telephony
                    // feature, and the activity's TelephonyManager reports phone type 0 (none).
                    if ((systemService1 == null || systemService1.getSimState() != 5
                            || systemService1.getPhoneType() != 1
                            || !host.getPackageManager().hasSystemFeature("android.hardware.telephony"))
                            && systemService != null && systemService.getPhoneType() == 0) {
                        AppRecord current = (AppRecord) ExecutorUtils.performBlocking(
                                (AppDatabase_Impl) FileExplorerApp.getDatabase().taskBarAppDAO().database, true, false,
                                new AdQuery("call", (byte) 19));
                        // A replacement is searched for only when there is no "call" record, or
                        // when the user picked one whose app is no longer installed. A record the
                        // launcher itself placed is kept even if its app is gone.
                        if (current == null
                                || current.isUserSelected && !StorageUtils.isAppInstalled(activity.mainActivity,
                                        current.packageName)) {
                            // Order sets priority: the first intent with a usable match wins, so
                            // contacts beats alarms, alarms beats calendar, then gallery, then
                            // system settings.
                            Intent[] intents = {Intent.makeMainSelectorActivity("android.intent.action.MAIN",
                                    "android.intent.category.APP_CONTACTS"),
                                    new Intent("android.intent.action.SHOW_ALARMS"),
                                    Intent.makeMainSelectorActivity("android.intent.action.MAIN",
                                    "android.intent.category.APP_CALENDAR"),
                                    Intent.makeMainSelectorActivity("android.intent.action.MAIN",
                                    "android.intent.category.APP_GALLERY"), new Intent("android.settings.SETTINGS")};
                            ArrayList list = new ArrayList<>();
                            List list1 = FileExplorerApp.getDatabase().taskBarAppDAO().getAll();
                            if (list1 != null) {
                                for (AppRecord record : (List<AppRecord>) list1) {
                                    if (record != null) {
                                        String packageName = record.packageName;
                                        if (packageName != null) {
                                            list.add(packageName);
                                        }
                                    }
                                }
                            }
                            PackageManager packageManager = activity.getPackageManager();
                            int i = 0;
                            AppRecord replacement;
                            search: while (true) {
                                if (i >= 5) {
                                    replacement = null;
                                    break;
                                }
                                // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities
                                // that accept the default category are considered.
                                Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(intents[i], 65536)
                                        .iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        i++;
                                        continue search;
                                    }
                                    ResolveInfo info = iterator.next();
                                    if (info != null) {
                                        ActivityInfo activityInfo = info.activityInfo;
                                        if (activityInfo == null) {
                                            continue;
                                        }
                                        String packageName = activityInfo.packageName;
                                        // Skips this launcher and any package already in the dock,
                                        // so the slot never duplicates a docked app.
                                        if (!packageName.equals(activity.getPackageName()) && !list.contains(packageName)) {
                                            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                                            // The component is required because its class name is
                                            // stored in the record. A package without a launch
                                            // intent is passed over, and the search moves to the
                                            // next candidate.
                                            if (launchIntentForPackage != null
                                                    && launchIntentForPackage.getComponent() != null) {
                                                replacement = new AppRecord();
                                                replacement.set("", "call", packageName,
                                                        launchIntentForPackage.getComponent().getClassName(), false,
                                                        true,
                                                        String.valueOf(packageManager.getApplicationLabel(info.activityInfo.applicationInfo)));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Reached only through the inner break, with a replacement found.
                                // It leaves the outer loop without trying the remaining intents.
                                break;
                            }
                            // No candidate in any of the five intents leaves the dock untouched
                            // and posts no UI refresh.
                            if (replacement == null) {
                                return;
                            }
                            try {
                                // The old "call" rows are removed only when one existed, so the
                                // insert below never leaves two records of that type.
                                if (current != null) {
                                    FileExplorerApp.getDatabase().taskBarAppDAO().deleteByType("call");
                                }
                                DockAppDao dao = FileExplorerApp.getDatabase().taskBarAppDAO();
                                AppRecord[] records = {replacement};
                                ExecutorUtils.performBlocking((AppDatabase_Impl) dao.database, false, true,
                                        new InsertTask(dao, records, (byte) 22));
                            } catch (Exception e) {
                                Logger2.logException("MainActivity", e);
                                return;
                            }
                            activity.runOnUiThread(new UiTaskRunnable2(this, (byte) 0));
                            return;
                        }
                    }
                    return;
                }
            case 13:
                {
                    List list = FileExplorerApp.getDatabase().taskBarAppDAO().getAll();
                    this.activity.runOnUiThread(new TaskRunnable(this, list, false, (byte) 10));
                    return;
                }
            case 23:
                {
                    MainActivity activity = this.activity;
                    ArrayList profileApps = activity.profileApps;
                    ArrayList appDetails = activity.appDetails;
                    HashMap userProfiles = activity.userProfiles;
                    try {
                        if (appDetails != null) {
                            appDetails.clear();
                        }
                        if (profileApps != null) {
                            profileApps.clear();
                        }
                        // Keys added below are built per profile and must start fresh on each
                        // rebuild, or stale entries would survive.
                        if (!userProfiles.isEmpty()) {
                            userProfiles.clear();
                        }
                        UserManager systemService = (UserManager) activity.getSystemService("user");
                        LauncherApps systemService1 = (LauncherApps) activity.getSystemService("launcherapps");
                        if (systemService != null) {
                            for (UserHandle handle : systemService.getUserProfiles()) {
                                UserProfileKey profileKey = new UserProfileKey(systemService.getSerialNumberForUser(handle), handle);
                                if (systemService1 != null) {
                                    for (LauncherActivityInfo info : systemService1.getActivityList(null, handle)) {
                                        ApplicationInfo applicationInfo = info.getApplicationInfo();
                                        // The key combines the profile with a
                                        // "(none)://package/activity" string, for example
                                        // "(none)://com.example.app/com.example.app.Main". Apps
                                        // present in two profiles therefore get separate keys.
                                        String key = profileKey.buildKey("(none)://" + applicationInfo.packageName + "/" + info.getName());
                                        AppDetail detail = new AppDetail();
                                        detail.userId = key;
                                        detail.label = info.getLabel().toString();
                                        detail.pkg = applicationInfo.packageName;
                                        detail.activityInfoName = info.getName();
                                        detail.isSorted = false;
                                        detail.isCurrentUser = profileKey.isCurrentUser();
                                        userProfiles.put(key, profileKey);
                                        activity.addApp(detail);
                                    }
                                }
                            }
                        }
                        ArrayList list = StorageUtils.sortAppList(appDetails);
                        ArrayList list1 = StorageUtils.sortAppList(new ArrayList<>(profileApps));
                        Set set = AppListFilter.filter(activity.mainActivity, list1);
                        activity.runOnUiThread(new AppListResultTask(this, list, list1, set, (byte) 2, false));
                    } catch (Exception e) {
                        Logger2.logException("MainActivity", e);
                        activity.runOnUiThread(new WidgetRunnable(this, (byte) 3));
                    }
                    return;
                }
            case 27:
                loadThemeData();
                return;
        }
    }
}
