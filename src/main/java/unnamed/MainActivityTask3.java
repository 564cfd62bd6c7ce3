/*
 * Runs one of many home-screen jobs for a MainActivity. The job is picked by the action byte given
 * at construction, so one Runnable type can go to the activity's executor, a new thread or a
 * delayed handler post, or be run inline. Action 4 is the large start-up path. It wires views,
 * listeners and broadcast receivers, then schedules more instances of this class (actions 14 to 19
 * and 21) on the pool, a thread or the handler. Most background actions read or write the app
 * databases reached through FileExplorerApp, then pass results back through runOnUiThread to a
 * helper task that carries its own code. Shared state lives only in fields of the activity.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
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
import android.hardware.usb.UsbManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.AlarmClock;
import android.provider.Settings;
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
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds only two final fields, so one instance can be run more than once and always takes the same
 * branch.
 */
final public
class MainActivityTask3 implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 27 each have their own case, and any other value
     * falls to the default branch.
     */
    private final byte action;
    /**
     * The activity every branch reads and updates. Its activityRef, executor and handler fields
     * also serve as the context, the pool and the target for delayed posts.
     */
    private final MainActivity activity;

    /**
     * Nothing is checked here. A null activity only fails once run reaches a branch that uses it.
     */
    public
    MainActivityTask3(MainActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void run() {
        // Cases are listed out of order. Each one ends in break or return, so no action falls
        // through into another.
        switch (action) {
            case 25:
                MainActivity activity = this.activity;
                // The task is built before the check, so the same object is either queued on
                // pendingTasks for later or run at once on this thread.
                MainActivityTask deferredTask = new MainActivityTask(activity, (byte) 12);
                if (PreferenceHelper.isDeferringTasks(activity.activityRef)) {
                    activity.pendingTasks.add(deferredTask);
                } else {
                    deferredTask.run();
                }
                break;
            case 17:
                activity = this.activity;
                // Action 2 makes the same call. Action 4 posts this action one second later when
                // the applyTheme preference is set.
                activity.applyTheme();
                break;
            case 15:
                activity = this.activity;
                // Action 16 makes the same settings call without the UI follow-up. Action 4 queues
                // this action on the pool only when a saved grid table exists.
                activity.updateGestureSettings();
                activity.runOnUiThread(new MainActivityTask2(this, (byte) 11));
                break;
            case 7:
                activity = this.activity;
                // The four refresh calls run only while this helper reports enabled. The first
                // call that throws skips the rest, and the error is only logged.
                if (IconThemeHelper.isEnabled(activity.activityRef)) {
                    try {
                        activity.updateBadges();
                        activity.refreshNotificationViews();
                        activity.updateNotificationCount();
                        NotificationService.refreshAll();
                        break;
                    } catch (Exception e) {
                        AppLog.logException("MainActivity", e);
                    }
                }
                break;

            case 6:
                activity = this.activity;
                // The redraw is started first, then the follow-up task is posted on the activity
                // handler for 3000 ms later.
                new RedrawCallback(activity.activityRef, (byte) 21).execute();
                activity.handler.postDelayed(new MainActivityTask2(this, (byte) 9), 3000L);
                break;

            case 5:
                activity = this.activity;
                // Two TelephonyManager handles are fetched, one from the activity and one from
                // activityRef. The second decides whether a usable GSM SIM exists, and the first
                // whether the device reports no phone type at all.
                TelephonyManager defaultTm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                MainActivity simContext = activity.activityRef;
                TelephonyManager simTm = (TelephonyManager) simContext.getSystemService(Context.TELEPHONY_SERVICE);
                // All three conditions must hold: SIM ready, GSM phone type and the telephony
                // feature. A device with a ready SIM but a CDMA phone type therefore counts as
                // having none.
                boolean hasGsmSim = simTm != null && simTm.getSimState() == TelephonyManager.SIM_STATE_READY
                        && simTm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                        && simContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
                // without telephony the "call" slot gets another installed app
                if (!hasGsmSim && defaultTm != null && defaultTm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                    // Reads the saved default for the "call" slot. Replacement goes ahead only
                    // when nothing is saved, or when the saved app is a custom pick whose package
                    // is no longer installed.
                    DefaultApp appInfo = (DefaultApp) DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getInstance().getDefaultAppDao().database, true, false, new DefaultAppQuery("call", (byte) 19));
                    if (appInfo == null || appInfo.isCustom && !DialogUtils.isAppInstalled(activity.activityRef, appInfo.packageName)) {
                        // Candidates are tried in this order: contacts, alarms, calendar, gallery,
                        // then system settings. The first usable match under the earliest intent
                        // wins.
                        final Intent[] intents = new Intent[]{
                                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CONTACTS),
                                new Intent(AlarmClock.ACTION_SHOW_ALARMS),
                                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR),
                                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY),
                                new Intent(Settings.ACTION_SETTINGS)
                        };

                        // Collects the packages already assigned to any saved default slot, so the
                        // fallback never picks an app that already owns a slot.
                        ArrayList<String> currentPackages = new ArrayList<>();
                        List<DefaultApp> savedApps = (List<DefaultApp>) FileExplorerApp.getInstance().getDefaultAppDao().getAll();
                        if (savedApps != null) {
                            for (DefaultApp appInfoTemp : savedApps) {
                                if (appInfoTemp == null) { continue; }
                                if (appInfoTemp.packageName != null) {
                                    currentPackages.add(appInfoTemp.packageName);
                                }
                            }
                        }

                        final PackageManager packageManager = activity.getPackageManager();
                        DefaultApp foundApp = null;
                        out:
                        {
                            // For example, if the contacts app is already saved under another
                            // slot, it is skipped. The search then moves to the next resolved
                            // activity and then to the alarms intent, whose clock app could be
                            // chosen.
                            for (Intent mainIntent : intents) {

                                List<ResolveInfo> resolveIntents = packageManager.queryIntentActivities(mainIntent, 0x00010000);

                                for (ResolveInfo ri : resolveIntents) {
                                    if (ri == null) { continue; }
                                    ActivityInfo activityInfo = ri.activityInfo;
                                    if (activityInfo == null) { continue; }

                                    String pkgStr = activityInfo.packageName;

                                    // The launcher's own package and already-used packages are
                                    // skipped. A package without a launch component is skipped
                                    // too, because its class name is needed for the record.
                                    if (pkgStr.equals(activity.getPackageName()) || currentPackages.contains(pkgStr)) { continue; }
                                    Intent launchIntent = packageManager.getLaunchIntentForPackage(pkgStr);
                                    if (launchIntent == null || launchIntent.getComponent() == null) { continue; }

                                    foundApp = new DefaultApp();
                                    String className = launchIntent.getComponent().getClassName();
                                    // The label comes from the application. The stored class is
                                    // the package's launch activity, which may differ from the
                                    // activity that matched the intent.
                                    String label = String.valueOf(packageManager.getApplicationLabel(ri.activityInfo.applicationInfo));
                                    foundApp.set("", "call", pkgStr, className, false, true, label);
                                    // Leaves both loops at once with foundApp set. The return
                                    // after the loops is reached only when no intent yields a
                                    // match, and it ends run with the database untouched.
                                    break out;
                                }
                            }
                            return;
                        }

                        try {
                            if (appInfo != null) {
                                // An existing stale "call" row is deleted first, so the insert
                                // leaves one record for the slot. When nothing was stored, there
                                // is nothing to delete.
                                FileExplorerApp.getInstance().getDefaultAppDao().deleteByType("call");
                            }
                            final DefaultAppDao appInfoDao = FileExplorerApp.getInstance().getDefaultAppDao();
                            final DefaultApp[] finalAppInfo = new DefaultApp[]{foundApp};
                            // If the delete or the insert throws, the error is logged and run
                            // returns before the UI update is posted.
                            DatabaseRunner.perform((AppDatabase_Impl) appInfoDao.database, false, true, new DefaultAppInsert(appInfoDao, finalAppInfo, (byte) 22));
                        } catch (Exception e) {
                            AppLog.logException("MainActivity", e);
                            return;
                        }
                        activity.runOnUiThread(new MainActivityTask2(this, (byte) 7));
                    }
                }
                break;
            case 4:

                // This branch touches views directly and adds an idle handler to the current
                // Looper. It therefore needs the thread that owns the activity's views.
                activity = this.activity;
                // All start-up work is skipped once the activity is finishing or destroyed,
                // because this branch builds adapters and registers receivers on it.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }
                if (activity.iconPackPackage != null) {
                    try {
                        // The icon-pack resources are fetched before loadIconPack runs. Any
                        // failure in this step is logged, and start-up continues without it.
                        activity.iconPackResources = activity.getPackageManager().getResourcesForApplication(activity.iconPackPackage);

                        // Needs at least two parsed entries. The second entry's pkgName is saved
                        // as the size factor only when it is non-empty and contains
                        // "icon_size_factor".
                        if (activity.iconPackEntries.size() > 1 && ((XMLParserObj) activity.iconPackEntries.get(1)).pkgName != null && !((XMLParserObj) activity.iconPackEntries.get(1)).pkgName.isEmpty() && ((XMLParserObj) activity.iconPackEntries.get(1)).pkgName.contains("icon_size_factor")) {
                            PreferenceHelper.saveIconSizeFactor(activity.activityRef, ((XMLParserObj) activity.iconPackEntries.get(1)).pkgName);
                        }
                        activity.loadIconPack();
                    } catch (Exception e) {
                        AppLog.logException("MainActivity", e);
                    }
                }
                String url = PrefsHelper.getPreferences(activity.activityRef.getApplicationContext()).getString("user_pic_path", null);
                if (url != null && !url.isEmpty()) { // load the saved user picture
                    if (!activity.activityRef.isFinishing()) {
                        try {
                            // Skipped when activityRef is finishing. Any load error is only
                            // logged.
                            com.bumptech.glide.a.f(activity.activityRef).m(url).K().F(activity.userPicView);
                        } catch (Exception e) {
                            AppLog.logException("MainActivity", e);
                        }
                    }
                }

                activity.setupViews();
                Context context = activity.activityRef;
                // A cached count of Integer.MIN_VALUE means nothing is cached. In that case the
                // stored "adCount" preference is read, defaulting to 0.
                MainActivity.adCount = PreferenceHelper.cachedAdCount != Integer.MIN_VALUE ? PreferenceHelper.cachedAdCount : PrefsHelper.getPreferences(context.getApplicationContext()).getInt("adCount", 0);

                activity.searchInput.addTextChangedListener(new TextWatcherAdapter(activity, (byte) 7));
                activity.searchInput.setOnKeyListener(new SearchKeyListener(activity));
                activity.searchInput.setOnClickListener(new SearchClickListener(activity, (byte) 0));
                activity.searchInput.setOnFocusChangeListener(new SearchFocusListener(activity));

                activity.drawerRecyclerView.setHasFixedSize(false);
                activity.drawerRecyclerView.h(new DrawerScrollListener(activity));
                // The adapter shares the activity's drawerItems list and userProfiles map. Action
                // 23 later empties and refills that map.
                activity.drawerAdapter = new DrawerAppsAdapter(activity.activityRef, activity.drawerItems, activity.userProfiles);
                // updateDrawerLayout runs before setAdapter, so the layout is in place when the
                // adapter first binds.
                activity.updateDrawerLayout();
                activity.drawerRecyclerView.setAdapter(activity.drawerAdapter);
                ScrapHeapInfo scrapData = activity.drawerRecyclerView.getRecycledViewPool().b(0);

                // keep at most 60 recycled views of view type 0
                scrapData.maxCount = 60;
                ArrayList scrapHeap = scrapData.scrapViews;
                // The trim loop repeats until the pool list holds 60 entries or fewer.
                while (scrapHeap.size() > 60) { LayoutUi.removeLastItem(0x00000001, scrapHeap); }


                // The options panel is built once. Later runs of this action keep the existing
                // holder.
                if (activity.appOptionsHolder == null) {
                    RelativeLayout optionsLayout = activity.optionsLayout;
                    if (optionsLayout != null) {
                        AppOptionsHolder holder = new AppOptionsHolder(activity, optionsLayout, new AppOptionsCallback(activity));
                        EditText searchField = holder.searchInput;
                        View.OnFocusChangeListener previousFocusListener = searchField.getOnFocusChangeListener();
                        // The chained listener is given the field's previous focus listener, so
                        // the existing focus handling is kept alongside the panel's own.
                        searchField.setOnFocusChangeListener(new ChainedFocusListener(holder, previousFocusListener, (byte) 0));
                        searchField.addTextChangedListener(new TextWatcherAdapter(holder, (byte) 2));
                        holder.backButton.setOnClickListener(new OptionClickListener(holder, (byte) 0));
                        holder.clearButton.setOnClickListener(new OptionClickListener(holder, (byte) 1));
                        holder.sortButton.setOnClickListener(new OptionClickListener(holder, (byte) 2));
                        holder.moreButton.setOnClickListener(new OptionClickListener(holder, (byte) 3));
                        holder.searchButton.setOnClickListener(new OptionClickListener(holder, (byte) 4));
                        holder.doneButton.setOnClickListener(new OptionClickListener(holder, (byte) 5));
                        holder.alphabetBar.setListener(new PanelListener(holder));
                        View rootView = holder.rootView;
                        PanelListener insetsListener = new PanelListener(holder);
                        WindowInsetsHelper.setListener(rootView, insetsListener);
                        // Requesting insets right after attaching the listener gives the panel the
                        // current window insets instead of waiting for the next change.
                        rootView.requestApplyInsets();
                        // updateState and updateLayout run only after every listener is attached,
                        // and the holder is stored on the activity last.
                        holder.updateState();
                        holder.updateLayout();
                        activity.appOptionsHolder = holder;
                    }
                }
                // Created once, like the options holder.
                if (activity.drawerSearchController == null) {
                    activity.drawerSearchController = new DrawerSearchController(activity, activity.drawerRecyclerView, activity.drawerSearchBar, activity.findViewById(R.id.ll_drawer_search_pill), activity.drawerSearchContainer, new SearchPillCallback(activity));
                }

                activity.initDrawer();
                activity.telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                activity.setupPhoneListener();
                // The new Handler binds to this thread's Looper. registerObservers runs only after
                // the observer is assigned.
                activity.statusObserver = new StatusObserver(activity.activityRef, new Handler(), activity.observerViews, activity.observerListener);
                activity.registerObservers();
                activity.handler.postDelayed(new MainActivityTask2(this, (byte) 3), 2000L);

                ThreadPoolExecutor getGridItems = activity.executor;
                // A second lifecycle check. The block below is skipped if the activity began
                // finishing during setup, but the idle handler at the end is still added.
                if (!activity.isFinishing() && !activity.isDestroyed()) {

                    // Every pool submission is guarded by isShutdown and isTerminated, so a closed
                    // executor is simply skipped. Action 14 checks for camera flash support off
                    // this thread.
                    if (!getGridItems.isShutdown() && !getGridItems.isTerminated()) {
                        getGridItems.execute(new SafeRunnable(new MainActivityTask3(activity, (byte) 14), "MainActivity"));
                    }
                    // The grid list is cleared before the saved grid is loaded or a new one is
                    // built, so old items are not kept.
                    activity.gridItems.clear();

                    // Read once here and passed to the toggle task. The grid refresh check further
                    // down reads the preference again.
                    boolean isTablePresent = PreferenceHelper.isTablePresent(activity.activityRef);
                    activity.runWhenReady(new ToggleIconRunnable(activity, isTablePresent, (byte) 1));
                    // With a saved table, the grid is loaded from the database and action 15 runs
                    // on the pool. Without one, action 21 sets up the recycle bin on its own
                    // thread.
                    if (isTablePresent) {
                        activity.loadSavedGrid();
                        try {
                            if (!getGridItems.isShutdown() && !getGridItems.isTerminated()) {
                                getGridItems.execute(new SafeRunnable(new MainActivityTask3(activity, (byte) 15), "MainActivity"));
                            }
                        } catch (Exception e) {
                            AppLog.logException("MainActivity", e);
                        }
                    } else {
                        new Thread(new MainActivityTask3(activity, (byte) 21)).start();
                        // The "isUpdatedGestureSettings" flag lets action 16 run once on this
                        // branch. The flag is written before the job is queued, so a shut-down
                        // pool still leaves it marked done.
                        if (!GridMath.getBoolean(activity.activityRef, "isUpdatedGestureSettings", false)) {
                            SharedPreferences.Editor pEditor = PrefsHelper.getPreferences(activity.activityRef.getApplicationContext()).edit();
                            pEditor.putBoolean("isUpdatedGestureSettings", true);
                            pEditor.apply();
                            if (!getGridItems.isShutdown() && !getGridItems.isTerminated()) {
                                getGridItems.execute(new SafeRunnable(new MainActivityTask3(activity, (byte) 16), "MainActivity"));
                            }
                        }
                    }

                    HomeScreenView homeScreenView = activity.homeScreenView;
                    if (homeScreenView != null) {
                        homeScreenView.addLoadCallback(new HomeScreenCallback(activity, (byte) 1));
                    }
                    // Action 17 reapplies the theme one second later only when the "applyTheme"
                    // preference is true. Action 18 is always posted for five seconds later.
                    if (activity.prefs.getBoolean("applyTheme", false)) {
                        activity.handler.postDelayed(new MainActivityTask3(activity, (byte) 17), 1000L);
                    }

                    activity.handler.postDelayed(new MainActivityTask3(activity, (byte) 18), 5000L);
                    // A one-time refresh: "refresh_grid_on_start_v7" defaults to true, and both
                    // branches leave it false. On a first start with no table, the flag is
                    // cleared, the refresh is marked pending in both preferences and the activity
                    // field, and action 19 is queued. Every later start takes the else branch.
                    if (GridMath.getBoolean(activity.activityRef, "refresh_grid_on_start_v7", true) && !PreferenceHelper.isTablePresent(activity.activityRef)) {
                        SharedPreferences.Editor editor = PrefsHelper.getPreferences(activity.activityRef.getApplicationContext()).edit();
                        editor.putBoolean("refresh_grid_on_start_v7", false);
                        editor.apply();
                        PreferenceHelper.setGridRefreshPending(activity.activityRef, true);
                        activity.gridRefreshPending = true;
                        Executor2.executeSafely(getGridItems, new MainActivityTask3(activity, (byte) 19));
                    } else {
                        PrefsHelper.getPreferences(activity.activityRef.getApplicationContext()).edit().putBoolean("refresh_grid_on_start_v7", false).apply();
                    }

                    // Cleared after the first start-up pass that gets this far.
                    PrefsHelper.getPreferences(activity.activityRef.getApplicationContext()).edit().putBoolean("isAppLoadingFirstTime", false).apply();
                    // Radio, connectivity, location, screen-off and notification-service actions
                    // drive systemStateReceiver. The notification action string is made unique per
                    // package by appending the package name.
                    IntentFilter lightFilter = new IntentFilter();
                    lightFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                    lightFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    lightFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                    lightFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                    lightFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                    lightFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
                    lightFilter.addAction(Intent.ACTION_SCREEN_OFF);
                    lightFilter.addAction("from_notification_service" + activity.getPackageName());

                    IntentFilter packageFilter = new IntentFilter();
                    packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                    packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                    // Package add and remove broadcasts carry package: URIs, so without this data
                    // scheme the filter would not match them.
                    packageFilter.addDataScheme("package");

                    IntentFilter usbFilter = new IntentFilter("com.android.USB_PERMISSION");
                    usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
                    usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

                    // Every receiver is registered through the activity's registrar, each with its
                    // own flag argument.
                    ReceiverRegistrar ndx = activity.receiverRegistrar;
                    ndx.register(activity.usbReceiver, usbFilter, 4);
                    ndx.register(activity.packageReceiver, packageFilter, 2);
                    ndx.register(activity.systemStateReceiver, lightFilter, 4);
                    ndx.register(activity.customActionReceiver, new IntentFilter("xxx.yyy.zzz.ok"), 2);

                    IntentFilter index = new IntentFilter();
                    index.addAction("from_notification_service" + activity.getPackageName());
                    try {
                        // The notification receiver is registered separately through
                        // ChangeIconState on the same package-specific action, and then
                        // NotificationService.refreshAll is called. A failure in either is only
                        // logged.
                        ChangeIconState.getInstance(activity.activityRef).registerReceiver(activity.notificationReceiver, index);
                        NotificationService.refreshAll();
                    } catch (Exception e) {
                        AppLog.logException("MainActivity", e);
                    }

                    IntentFilter layoutfilter = new IntentFilter(MainActivity.layoutAction);
                    ndx.register(activity.layoutReceiver, layoutfilter, 4);
                    StartupLoader startupLoader = activity.startupLoader;
                    // The started flag is set before the async task is launched, so the loader
                    // starts at most once even if this action runs again.
                    if (startupLoader != null && !startupLoader.started) {
                        startupLoader.started = true;
                        Executor2.runAsync(new StartupLoaderTask(startupLoader, (byte) 1));
                    }
                    // Pending events are handled only when at least one of these six event types
                    // is queued.
                    if (activity.pendingEvents.containsAny(SetupEvent.class, PermissionEvent.class, PermissionResultEvent.class, SettingsEvent.class, SettingsChangedEvent.class, SettingsResetEvent.class)) {
                        activity.handlePendingEvents();
                    }
                    if (!isTablePresent) {
                        activity.handler.postDelayed(new LauncherTask(activity, (byte) 9), 4000L);
                    }
                }

                // Added to the current thread's message queue and run when that queue next goes
                // idle, even when the second lifecycle check skipped the block above.
                Looper.myQueue().addIdleHandler(new IdleTask(this, (byte) 2));

                break;

            case 26:
                activity = this.activity;
                activity.setEditMode(false);
                break;
            case 22:
                activity = this.activity;
                activity.updateDock();
                break;

            case 19:
                // Both grid queries finish on this thread before the UI follow-up is posted on the
                // handler for 1500 ms later.
                DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getInstance().getGridItemDao().database, false, true, new GridQuery(10006));
                DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getInstance().getGridItemDao().database, false, true, new GridQuery(10008));
                activity = this.activity;
                final MainActivityTask2 mainActivityTask2 = new MainActivityTask2(this, (byte) 12);
                activity.handler.postDelayed(mainActivityTask2, 1500);
                break;
            case 18:
                activity = this.activity;
                // Action 24 makes the same call. Action 4 posts this action five seconds after
                // start-up.
                activity.runDeferredChecks();
                break;
            case 13:
                // Reads every saved default app on the calling thread and passes the list to the
                // UI task.
                List list = FileExplorerApp.getInstance().getDefaultAppDao().getAll();
                this.activity.runOnUiThread(new UiTask(this, list, false, (byte) 10));
                break;
            case 0:
                activity = this.activity;
                // Nothing is queued when the activity is going away, the ad-remove icon is already
                // placed, ads are disabled, a purchase is recorded or the activity is excluded.
                if (activity.isFinishing() || activity.isDestroyed() || GridMath.getBoolean(activity.activityRef, "isAdRemoveIconPlaced", false) || MainActivity.adsDisabled || PreferenceHelper.isPurchased(activity.activityRef) || AdEligibility.isExcluded(activity)) {
                    return;
                }
                // The page index is read here and passed to the pool task, so that task works on
                // the page shown at this moment.
                int position = activity.homePager.getCurrentItem();
                ThreadPoolExecutor addAdIcon = activity.executor;
                Executor2.executeSafely(addAdIcon, new PageIndexTask(this, position, (byte) 0));
                break;
            case 10:
                activity = this.activity;
                // Actions 8 to 12 follow one pattern. Each looks up the status of one default slot
                // and posts it to the UI with a slot code: call 3, message 4, chrome 5, camera 6,
                // store 7.
                int statusChrome = activity.getDefaultAppStatus("chrome");
                activity.runOnUiThread(new CountUpdateTask(this, statusChrome, (byte) 5));
                break;
            case 3:
                activity = this.activity;
                activity.reloadHomeScreen();
                break;
            case 16:
                activity = this.activity;
                activity.updateGestureSettings();
                break;
            case 23:
                activity = this.activity;
                // Rebuilds the app list from scratch. Both lists and the profile map are emptied,
                // then refilled from LauncherApps.
                ArrayList arrayList = activity.sortedApps;
                ArrayList arrayList2 = activity.filteredApps;
                HashMap hashMap = activity.userProfiles;
                try {
                    if (arrayList2 != null) {
                        arrayList2.clear();
                    }
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                    if (!hashMap.isEmpty()) {
                        hashMap.clear();
                    }
                    final UserManager userManager = (UserManager) activity.getSystemService(Context.USER_SERVICE);
                    final LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    if (userManager != null) {
                        // Every user profile is scanned, and its serial number goes into the
                        // profile object used to build component keys.
                        for (UserHandle userHandle : userManager.getUserProfiles()) {
                            UserProfile phoneUser = new UserProfile(userManager.getSerialNumberForUser(userHandle), userHandle);
                            if (launcherApps != null) {
                                // A null package asks LauncherApps for every launcher activity of
                                // that user.
                                for (LauncherActivityInfo info : launcherApps.getActivityList(null, userHandle)) {
                                    ApplicationInfo aInfo = info.getApplicationInfo();
                                    // The key is built from a string of the form
                                    // "(none)://package/class". For package a.b with activity
                                    // a.b.Main, that string is "(none)://a.b/a.b.Main".
                                    String serialNo = phoneUser.toComponentKey("(none)://" + aInfo.packageName + "/" + info.getName());
                                    AppDetail appDetail = new AppDetail();
                                    appDetail.userId = serialNo;
                                    appDetail.label = info.getLabel().toString();
                                    appDetail.pkg = aInfo.packageName;
                                    appDetail.activityInfoName = info.getName();
                                    appDetail.isSorted = false;
                                    appDetail.isCurrentUser = phoneUser.isCurrentUser();
                                    // Each key maps to the profile it was found under. addApp is
                                    // called for every launcher activity found.
                                    hashMap.put(serialNo, phoneUser);
                                    activity.addApp(appDetail);
                                }
                            }
                        }
                    }
                    // Sorting runs on the filtered list and on a copy of the sorted list. The
                    // hidden-folder set is computed from that sorted copy before all three go to
                    // the UI.
                    final ArrayList filteredAppsAndGames = DialogUtils.sortApps(arrayList2);
                    final ArrayList sortedAppsAndGames = DialogUtils.sortApps(new ArrayList<>(arrayList));
                    final Set hideAppsFolderList = AppFolderHelper.getHiddenFolderApps(activity.activityRef, sortedAppsAndGames);
                    activity.runOnUiThread(new AppListTask(this, filteredAppsAndGames, sortedAppsAndGames, hideAppsFolderList, (byte) 2, false));
                } catch (Exception e) {
                    AppLog.logException("MainActivity", e);
                    activity.runOnUiThread(new InvalidateTask(this, (byte) 9));
                }
                break;
            case 24:
                activity = this.activity;
                activity.runDeferredChecks();
                break;
            case 21:
                activity = this.activity;
                // When the visible "/sdcard/Recycle Bin" is missing, the bin directory is created
                // only if getRecycleBinDir reports it absent. On API levels above 29 it is created
                // as "Recycle Bin" under /sdcard/Documents, and otherwise as hidden
                // "/sdcard/.Recycle Bin".
                File myFile = new File("/sdcard/Recycle Bin");
                if (!myFile.exists()) {
                    if (!DialogUtils.getRecycleBinDir().exists()) {
                        MainActivity binContext = activity.activityRef;
                        if (Build.VERSION.SDK_INT > 29) {
                            DialogUtils.createFolder(binContext, "/sdcard/Documents", "Recycle Bin");
                        } else {
                            DialogUtils.createFolder(binContext, "/sdcard", ".Recycle Bin");
                        }
                        DialogUtils.scanFile(activity.activityRef, DialogUtils.getRecycleBinDir());
                    }
                } else {
                    // An existing visible folder is renamed to the hidden name. Both the old path
                    // and the bin directory are then scanned.
                    myFile.renameTo(new File("/sdcard", ".Recycle Bin"));
                    DialogUtils.scanFile(activity.activityRef, new File("/sdcard/Recycle Bin"));
                    DialogUtils.scanFile(activity.activityRef, DialogUtils.getRecycleBinDir());
                }
                break;

            default:
                // Reached for any action outside 0 to 27. Runs queries on the theme, icon and
                // icon-pack tables, resets the icon theme helper, removes the applied local icon
                // pack id, transforms the grid table, then hands off to the UI.
                DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getDatabase().themeInfoDAO().database, false, true, new ThemeQuery((byte) 19));
                DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getInstance().getIconDao().database, false, true, new ThemeQuery((byte) 16));
                DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getInstance().getIconPackDao().database, false, true, new IconPackQuery((byte) 29));
                activity = this.activity;
                Context context2 = activity.activityRef;
                IconThemeHelper.reset();
                // The preference is removed only after the helper is reset and before the grid
                // change and the UI update.
                context2.getSharedPreferences("theme_prefs", 0).edit().remove("applied_local_icon_pack_id").apply();
                DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getInstance().getGridItemDao().database, false, true, new Transform((byte) 13));
                activity.runOnUiThread(new MainActivityTask2(this, (byte) 24));
                break;
            case 11:
                activity = this.activity;
                int statusCamera = activity.getDefaultAppStatus("camera");
                activity.runOnUiThread(new CountUpdateTask(this, statusCamera, (byte) 6));
                break;
            case 20:
                activity = this.activity;
                activity.refreshDrawer();
                break;
            case 12:
                activity = this.activity;
                int statusPlay = activity.getDefaultAppStatus("store");
                activity.runOnUiThread(new CountUpdateTask(this, statusPlay, (byte) 7));
                break;

            case 1:
                ArrayList<GridItem> systemIcons = new ArrayList<>();
                // Only rows of type "SystemIcon" for the "computer.remove_ads" package are
                // collected. Other item types in that package stay.
                for (GridItem gridItem : (List<GridItem>) FileExplorerApp.getInstance().getGridItemDao().getByPackage("computer.remove_ads")) {
                    if ("SystemIcon".equals(gridItem.type)) {
                        systemIcons.add(gridItem);
                    }
                }
                // Rows are deleted one at a time, and the UI is notified only when at least one
                // row was removed.
                if (!systemIcons.isEmpty()) {
                    int size = systemIcons.size();
                    for (int i = 0; i < size; i++) {
                        FileExplorerApp.getInstance().getGridItemDao().delete(systemIcons.get(i));
                    }
                    this.activity.runOnUiThread(new MainActivityTask2(this, (byte) 4));
                }
                break;
            case 9:
                activity = this.activity;
                int statusMessage = activity.getDefaultAppStatus("message");
                activity.runOnUiThread(new CountUpdateTask(this, statusMessage, (byte) 4));
                break;

            case 14:

                activity = this.activity;
                // The flash check is a PackageManager query made on this thread. Only the boolean
                // result goes to the UI task.
                final boolean status2 = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                activity.runOnUiThread(new FlagTask((byte) 4, this, status2));
                break;

            case 27:
                try {
                    activity = this.activity;
                    // Four independent loads, each in its own try block. A failing load posts its
                    // own error message on the UI thread but does not stop the next one.
                    activity.appliedTheme = FileExplorerApp.getDatabase().themeInfoDAO().getAppliedTheme();
                } catch (Exception e) {
                    activity = this.activity.activityRef;
                    activity.runOnUiThread(new UiTask(activity, activity.getString(R.string.theme_loading_failed), (byte) 19));
                }
                try {
                    if (FileExplorerApp.getInstance().getIconDao() != null) {
                        activity = this.activity;
                        // The list is cleared before the query, so a query that throws leaves it
                        // empty rather than stale.
                        activity.themeIcons.clear();
                        List tt = (List) DatabaseRunner.perform((AppDatabase_Impl) FileExplorerApp.getInstance().getIconDao().database, true, false,
                                new ThemeQuery((byte) 17));
                        activity.themeIcons.addAll(tt);
                    }
                } catch (Exception e) {
                    activity = this.activity.activityRef;
                    activity.runOnUiThread(new UiTask(activity, activity.getString(R.string.theme_icon_loading_failed), (byte) 19));
                }
                try {
                    activity = this.activity;
                    // The hidden and locked package lists are copied into new ArrayLists that
                    // replace the activity fields, rather than changing the old lists in place.
                    activity.hiddenApps = new ArrayList<>(FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll());
                } catch (Exception e) {
                    activity = this.activity.activityRef;
                    activity.runOnUiThread(new UiTask(activity, activity.getString(R.string.hidden_app_loading_failed), (byte) 19));
                }
                try {
                    activity = this.activity;
                    activity.lockedApps = new ArrayList<>(FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll());
                } catch (Exception e) {
                    activity = this.activity.activityRef;
                    activity.runOnUiThread(new UiTask(activity, activity.getString(R.string.locked_app_loading_failed), (byte) 19));
                }

                activity = this.activity;
                // Posted after all four loads, whether or not any of them failed.
                activity.runOnUiThread(new MainActivityTask2(this, (byte) 19));
                break;
            case 8:
                activity = this.activity;
                int statusCall = activity.getDefaultAppStatus("call");
                activity.runOnUiThread(new CountUpdateTask(this, statusCall, (byte) 3));
                break;
            case 2:
                activity = this.activity;
                // Same call as action 17, without the delay.
                activity.applyTheme();
                break;
        }
    }
}
