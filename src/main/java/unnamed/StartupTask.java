/*
 * Runs one of many launcher startup and maintenance jobs for a MainActivity, picked by a byte mode
 * fixed at construction. Most modes call one or two activity methods. Modes 8 to 14 compute a
 * value on the current thread and hand it to the UI thread inside a small result task. The
 * database modes run blocking Room queries and then schedule a UI follow-up. Mode 4 wires the
 * activity's views, controllers, observers and broadcast receivers, then queues later StartupTask
 * modes on the activity's executor or handler.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.util.DBUtil;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.notifications.NotificationService;

import desktop.DB.ViewItemTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * One Runnable type whose behaviour is chosen by mode. The thread depends on the caller: some
 * modes are posted to the activity's handler, others go to the executor or a plain thread. Modes 2
 * and 17 both only apply the theme, and 18 and 24 both only run the deferred checks. MainActivity's
 * onCreate runs mode 4, the startup wiring; the modes and the parts of mode 4 that need classes no
 * file holds yet wait in StartupTaskPending.
 */
public final class StartupTask implements Runnable {
    /**
     * Chooses the branch in run(); any value without its own case, such as 0, 5 or 13, falls
     * through to the default theme reset.
     */
    public final byte mode;
    public final MainActivity activity;

    /**
     * Only stores its two arguments; nothing runs until run() is called, so the instance can be
     * posted, executed or queued unchanged.
     */
    public StartupTask(MainActivity mainActivity, byte b) {
        this.mode = b;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Each case returns right after its work, so exactly one branch runs per call and no case
        // falls into the next.
        switch (this.mode) {
            case 2:
                {
                    MainActivity activity = this.activity;
                    activity.applyTheme();
                    return;
                }
            case 1:
                {
                    // Collects the matching rows first and deletes them afterwards, so no row is
                    // deleted while the DAO result is still being iterated.
                    ArrayList list = new ArrayList<>();
                    for (ViewItemTable item : (List<ViewItemTable>) FileExplorerApp.getDatabase().viewItemDao()
                            .getItemByPkg("computer.remove_ads")) {
                        // Only rows whose type is SystemIcon are removed; other rows stored under
                        // the same package key stay untouched.
                        if ("SystemIcon".equals(item.type)) {
                            list.add(item);
                        }
                    }
                    // With no matching rows nothing is deleted and no UI task is posted, so
                    // repeated runs after the first cleanup do no UI work.
                    if (!list.isEmpty()) {
                        int size = list.size();
                        int i = 0;
                        while (i < size) {
                            Object element = list.get(i);
                            i++;
                            ViewItemTable item = (ViewItemTable) element;
                            FileExplorerApp.getDatabase().viewItemDao().delete(item);
                        }
                        // The UI follow-up is posted once, after all deletions have finished, so
                        // the UI thread never sees a partly cleaned list.
                        this.activity.runOnUiThread(new DispatchTask2(this, (byte) 27));
                    }
                    return;
                }
            case 3:
                {
                    MainActivity activity = this.activity;
                    activity.refreshHome();
                    return;
                }
            case 17:
                {
                    MainActivity activity = this.activity;
                    activity.applyTheme();
                    return;
                }
            case 6:
                {
                    MainActivity activity;
                    // Opens the default-launcher settings first, then schedules the follow-up
                    // check 3000 ms later on the activity handler.
                    new TaggedHolder((activity = this.activity).mainActivity, (byte) 22).openDefaultLauncherSettings();
                    activity.handler.postDelayed(new UiTaskRunnable2(this, (byte) 2), 3000L);
                    return;
                }
            case 7:
                {
                    MainActivity activity = this.activity;
                    // The four notification steps run only while LocalThemeIconCache reports
                    // enabled; when one throws, the exception is logged and the remaining steps
                    // are skipped.
                    if (LocalThemeIconCache.isEnabled(activity.mainActivity)) {
                        try {
                            activity.loadNotifications();
                            activity.updateBadges();
                            activity.refreshNotificationViews();
                            NotificationService.refresh();
                        } catch (Exception e) {
                            AppLog.logException("MainActivity", e);
                        }
                    }
                    return;
                }
            case 22:
                {
                    MainActivity activity = this.activity;
                    activity.reloadDock();
                    return;
                }
            case 18:
                {
                    MainActivity activity = this.activity;
                    activity.runDeferredChecks();
                    return;
                }
            case 20:
                this.activity.reloadWidgets();
                return;
            case 24:
                {
                    MainActivity activity = this.activity;
                    activity.runDeferredChecks();
                    return;
                }
            case 26:
                {
                    MainActivity activity = this.activity;
                    activity.setLoading(false);
                    return;
                }
            case 15:
                {
                    MainActivity activity = this.activity;
                    activity.updateGestureSettings();
                    activity.runOnUiThread(new UiTaskRunnable2(this, (byte) 4));
                    return;
                }
            case 16:
                {
                    MainActivity activity = this.activity;
                    activity.updateGestureSettings();
                    return;
                }
            case 21:
                {
                    MainActivity activity = this.activity;
                    // An existing visible folder is renamed to the hidden .Recycle Bin name, and
                    // then both the old path and the recycle-bin directory are passed to the media
                    // scanner.
                    if (new File("/sdcard/Recycle Bin").exists()) {
                        new File("/sdcard/Recycle Bin").renameTo(new File("/sdcard", ".Recycle Bin"));
                        FileUtils3.scanFile(activity.mainActivity, new File("/sdcard/Recycle Bin"));
                        FileUtils3.scanFile(activity.mainActivity, FileUtils3.getRecycleBinDir());
                    } else if (!FileUtils3.getRecycleBinDir().exists()) {
                        // When neither folder exists, one is created. On API 30 and above (SDK_INT
                        // greater than 29) it is Recycle Bin under /sdcard/Documents; on API 29 or
                        // lower it is the hidden .Recycle Bin under /sdcard.
                        int i = Build.VERSION.SDK_INT;
                        MainActivity host = activity.mainActivity;
                        if (i > 29) {
                            FileUtils3.createDirectory(host, "/sdcard/Documents", "Recycle Bin");
                        } else {
                            FileUtils3.createDirectory(host, "/sdcard", ".Recycle Bin");
                        }
                        FileUtils3.scanFile(activity.mainActivity, FileUtils3.getRecycleBinDir());
                    }
                    return;
                }
            case 8:
                {
                    MainActivity activity = this.activity;
                    // Modes 8 to 12 share one pattern: look up a role's grid position on this
                    // thread, then pass it to the UI thread as an IntResultTask whose code is the
                    // mode minus 5, for example mode 8 gives code 3 and mode 12 gives code 7.
                    int position = activity.getAppPosition("call");
                    activity.runOnUiThread(new IntResultTask(this, position, (byte) 3));
                    return;
                }
            case 9:
                {
                    MainActivity activity = this.activity;
                    int position = activity.getAppPosition("message");
                    activity.runOnUiThread(new IntResultTask(this, position, (byte) 4));
                    return;
                }
            case 10:
                {
                    MainActivity activity = this.activity;
                    int position = activity.getAppPosition("chrome");
                    activity.runOnUiThread(new IntResultTask(this, position, (byte) 5));
                    return;
                }
            case 11:
                {
                    MainActivity activity = this.activity;
                    int position = activity.getAppPosition("camera");
                    activity.runOnUiThread(new IntResultTask(this, position, (byte) 6));
                    return;
                }
            case 12:
                {
                    MainActivity activity = this.activity;
                    int position = activity.getAppPosition("store");
                    activity.runOnUiThread(new IntResultTask(this, position, (byte) 7));
                    return;
                }
            case 14:
                {
                    MainActivity activity = this.activity;
                    // Queries the package manager for the camera-flash feature on this thread and
                    // passes only the boolean to the UI thread.
                    boolean hasSystemFeature = activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                    activity.runOnUiThread(new FlagTask((byte) 4, this, hasSystemFeature));
                    return;
                }
            case 19:
                {
                    // The two delete queries run one after the other and block the calling thread,
                    // which is why mode 4 sends this mode to the executor rather than the handler.
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(),
                            false, true, new DeleteItemsQuery(10006));
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(),
                            false, true, new DeleteItemsQuery(10008));
                    // The UI follow-up waits 1500 ms after both deletions return.
                    this.activity.handler.postDelayed(new UiTaskRunnable2(this, (byte) 5), 1500L);
                    return;
                }
            case 25:
                {
                    MainActivity activity = this.activity;
                    MainActivityTask mainActivityTask = new MainActivityTask(activity, (byte) 11);
                    // While the intro is still pending, the task is stored in pendingTasks for
                    // later; otherwise it runs at once on the current thread.
                    if (PreferenceHelper.isIntroPending(activity.mainActivity)) {
                        activity.pendingTasks.add(mainActivityTask);
                    } else {
                        mainActivityTask.run();
                    }
                    return;
                }
            case 4:
                // Startup wiring is skipped entirely for an activity that is finishing or already
                // destroyed, so no listeners or receivers get attached to a dead activity.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    MainActivity activity = this.activity;
                    this.activity.initViews();
                    MainActivity launcher = this.activity;
                    // The search field gets its key, focus and text listeners before the grid
                    // adapter is attached.
                    launcher.binding.etSearch.setOnKeyListener(new SearchKeyListener(launcher));
                    launcher.binding.etSearch.setOnFocusChangeListener(new SearchFocusListener(launcher));
                    launcher.binding.etSearch.addTextChangedListener(new TextWatcherAdapter(launcher, (byte) 7));
                    launcher.binding.recyclerViewApps.setHasFixedSize(false);
                    // The adapter is built from the activity's current app and profile lists and
                    // assigned to the field before the RecyclerView receives it.
                    launcher.startMenuAdapter = new StartMenuGridAdapter(launcher.mainActivity, launcher.startMenuApps,
                            launcher.userProfiles);
                    launcher.binding.recyclerViewApps.setAdapter(launcher.startMenuAdapter);
                    // The recycled-view pool for view type 0 may hold up to 60 views (the cached
                    // views of type 0 are trimmed down to the new limit).
                    launcher.binding.recyclerViewApps.getRecycledViewPool().setMaxRecycledViews(0, 60);
                    launcher.binding.recyclerViewApps.addOnScrollListener(new DrawerListListener(launcher));
                    launcher.setupDrawerLayout();
                    // The drawer controller is created at most once and only when the root layout
                    // exists; a second run of mode 4 keeps the existing controller.
                    if (launcher.appDrawerController == null) {
                        RelativeLayout layout = launcher.binding.getRoot();
                        if (layout != null) {
                            MainActivityCallbacks callbacks = new MainActivityCallbacks(launcher);
                            AppDrawerController drawer = new AppDrawerController(launcher, layout, callbacks);
                            EditText searchInput = drawer.searchInput;
                            // The focus listener already installed on the drawer's search input is
                            // read here and handed to the wrapper, so that listener stays in the
                            // chain instead of being replaced.
                            View.OnFocusChangeListener onFocusChangeListener = searchInput.getOnFocusChangeListener();
                            searchInput.setOnFocusChangeListener(
                                    new SearchFocusWrapper(drawer, onFocusChangeListener, (byte) 0));
                            searchInput.addTextChangedListener(new TextWatcherAdapter(drawer, (byte) 2));
                            drawer.cancelButton.setOnClickListener(new DrawerClickListener(drawer, (byte) 0));
                            drawer.clearButton.setOnClickListener(new DrawerClickListener(drawer, (byte) 1));
                            drawer.applyTheme();
                            drawer.updateSearchMode();
                            launcher.appDrawerController = drawer;
                        }
                    }
                    // Like the drawer controller, the search controller is created only once, from
                    // the grid's current layout manager and the drawer search pill view.
                    if (launcher.drawerSearchController == null) {
                        launcher.drawerSearchController = new DrawerSearchController(launcher,
                                launcher.binding.recyclerViewApps, launcher.drawerContainer,
                                launcher.findViewById(R.id.ll_drawer_search_pill), launcher.binding.recyclerViewApps.getLayoutManager(),
                                new DrawerSearchCallback(launcher));
                    }
                    this.activity.registerListeners();
                    MainActivity observerHost;
                    // Handler() with no arguments binds to the calling thread's Looper, so the
                    // observer's callbacks arrive on the thread that ran this mode.
                    this.activity.settingsObserver = new SettingsObserver(this.activity.mainActivity, new Handler(),
                            (observerHost = this.activity).settingsListener, observerHost.settingsTarget);
                    this.activity.setupGestures();
                    MainActivity phoneHost = this.activity;
                    // The service name phone is the value of Context.TELEPHONY_SERVICE.
                    phoneHost.telephonyManager = (TelephonyManager) phoneHost.getSystemService("phone");
                    this.activity.refreshHome();
                    // The follow-up task is posted 2000 ms after the home screen refresh.
                    this.activity.handler.postDelayed(new DispatchTask2(this, (byte) 26), 2000L);
                    MainActivity starter = this.activity;
                    ThreadPoolExecutor executor = starter.executor;
                    // The lifecycle is checked a second time because the view setup above may run
                    // long; when this check fails, only the idle handler below is still added.
                    if (!starter.isFinishing() && !starter.isDestroyed()) {
                        boolean firstLaunch = PreferenceHelper.isFirstLaunch(starter);
                        // Every executor submission is guarded the same way, since execute on a
                        // shut-down pool is rejected; SafeRunnable wraps the task together with a
                        // log tag.
                        if (!executor.isShutdown() && !executor.isTerminated()) {
                            StartupTask task = new StartupTask(starter, (byte) 14);
                            executor.execute(new SafeRunnable(task, "MainActivity"));
                        }
                        // Pending items are cleared before runAfterReset receives the firstLaunch
                        // value read above.
                        starter.pendingItems.clear();
                        starter.runAfterReset(new LauncherRunnableB(starter, firstLaunch, (byte) 1));
                        // On first launch mode 15 updates gesture settings and then posts a UI
                        // task. On later launches mode 16 runs only once, because
                        // isUpdatedGestureSettings is written true before the task is submitted.
                        if (firstLaunch) {
                            starter.onFirstLaunch();
                            try {
                                if (!executor.isShutdown() && !executor.isTerminated()) {
                                    StartupTask task = new StartupTask(starter, (byte) 15);
                                    executor.execute(new SafeRunnable(task, "MainActivity"));
                                }
                            } catch (Exception e) {
                                AppLog.logException("MainActivity", e);
                            }
                        } else {
                            if (!PrefsHelper.getPreferences(starter.mainActivity).getBoolean("isUpdatedGestureSettings", false)) {
                                SharedPreferences.Editor editor = PrefsHelper
                                        .getPreferences(starter.mainActivity.getApplicationContext()).edit();
                                editor.putBoolean("isUpdatedGestureSettings", true);
                                editor.apply();
                                if (!executor.isShutdown() && !executor.isTerminated()) {
                                    StartupTask task = new StartupTask(starter, (byte) 16);
                                    executor.execute(new SafeRunnable(task, "MainActivity"));
                                }
                            }
                        }
                        // The callback is registered only when a home screen view already exists;
                        // runWhenReady decides when it runs.
                        HomeScreenView view = starter.homeScreenView;
                        if (view != null) {
                            view.runWhenReady(new HomeScreenCallback(starter, (byte) 1));
                        }
                        // The grid refresh happens at most once, because both branches store
                        // false. Example: an existing install without the key reads the default
                        // true and, when not on first launch, runs mode 19; every later start
                        // reads false. A first launch only clears the key.
                        if (Geometry.getBoolean(starter.mainActivity, "refresh_grid_on_start_v7", true)
                                && !PreferenceHelper.isFirstLaunch(starter.mainActivity)) {
                            SharedPreferences.Editor editor = PrefsHelper
                                    .getPreferences(starter.mainActivity.getApplicationContext()).edit();
                            editor.putBoolean("refresh_grid_on_start_v7", false);
                            editor.apply();
                            PreferenceHelper.setRefreshGrid(starter.mainActivity, true);
                            starter.gridRefreshRequested = true;
                            FunctionalExtensionsKt.executeSafely(executor, new StartupTask(starter, (byte) 19));
                        } else {
                            SharedPreferences.Editor editor = PrefsHelper
                                    .getPreferences(starter.mainActivity.getApplicationContext()).edit();
                            editor.putBoolean("refresh_grid_on_start_v7", false);
                            editor.apply();
                        }
                        // A stored applyTheme flag makes mode 17 run 1000 ms later on the handler.
                        if (starter.prefs.getBoolean("applyTheme", false)) {
                            starter.handler.postDelayed(new StartupTask(starter, (byte) 17), 1000L);
                        }
                        // isAppLoadingFirstTime is written false on every successful startup, not
                        // only on the first one.
                        SharedPreferences.Editor editor = PrefsHelper
                                .getPreferences(starter.getApplicationContext()).edit();
                        editor.putBoolean("isAppLoadingFirstTime", false);
                        editor.apply();
                        // Package broadcasts carry a package: data URI, so the filter needs the
                        // package data scheme; without it, added and removed events would not
                        // match.
                        IntentFilter filter1 = new IntentFilter();
                        filter1.addAction("android.intent.action.PACKAGE_ADDED");
                        filter1.addAction("android.intent.action.PACKAGE_REMOVED");
                        filter1.addDataScheme("package");
                        ReceiverRegistrar registrar = starter.receiverRegistrar;
                        registrar.registerReceiver(starter.packageReceiver, filter1, 2);
                        // A single receiver handles radio, connectivity, location and screen-off
                        // changes, plus an action that is unique to this app because it ends with
                        // the app's package name.
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.AIRPLANE_MODE");
                        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        filter.addAction("android.net.wifi.RSSI_CHANGED");
                        filter.addAction("android.net.wifi.STATE_CHANGE");
                        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                        filter.addAction("android.location.PROVIDERS_CHANGED");
                        filter.addAction("android.intent.action.SCREEN_OFF");
                        filter.addAction("from_notification_service" + starter.getPackageName());
                        registrar.registerReceiver(starter.systemReceiver, filter, 4);
                        // The USB filter is built from the permission action, with attach and
                        // detach added to it.
                        IntentFilter filter2 = new IntentFilter("com.android.USB_PERMISSION");
                        filter2.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                        filter2.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                        registrar.registerReceiver(starter.usbReceiver, filter2, 4);
                        registrar.registerReceiver(starter.customReceiver, new IntentFilter("xxx.yyy.zzz.ok"), 2);
                        // The same app-specific action is also registered with
                        // LocalBroadcastManager for the control center's receiver. A failure there
                        // is logged and skips the NotificationService refresh.
                        IntentFilter filter3 = new IntentFilter();
                        filter3.addAction("from_notification_service" + starter.getPackageName());
                        try {
                            LocalBroadcastManager.getInstance(starter)
                                    .registerReceiver(starter.controlCenter.notificationReceiver, filter3);
                            NotificationService.refresh();
                        } catch (Exception e) {
                            AppLog.logException("MainActivity", e);
                        }
                        // Deferred checks run 5000 ms after startup. When not on first launch,
                        // LauncherTask 9 runs at 4000 ms, before them.
                        starter.handler.postDelayed(new StartupTask(starter, (byte) 18), 5000L);
                        if (!firstLaunch) {
                            starter.handler.postDelayed(new LauncherTask(starter, (byte) 9), 4000L);
                        }
                        DeferredLoader loader = starter.deferredLoader;
                        // The started flag is set before the async task is launched, so a second
                        // pass through mode 4 cannot start the loader twice.
                        if (loader != null && !loader.started) {
                            loader.started = true;
                            FunctionalExtensionsKt.runAsync(new DeferredLoaderTask(loader, (byte) 1));
                        }
                        // onListenersRegistered is called only when at least one listener of the
                        // six lifecycle kinds is registered.
                        if (starter.listenerRegistry.hasAny(CreateListener.class, LifecycleListener.class,
                                ResumeListener.class, PauseListener.class, DestroyListener.class,
                                StopListener.class)) {
                            starter.onListenersRegistered();
                        }
                    }
                    // Looper.myQueue needs a thread with a Looper; the idle task runs once that
                    // thread's message queue has no pending messages.
                    Looper.myQueue().addIdleHandler(new IdleTask(this, (byte) 2));
                }
                return;
            default:
                {
                    // The default reset issues its queries in a fixed order, blocking the caller:
                    // the three theme queries, then the icon cache and the saved icon-pack id are
                    // cleared, then one more query.
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(),
                            false, true, new ThemeDaoQuery((byte) 19));
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(),
                            false, true, new ThemeDaoQuery((byte) 16));
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(),
                            false, true, new ThemeResetQuery((byte) 29));
                    MainActivity activity = this.activity;
                    Context context = activity.mainActivity;
                    // The in-memory icon cache and the applied_local_icon_pack_id entry in
                    // theme_prefs are cleared together, so a reloaded UI does not find an icon
                    // pack left over from before the reset.
                    LocalThemeIconCache.clear();
                    context.getSharedPreferences("theme_prefs", 0).edit().remove("applied_local_icon_pack_id").apply();
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(),
                            false, true, new SizeSpec((byte) 13));
                    // The UI follow-up is posted last, after every query and preference change has
                    // completed.
                    activity.runOnUiThread(new UiTaskRunnable2(this, (byte) 17));
                    return;
                }
        }
    }
}
