package com.mh.xiaomilauncher.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.DB.LockedAppPackageTable;
import com.mh.xiaomilauncher.DB.TaskBarAppDAO;
import com.mh.xiaomilauncher.DB.TaskBarAppPackageTable;
import com.mh.xiaomilauncher.DB.ThemeInfoTable;
import com.mh.xiaomilauncher.callbacks.AddItemsCallback;
import com.mh.xiaomilauncher.callbacks.Callback;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.mh.xiaomilauncher.databinding.MainActivityBinding;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.mh.xiaomilauncher.util.CustomViewPager;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import desktop.CustomViews.DesktopView;
import desktop.CustomViews.DesktopWidgets;
import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;
import desktop.Interfaces.OnViewItemClickListener;
import desktop.Util.Utils;
import unnamed.BaseActivity;
import unnamed.PreferenceHelper;
import unnamed.PrefsHelper;
import desktop.widgets.BatteryMixOneWidget;
import desktop.widgets.BatteryMixThreeWidget;
import desktop.widgets.BatteryMixTwoWidget;
import desktop.widgets.BatteryWidget;
import desktop.widgets.MaterialBatteryTwoWidget;
import desktop.widgets.MaterialBatteryWidget;
import desktop.widgets.MaterialMusicWidget;
import desktop.widgets.MaterialRAMWidget;
import desktop.widgets.MaterialStorageWidget;

/**
 * The HOME activity every other screen hangs off. Its preferences file (Activity.getPreferences)
 * is named after this class and holds the purchase flags isAdRemoved / isPremiumSubscribed and the
 * launch counter adCount, so the class keeps its name.
 * The home: desktop pages (DesktopView) in the pager, the bottom bar (dock), and the start menu
 * with every launchable app and its search box.
 */
public class MainActivity extends BaseActivity {

    public static final String[] STORAGE_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] MEDIA_PERMISSIONS = {
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};
    public static final String[] IMAGES_PERMISSION = {Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] AUDIO_PERMISSION = {Manifest.permission.READ_MEDIA_AUDIO};
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Ads removed or premium bought; read from this activity's preferences in onCreate. */
    public static boolean isAdRemoved;
    /** The home is up (between onCreate and onDestroy). */
    public static boolean active;
    /** Apps launched from the start menu, saved as "adCount". */
    public static int count;
    /** Restarts at 0 once the rating prompt has been shown. */
    public static int rateCounter;

    public Context context;
    public MainActivityBinding binding;
    public CustomViewPager viewPager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Handler handler;
    public ThreadPoolExecutor executor;
    public unnamed.FileListFragment fileListFragment;

    /** Start-menu icon sizes in dp, indexed by Prefs.getAppDrawerGridPos. */
    public final int[] iv_width_array = {35, 40, 45, 50};
    public boolean isDarkDrawer = true;
    public ImageView iv_anim;
    public FrameLayout fl_anim_view;
    /** Every launchable app, sorted; startMenuApps is the part the search leaves visible. */
    public final ArrayList<AppDetail> appList = new ArrayList<>();
    public final ArrayList<AppDetail> startMenuApps = new ArrayList<>();
    /** Profile of each app of another user, by AppDetail.userId. */
    public final HashMap<String, UserHandle> userProfiles = new HashMap<>();
    public List<LockedAppPackageTable> lockedApps = new ArrayList<>();
    public final List<TaskBarAppPackageTable> taskBar_list = new ArrayList<>();
    public AppDetail appToBeDeleted;
    /** The installed theme's icon names (DesktopIconsDialog picks the system icons' ones). */
    public final List<ThemeInfoTable> themeInfo = new ArrayList<>();
    /** The item picked up by a long-press (from the dock when dragFromDock), until the finger lifts. */
    private ViewItem dragItem;
    private boolean dragFromDock, dragging, pageFlipArmed;
    private float downX, downY;
    /** The desktop page in view. */
    public DesktopView desktopView;
    public StartMenuGridAdapter startMenuAdapter;
    private int pageCount = 1;
    private GestureDetector gestureDetector;

    /** The widgets of the desktop pages (system and the launcher's own). */
    public DesktopWidgets desktopWidgets;
    /** The system widgets by app, as last listed by selectWidget. */
    public final ArrayList<WidgetModel> widgetModels = new ArrayList<>();
    /** The last ACTION_BATTERY_CHANGED seen; the battery widgets show it. */
    public Intent batteryIntent;
    /** The launcher's own widgets on the pages, each the last one made; the battery ones follow battery changes. */
    public BatteryWidget batteryWidget;
    public MaterialBatteryWidget materialBatteryWidget;
    public MaterialBatteryTwoWidget materialBatteryTwoWidget;
    public BatteryMixOneWidget batteryMixOneWidget;
    public BatteryMixTwoWidget batteryMixTwoWidget;
    public BatteryMixThreeWidget batteryMixThreeWidget;
    public MaterialRAMWidget materialRAMWidget;
    public MaterialStorageWidget materialStorageWidget;
    public MaterialMusicWidget materialMusicWidget;
    public desktop.widgets.MusicWidget musicWidget;
    /** The control centre (pull down) and the views ControlCenterTouchListener resizes. */
    public com.mh.xiaomilauncher.panel.ControlCenter controlCenter;
    public View ll_control_center, dummy_view;
    public LinearLayout ll_shortcuts, ll_hidden_controls;
    public int fullHeight, halfHeight;
    /** The notifications the control centre lists (media sessions apart). */
    public final ArrayList<com.mh.xiaomilauncher.model.Notification> notificationList = new ArrayList<>();

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            String pkg = data != null ? data.getSchemeSpecificPart() : null;
            if (pkg == null) return;
            boolean removed = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction());
            if (removed && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
            executor.execute(() -> {
                ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
                if (removed) {
                    for (ViewItemTable row : dao.getItemByPkg(pkg)) dao.updateItemToEmpty(row.id, "AppEmpty");
                }
                runOnUiThread(() -> loadApps(!removed));
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = getPreferences(0);
        editor = prefs.edit();
        isAdRemoved = prefs.getBoolean("isAdRemoved", false) || prefs.getBoolean("isPremiumSubscribed", false);
        count = prefs.getInt("adCount", 0);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DesktopView.loadGrid(this);
        viewPager = binding.viewPagerDesktop;
        iv_anim = binding.ivAnim;
        fl_anim_view = binding.flAnimView;
        handler = new Handler(Looper.getMainLooper());
        // Work posted after onDestroy (a reload's last refresh) is dropped, not thrown on the main thread.
        executor = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadPoolExecutor.DiscardPolicy());
        active = true;
        desktopWidgets = new DesktopWidgets(this);

        viewPager.setAdapter(new DesktopPagerAdapter());
        binding.recyclerViewApps.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rlStartMenu.setVisibility(View.GONE);
        setUpHomeDock(findViewById(R.id.home_dock));

        receiverRegistrar = new unnamed.ReceiverRegistrar(this);
        // A first launch loads the apps after its desktop icons (onFirstLaunch, from the startup wiring).
        if (!PreferenceHelper.isFirstLaunch(this)) loadApps(true);
        controlCenter = new com.mh.xiaomilauncher.panel.ControlCenter(this, (ViewGroup) binding.getRoot());
        // The newer drawer's views join the start menu (its header and search-state icons above the
        // search box, the A-Z index beside the app list); the startup wiring builds their controller.
        android.widget.RelativeLayout menu = binding.rlStartMenu;
        menu.addView(getLayoutInflater().inflate(R.layout.drawer_panel, menu, false), 0);
        ((android.widget.RelativeLayout.LayoutParams) binding.rlSearch.getLayoutParams()).addRule(android.widget.RelativeLayout.BELOW, R.id.drawer_content);
        com.mh.xiaomilauncher.drawer.DrawerIndexView index = new com.mh.xiaomilauncher.drawer.DrawerIndexView(this);
        index.setId(R.id.drawer_index);
        android.widget.RelativeLayout.LayoutParams indexParams = new android.widget.RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.drawer_index_width), ViewGroup.LayoutParams.MATCH_PARENT);
        indexParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_END);
        indexParams.addRule(android.widget.RelativeLayout.BELOW, R.id.rl_search);
        menu.addView(index, indexParams);
        // A downward fling on the drawer's header closes it.
        findViewById(R.id.drawer_content).setOnTouchListener(new com.mh.xiaomilauncher.util.AppDrawerTouchListener(this));
        // The startup wiring (search, drawer controller, gestures, receivers); StartupTaskPending holds its parts not run yet.
        new unnamed.StartupTask(this, (byte) 4).run();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        if (dragItem != null && dragTouch(ev)) return true;
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        executor.execute(new unnamed.MainActivityTask(this, (byte) 13));
        // The grid picker (settings) may have changed the desktop and drawer grids.
        DesktopView.loadGrid(this);
        ((GridLayoutManager) binding.recyclerViewApps.getLayoutManager()).setSpanCount(unnamed.GridPresets.currentDrawerColumns(this));
        // Settings (hidden apps shown or not, TakePinToShowHiddenApps) ask for the apps again.
        SharedPreferences shared = PrefsHelper.getPreferences(getApplicationContext());
        if (shared.getBoolean("isReloadApps", false)) {
            PreferenceHelper.setReloadApps(this, false);
            loadApps(false);
        }
    }

    /**
     * A long-press picked the item up (its menu is open). Once the finger moves on, the menu
     * closes and the icon follows the finger; at a side edge the pager turns (past the last page a
     * new one is made); lifting drops it on the cell or dock place under the finger.
     */
    public void startDrag(ViewItem item, boolean fromDock) {
        dragItem = item;
        dragFromDock = fromDock;
        dragging = false;
        pageFlipArmed = true;
    }

    private boolean dragTouch(MotionEvent ev) {
        float x = ev.getRawX(), y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > Util.convertDpToPixel(8, this)) {
                    dragging = true;
                    if (desktopView != null) desktopView.hideMenu();
                    iv_anim.setImageDrawable(((ImageView) DesktopView.iconView(this, dragItem).getChildAt(0)).getDrawable());
                }
                if (!dragging) return false;
                iv_anim.setX(x - iv_anim.getWidth() / 2f);
                iv_anim.setY(y - iv_anim.getHeight() / 2f);
                float edge = Util.convertDpToPixel(24, this);
                int width = binding.getRoot().getWidth();
                if (x > edge && x < width - edge) pageFlipArmed = true;
                else if (pageFlipArmed) {
                    pageFlipArmed = false;
                    int page = viewPager.getCurrentItem() + (x <= edge ? -1 : 1);
                    if (page >= pageCount) addPage();
                    else if (page >= 0) viewPager.setCurrentItem(page);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                ViewItem item = dragItem;
                dragItem = null;
                dragging = false;
                if (wasDragging) iv_anim.setImageDrawable(null);
                if (!wasDragging) return false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) drop(item, x, y);
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
        }
        return false;
    }

    /** A new empty desktop page after the last one, shown once its cells are stored. */
    private void addPage() {
        int page = pageCount;
        executor.execute(() -> {
            ArrayList<ViewItem> empties = new ArrayList<>();
            for (int i = 0; i < DesktopView.COLUMNS * DesktopView.ROWS; i++) empties.add(new ViewItem("", "AppEmpty", null, "", page));
            Utils.addItems(empties, "Desktop", page);
            runOnUiThread(() -> {
                pageCount = Math.max(pageCount, page + 1);
                viewPager.getAdapter().notifyDataSetChanged();
                viewPager.setCurrentItem(page);
            });
        });
    }

    /** The dock place under the screen point (0..apps in the dock), or -1 off the bottom bar. */
    private int dockIndexAt(float rawX, float rawY) {
        int[] at = new int[2];
        binding.rlBottomMain.getLocationOnScreen(at);
        if (rawY < at[1] || rawY >= at[1] + binding.rlBottomMain.getHeight()) return -1;
        LinearLayout dock = binding.bottomLayer;
        dock.getLocationOnScreen(at);
        for (int i = 0; i < dock.getChildCount(); i++) {
            if (rawX < at[0] + dock.getChildAt(i).getRight() - dock.getChildAt(i).getWidth() / 2f) return i;
        }
        return dock.getChildCount();
    }

    /**
     * Into the dock (or to another dock place), onto an empty cell (a move), onto an app (both go
     * into a new folder there) or onto a folder (the app goes in). The place it came from is freed.
     */
    private void drop(ViewItem item, float rawX, float rawY) {
        int dockIndex = dockIndexAt(rawX, rawY);
        DesktopView page = desktopView;
        int cell = dockIndex < 0 && page != null ? page.cellAt(rawX, rawY) : -1;
        ViewItem target = cell >= 0 && cell < page.mViews.size() ? page.mViews.get(cell) : null;
        if (dockIndex < 0 && target == null || target != null && !dragFromDock && target.id == item.id) return;
        boolean fromDock = dragFromDock;
        int pageNo = page != null ? page.pageNo : 0;
        executor.execute(() -> {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            TaskBarAppDAO dockDao = FileExplorerApp.getDatabase().taskBarAppDAO();
            if (dockIndex >= 0) {
                if (!"AppIcon".equals(item.type)) return;
                List<TaskBarAppPackageTable> rows = dockDao.getAll();
                TaskBarAppPackageTable moved = null;
                for (TaskBarAppPackageTable row : rows) {
                    if (row.getPkg().equals(item.pkg) && row.getInfoName().equals(item.infoName)
                            && row.isCurrentUser() == item.isCurrentUser) moved = row;
                }
                if (moved != null && !fromDock) {
                    runOnUiThread(() -> Toast.makeText(this, R.string.dock_has_app, Toast.LENGTH_SHORT).show());
                    return;
                }
                int at = dockIndex;
                if (moved == null) {
                    moved = new TaskBarAppPackageTable();
                    moved.setUserId(item.userId);
                    moved.setName(item.label);
                    moved.setAppName(item.label);
                    moved.setPkg(item.pkg);
                    moved.setInfoName(item.infoName);
                    moved.setLocked(item.isLocked);
                    moved.setCurrentUser(item.isCurrentUser);
                } else if (rows.indexOf(moved) < at) {
                    at--;
                }
                rows.remove(moved);
                rows.add(Math.min(at, rows.size()), moved);
                for (TaskBarAppPackageTable row : rows) row.setId(0);
                dockDao.deleteAll();
                dockDao.bulkInsert(rows);
                if (!fromDock) dao.updateItemToEmpty(item.id, "AppEmpty");
            } else if ("AppEmpty".equals(target.type)) {
                ViewItemTable row = dao.getItemById(target.id).get(0);
                fillRow(row, item);
                dao.update(row);
                if ("AppFolderIcon".equals(item.type) && item.pageNo != pageNo) {
                    unnamed.HomeRepository.relocateFolderContents(dao, item.label, item.pageNo, pageNo, 0);
                }
                freeSource(item, fromDock);
            } else if ("AppIcon".equals(item.type) && ("AppIcon".equals(target.type) || "AppFolderIcon".equals(target.type))) {
                String folder = target.label;
                if ("AppIcon".equals(target.type)) {
                    String named = folder = unnamed.HomeRepository.defaultFolderName(this, target.pkg, item.pkg);
                    for (int n = 2; unnamed.HomeRepository.hasFolderNamed(dao, folder, pageNo); n++) {
                        folder = named + " " + n;
                    }
                    addToFolder(target, folder, pageNo);
                    ViewItemTable row = dao.getItemById(target.id).get(0);
                    row.type = "AppFolderIcon";
                    row.label = folder;
                    row.rename = "";
                    row.resIdName = "desktop_folder";
                    row.pkg = "";
                    row.infoName = "";
                    row.isLocked = false;
                    dao.update(row);
                }
                addToFolder(item, folder, pageNo);
                freeSource(item, fromDock);
            } else {
                return;
            }
            runOnUiThread(() -> loadApps(false));
        });
    }

    private static void fillRow(ViewItemTable row, ViewItem item) {
        row.type = item.type;
        row.label = item.label;
        row.rename = item.rename;
        row.resIdName = item.resIdName;
        row.pkg = item.pkg;
        row.infoName = item.infoName;
        row.userId = item.userId;
        row.isCurrentUser = item.isCurrentUser;
        row.isLocked = item.isLocked;
        row.noti_count = item.noti_count;
        row.useTheme = item.useTheme;
        row.useMask = item.useMask;
        row.themePackage = item.themePackage;
        row.themeResIdName = item.themeResIdName;
    }

    /** Stores a copy of the app as a child of the folder. Worker thread. */
    private static void addToFolder(ViewItem item, String folder, int pageNo) {
        ViewItem child = new ViewItem();
        fillRow(child, item);
        ArrayList<ViewItem> one = new ArrayList<>();
        one.add(child);
        Utils.addItems(one, folder, pageNo);
    }

    private static void freeSource(ViewItem item, boolean fromDock) {
        if (fromDock) FileExplorerApp.getDatabase().taskBarAppDAO().deleteItem(item.pkg, item.isCurrentUser);
        else FileExplorerApp.getDatabase().viewItemDao().updateItemToEmpty(item.id, "AppEmpty");
    }

    /** The dock: the task-bar apps in the bottom bar; tap opens (a locked one after its PIN), long-press drags. */
    private void bindDock() {
        LinearLayout dock = binding.bottomLayer;
        dock.removeAllViews();
        int size = (int) Util.convertDpToPixel(56, this);
        for (int i = 0; i < taskBar_list.size(); i++) {
            TaskBarAppPackageTable row = taskBar_list.get(i);
            ViewItem item = new ViewItem(row.getUserId(), row.getName(), "", "AppIcon", row.getPkg(), row.getInfoName(),
                    false, row.isLocked(), 0, row.isCurrentUser(), 0);
            View cell = DesktopView.iconView(this, item);
            int pos = i;
            cell.setOnClickListener(v -> {
                if (row.isLocked()) new LockUnlockDialog(this, pos, "taskbar_app").showDialog();
                else launchTaskBarApp(pos);
            });
            cell.setOnLongClickListener(v -> {
                startDrag(item, true);
                return true;
            });
            dock.addView(cell, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onBackPressed() {
        if (controlCenter != null && controlCenter.isShowing()) {
            hideControlCenterMenu();
            return;
        }
        if (binding.rlStartMenu.getVisibility() == View.VISIBLE) hideStartMenu();
        // The callbacks registered on the dispatcher (the Customize panel's, ThemeCustomizer) get the key.
        else if (getOnBackPressedDispatcher().hasEnabledCallbacks()) super.onBackPressed();
        // While the explorer shows, the key is its back arrow (FileListFragment.onClick, back_btn).
        else if (fileListFragment != null && findViewById(R.id.fl_file_explorer).getVisibility() == View.VISIBLE)
            fileListFragment.onClick(findViewById(R.id.back_btn));
        else if (desktopView != null) desktopView.hideMenu();
    }

    @Override
    protected void onDestroy() {
        active = false;
        synchronized (receiverRegistrar.lock) {
            receiverRegistrar.released = true;
            // Under the lock the queued registration has either run or will find the registrar released.
            for (Object receiver : receiverRegistrar.registeredReceivers) {
                receiverRegistrar.registeredReceivers.remove(receiver);
                try {
                    unregisterReceiver((BroadcastReceiver) receiver);
                } catch (IllegalArgumentException notYetRegistered) {
                }
            }
        }
        if (controlCenter != null) controlCenter.release();
        desktopWidgets.onDestroy();
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }

    /**
     * Reads every launchable activity of every profile with its locked/hidden state, and (first
     * run, or placeNew) puts apps not on the desktop yet into its free cells; then shows both.
     */
    public void loadApps(boolean placeNew) {
        executor.execute(() -> {
            ArrayList<AppDetail> apps = new ArrayList<>();
            HashMap<String, UserHandle> profiles = new HashMap<>();
            UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);
            LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<LockedAppPackageTable> locked = FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll();
            List<HiddenAppPackageTable> hidden = FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll();
            List<TaskBarAppPackageTable> taskBar = FileExplorerApp.getDatabase().taskBarAppDAO().getAll();
            List<ThemeInfoTable> themes = FileExplorerApp.getDatabase().themeInfoDAO().getAll();
            for (android.os.UserHandle profile : userManager.getUserProfiles()) {
                UserHandle userHandle = new UserHandle(userManager.getSerialNumberForUser(profile), profile);
                for (LauncherActivityInfo info : launcherApps.getActivityList(null, profile)) {
                    String pkg = info.getApplicationInfo().packageName;
                    if (pkg.equals(getPackageName())) continue;
                    AppDetail app = AppDetail.of(userHandle, info);
                    for (LockedAppPackageTable row : locked) {
                        if (pkg.equals(row.getPkg()) && row.isCurrentUser() == app.isCurrentUser) app.isLocked = true;
                    }
                    for (HiddenAppPackageTable row : hidden) {
                        if (pkg.equals(row.getPkg()) && row.isCurrentUser() == app.isCurrentUser) app.isHidden = true;
                    }
                    if (!app.isCurrentUser) profiles.put(app.userId, userHandle);
                    apps.add(app);
                }
            }
            ArrayList<AppDetail> sorted = Util.sortAppsAlphabetically(apps);
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            List<ViewItemTable> desktop;
            // One load at a time reads and fills the desktop (a first run's StartupTask 15 reloads while onFirstLaunch's load places).
            synchronized (firstRunSeed) {
            desktop = dao.getAllDataAsc("Desktop");
            if (placeNew || desktop.isEmpty()) {
                ArrayList<AppDetail> missing = new ArrayList<>();
                for (AppDetail app : sorted) {
                    boolean onDesktop = false;
                    for (ViewItemTable row : desktop) {
                        if (app.pkg.equals(row.pkg) && app.activityInfoName.equals(row.infoName)) onDesktop = true;
                    }
                    if (!onDesktop && !app.isHidden) missing.add(app);
                }
                Runnable seed = firstRunSeed.getAndSet(null);
                FileExplorerApp.getDatabase().runInTransaction(() -> { if (seed != null) seed.run(); placeOnDesktop(missing); });
                desktop = dao.getAllDataAsc("Desktop");
            }
            }
            int pages = 1;
            for (ViewItemTable row : desktop) pages = Math.max(pages, row.pageNo + 1);
            final int pageTotal = pages;
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                appList.clear();
                appList.addAll(sorted);
                userProfiles.clear();
                userProfiles.putAll(profiles);
                lockedApps.clear();
                lockedApps.addAll(locked);
                taskBar_list.clear();
                taskBar_list.addAll(taskBar);
                themeInfo.clear();
                themeInfo.addAll(themes);
                bindDock();
                filterStartMenu(binding.etSearch.getText().toString());
                pageCount = pageTotal;
                viewPager.getAdapter().notifyDataSetChanged();
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    if (viewPager.getChildAt(i) instanceof DesktopView) ((DesktopView) viewPager.getChildAt(i)).refreshAppGrid(null);
                }
            });
        });
    }

    /** Puts the apps into the free cells of the desktop pages, adding pages as they fill. Worker thread. */
    public static void placeOnDesktop(List<AppDetail> apps) {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        int cells = DesktopView.COLUMNS * DesktopView.ROWS;
        int page = 0;
        for (AppDetail app : apps) {
            while (true) {
                List<ViewItemTable> pageRows = dao.getAllPageDataAsc("Desktop", page);
                if (pageRows.isEmpty()) {
                    ArrayList<ViewItem> empties = new ArrayList<>();
                    for (int i = 0; i < cells; i++) empties.add(new ViewItem("", "AppEmpty", null, "", page));
                    Utils.addItems(empties, "Desktop", page);
                    continue;
                }
                ViewItemTable slot = Utils.takeEmptyCell(page, empty -> {
                    empty.type = "AppIcon";
                    empty.label = app.label;
                    empty.pkg = app.pkg;
                    empty.infoName = app.activityInfoName;
                    empty.userId = app.userId;
                    empty.isCurrentUser = app.isCurrentUser;
                    empty.isLocked = app.isLocked;
                });
                if (slot == null) {
                    page++;
                    continue;
                }
                break;
            }
        }
    }

    /** Start-menu long-press "Add to desktop". */
    public void addToDesktop(AppDetail app) {
        executor.execute(() -> {
            ArrayList<AppDetail> one = new ArrayList<>();
            one.add(app);
            placeOnDesktop(one);
            runOnUiThread(() -> loadApps(false));
        });
    }

    /** Shows the apps whose label contains the query (all when empty). */
    public void filterStartMenu(String query) {
        String q = query.trim().toLowerCase();
        boolean showHidden = PreferenceHelper.isShowHiddenApp(this);
        startMenuApps.clear();
        for (AppDetail app : appList) {
            if (app.isHidden && !showHidden) continue;
            if (q.isEmpty() || app.label.toLowerCase().contains(q)) startMenuApps.add(app);
        }
        startMenuAdapter.notifyDataSetChanged();
    }

    public void openStartMenu() {
        if (desktopView != null) desktopView.hideMenu();
        binding.rlStartMenu.setVisibility(View.VISIBLE);
    }

    public void hideStartMenu() {
        binding.etSearch.setText("");
        binding.rlStartMenu.setVisibility(View.GONE);
        Util.hideSoftKeyboard(this, binding.etSearch);
    }

    /** Opens the explorer (FileListFragment reads "name": "Home", "Trash" or a title, and "path"). */
    public void fragmentTransaction(String name, String path) {
        hideStartMenu();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("path", path);
        fileListFragment = new unnamed.FileListFragment();
        fileListFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.fl_file_explorer, fileListFragment).commitAllowingStateLoss();
    }

    /** The file explorer and the start menu give the desktop back. */
    public void hideDesktop() {
        hideStartMenu();
        findViewById(R.id.fl_file_explorer).setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * The rating prompt (posted by the explorer; MainActivityTask 2) runs at most once: "isRated" is
     * set right after it, and the shared rateCounter restarts at 0.
     */
    public void showRatingPrompt() {
        new unnamed.MainActivityTask(this, (byte) 2).run();
    }

    /** Runs a job of the explorer on the main thread. */
    public void runTask(Runnable task) {
        handler.post(task);
    }

    public void showDesktop() {
        viewPager.setVisibility(View.VISIBLE);
        findViewById(R.id.fl_file_explorer).setVisibility(View.GONE);
    }

    public void closeFileExplorer() {
        if (fileListFragment != null) {
            getFragmentManager().beginTransaction().remove(fileListFragment).commitAllowingStateLoss();
            fileListFragment = null;
        }
    }

    /** Start-menu tap on the visible app at pos. */
    public void listClickListener(int pos) {
        if (pos < 0 || pos >= startMenuApps.size()) return;
        AppDetail app = startMenuApps.get(pos);
        hideStartMenu();
        launchApp(app.pkg, app.activityInfoName, app.userId, app.isCurrentUser);
    }

    public void launchTaskBarApp(int pos) {
        if (pos < 0 || pos >= taskBar_list.size()) return;
        TaskBarAppPackageTable app = taskBar_list.get(pos);
        launchApp(app.getPkg(), app.getInfoName(), app.getUserId(), app.isCurrentUser());
    }

    /**
     * Starts the activity; an app of another profile goes through LauncherApps. A pinned game, tool
     * or hub (a launcher key) opens its screen.
     */
    public void launchApp(String pkg, String infoName, String userId, boolean isCurrentUser) {
        if (unnamed.LauncherViewUtils.launchLauncherItem(this, pkg)) return;
        ComponentName component = new ComponentName(pkg, infoName);
        UserHandle profile = userProfiles.get(userId);
        if (!isCurrentUser && profile != null) {
            ((LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE))
                    .startMainActivity(component, profile.getRealHandle(), null, null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivitySafely(intent);
    }

    public boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void lockApp(AppDetail app, int position) {
        setLocked(app, true, null);
    }

    public void unlockApp(AppDetail app, int position, OnViewItemClickListener listener) {
        setLocked(app, false, listener);
    }

    private void setLocked(AppDetail app, boolean lock, OnViewItemClickListener listener) {
        executor.execute(() -> {
            if (lock) {
                LockedAppPackageTable row = new LockedAppPackageTable();
                row.setName(app.label);
                row.setPkg(app.pkg);
                row.setCurrentUser(app.isCurrentUser);
                FileExplorerApp.getDatabase().lockedAppPackageDAO().insert(row);
            } else {
                FileExplorerApp.getDatabase().lockedAppPackageDAO().deleteItem(app.pkg, app.isCurrentUser);
            }
            Utils.lockUnlockDesktopApp(app.label, app.pkg, app.isCurrentUser, lock);
            runOnUiThread(() -> {
                loadApps(false);
                if (listener != null) listener.onItemClick(0, 0);
            });
        });
    }

    public void uninstallApp(String pkg, OnViewItemClickListener listener) {
        startActivitySafely(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Clears the notification badge of the app's desktop icons. */
    public void clearNoti(String name, String pkg, boolean refresh) {
        executor.execute(() -> {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            for (ViewItemTable row : dao.getItemByPkg(pkg)) {
                if (row.noti_count != 0) {
                    row.noti_count = 0;
                    dao.update(row);
                }
            }
            if (refresh) runOnUiThread(() -> loadApps(false));
        });
    }

    /**
     * Puts a desktop icon (DesktopIconsDialog's system icons) into the first empty cell of its
     * page; callback (may be null) hears whether it found room.
     */
    public void addShortcut(ViewItem item, AddItemsCallback callback) {
        executor.execute(() -> {
            // The executor runs two adds at once (the icons dialog adds several): each takes its own empty cell.
            ViewItemTable slot = Utils.takeEmptyCell(item.pageNo, empty -> {
                empty.type = item.type;
                empty.label = item.label;
                empty.resIdName = item.resIdName;
                empty.pkg = item.pkg;
                empty.useTheme = item.useTheme;
                empty.useMask = item.useMask;
                empty.themePackage = item.themePackage;
                empty.themeResIdName = item.themeResIdName;
            });
            runOnUiThread(() -> {
                if (slot == null) Toast.makeText(this, R.string.no_empty_cell, Toast.LENGTH_SHORT).show();
                else loadApps(false);
                if (callback != null) callback.onComplete(slot != null);
            });
        });
    }

    /** Takes the system icon (label and its pkg key) off the desktop page in view. */
    public void removeSysIconShortcut(String label, String pkg) {
        int page = viewPager.getCurrentItem();
        executor.execute(() -> {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            for (ViewItemTable row : dao.getAllPageDataAsc("Desktop", page)) {
                if (pkg.equals(row.pkg) && label.equalsIgnoreCase(row.label)) dao.updateItemToEmpty(row.id, "AppEmpty");
            }
            runOnUiThread(() -> loadApps(false));
        });
    }

    /** Whether the recycle bin (the rows kept under its folder) is empty; answered on the UI thread. */
    public void checkIfEmpty(Callback callback) {
        executor.execute(() -> {
            boolean empty = FileExplorerApp.getDatabase().viewItemDao().getAllDataAsc(getString(R.string.recycle_bin)).isEmpty();
            runOnUiThread(() -> callback.onResult(empty));
        });
    }

    /** A desktop system icon, by its pkg key, opens its screen. */
    public void openSystemIcon(String key) {
        String target;
        switch (key) {
            case "computer.theme":
                target = "com.mh.xiaomilauncher.activity.ThemesActivity";
                break;
            case "launcher_widget_setting":
                target = "com.mh.xiaomilauncher.activity.LauncherSettingsActivity";
                break;
            case "launcher_wallpaper":
                target = "com.mh.xiaomilauncher.background.WallpapersCategoryActivity";
                break;
            case "computer.recycle.bin":
                fragmentTransaction("Trash", key);
                hideDesktop();
                return;
            case "launcher_flash":
                toggleFlashlight();
                return;
            case "computer.this.pc":
                // "This PC" opens the explorer's home, behind the file-manager PIN when that is set.
                if (PreferenceHelper.isLockFileManager(this)) {
                    new LockUnlockDialog(this, "file_manager_pin").showDialog();
                } else {
                    fragmentTransaction("Home", "");
                    hideDesktop();
                }
                return;
            default:
                return;
        }
        startActivitySafely(new Intent().setClassName(this, target));
    }

    /** Back to full screen after a dialog: content behind the system bars. */
    public void setFlags() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** Applies a theme's wallpaper (a drawable resource) as the system wallpaper, off the main thread. */
    public void setWallpaper(int wallpaper) {
        executor.execute(() -> {
            try {
                android.app.WallpaperManager.getInstance(this).setResource(wallpaper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** SetWallpaperOptionDialog's pick: the bitmap becomes the wallpaper of the home (0), the lock screen (1) or both (2). */
    public void setBackground(android.graphics.Bitmap bitmap, int which) {
        unnamed.FileUtils3.setWallpaperAsync(this, bitmap, which, null);
    }

    /** RemoveAdDialog's "Remove Ads" row: the purchase, whose result MainActivityCallbacks hears (response 0 when paid). */
    public void onRemoveAdButtonClicked() {
        billing.Billing.launchPurchase(this, "remove_ads", paid -> new unnamed.MainActivityCallbacks(this).onPurchaseResult(new unnamed.CellState(paid ? 0 : 1)));
    }

    /** Runs the action mapped to the gesture in GestureSettings; "Expand status bar" needs the status bar service. */
    public void performGesture(String gesture) {
        Object sbservice = null;
        java.lang.reflect.Method expandNotificationsPanel = null, expandSettingsPanel = null;
        try {
            sbservice = getSystemService("statusbar");
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            expandNotificationsPanel = statusBarManager.getMethod("expandNotificationsPanel");
            expandSettingsPanel = statusBarManager.getMethod("expandSettingsPanel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Util.performGestureAction(this, gesture, sbservice, expandNotificationsPanel, expandSettingsPanel, false);
    }

    public void showControlCenterMenu() {
        if (desktopView != null) desktopView.hideMenu();
        controlCenter.show();
    }

    public void hideControlCenterMenu() {
        controlCenter.hide();
    }

    /** Half or full control centre: the top row's weight sum and which settings tile shows. */
    public void setWeightSum(float weightSum, int settingsVisibility, int hiddenSettingsVisibility) {
        controlCenter.setWeightSum(weightSum, settingsVisibility, hiddenSettingsVisibility);
    }

    /**
     * The desktop menu's rows, in the order of desktop_menu_title_ads / _no_ads; 200 Explore (100 Customize
     * is DesktopView.runDesktopMenuAction's: ThemeCustomizer).
     */
    public void onDesktopMenuItem(int which) {
        if (which == 200) {
            startActivitySafely(new Intent(this, com.mh.xiaomilauncher.tools.ExploreActivity.class));
            return;
        }
        if (which == 1) {
            desktopWidgets.showWidgetMenu(desktopView);
            return;
        }
        String[] targets = {"com.mh.xiaomilauncher.background.WallpapersCategoryActivity", null,
                "com.mh.xiaomilauncher.activity.ThemesActivity", "com.mh.xiaomilauncher.activity.LauncherSettingsActivity",
                "com.mh.xiaomilauncher.activity.reward.RemoveAdsActivity"};
        if (which < 0 || which >= targets.length || targets[which] == null) return;
        startActivitySafely(new Intent().setClassName(this, targets[which]));
    }

    /** Widget menu, system: the installed widget providers to pick from. */
    public void selectWidget() {
        desktopWidgets.selectWidget();
    }

    public void registerBatteryReceiver() {
        desktopWidgets.registerBatteryReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        desktopWidgets.host.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        desktopWidgets.host.stopListening();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        desktopWidgets.onActivityResult(requestCode, resultCode, data);
        // The explorer asks for a folder (document tree) with 20 before a file job and with 50
        // before a menu job; the grant is kept, then the waiting job goes on or the folder reloads.
        if ((requestCode == 20 || requestCode == 50) && resultCode == RESULT_OK && data != null
                && data.getData() != null && fileListFragment != null) {
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (requestCode == 20) fileListFragment.resumePendingOperation();
            else fileListFragment.refresh();
        }
    }

    private class DesktopPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            HomeScreenView page = (HomeScreenView) LayoutInflater.from(MainActivity.this)
                    .inflate(R.layout.desktop_viewpager_item, container, false);
            page.pageNo = position;
            container.addView(page);
            homePages.put(position, page);
            page.refresh();
            return page;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            desktopView = (DesktopView) object;
            homeScreenView = (HomeScreenView) object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            if (homePages.get(position) == object) homePages.remove(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return ((DesktopView) object).pageNo < pageCount ? POSITION_UNCHANGED : POSITION_NONE;
        }
    }

    // parts32: the package InstallAppDialog sent to the store for a promotion (ads off for its days).
    public String promotionAppPkg;
    // parts32: the app's API key for the Basic auth of its own requests (AuthenticatedRequest); none until the market config sets it.
    public static String apiKey;
    // parts32: set once the market config's update notice (AppStatusDialog, BackgroundTask3 case 5) was shown.
    public static boolean appStatusShown;

    // homeA: the newer home's members (its page views; the pager is viewPager, handler and executor above)
    /** The home page in view (the pager's primary page), and the pages the pager holds by number. */
    public HomeScreenView homeScreenView;
    public final HashMap<Integer, HomeScreenView> homePages = new HashMap<>();

    public HomeScreenView getHomeScreenView() {
        return homeScreenView;
    }

    /** The page numbered i, or null while the pager holds no view for it. */
    public HomeScreenView getHomeScreenView(int i) {
        return homePages.get(i);
    }

    public java.util.Collection<HomeScreenView> getHomeScreenViews() {
        return new ArrayList<>(homePages.values());
    }

    /** Registers the home's receivers off the main thread (StartupTask's startup wiring). */
    public unnamed.ReceiverRegistrar receiverRegistrar;

    /** Debug logging of the home's jobs (off in this build). */
    public static boolean debugEnabled;

    /** Whether a swipe down opens the control centre and a swipe up the drawer (the gesture table, MainActivityTask 13). */
    public boolean swipeDownOpensPanel, swipeUpOpensDrawer;

    /** Reloads every home page the pager holds. */
    public void refreshHome() {
        for (HomeScreenView page : getHomeScreenViews()) page.refresh();
    }

    // homeB: the older desktop's menus (CustomizeContextMenu, WallpaperContextMenu) and the start
    // menu's long-press options (PopupLongClickRecyclerViewAdapter).

    /** The screen requestNewInterstitial opens: "Theme", "More Apps", "Lock screen" or "Wallpapers". */
    public String screen;

    /** The interstitial (none is ever shown: AdHelper's stand-in), then the screen named by screen. */
    public void requestNewInterstitial() {
        unnamed.AdHelper.runAfterAd(this, () -> {
            if ("Wallpapers".equals(screen)) {
                startActivitySafely(new Intent().setClassName(this, "com.mh.xiaomilauncher.background.WallpapersCategoryActivity"));
                return;
            }
            int tab = "Lock screen".equals(screen) ? 1 : "More Apps".equals(screen) ? 2 : 0;
            startActivitySafely(new Intent().setClassName(this, "com.mh.xiaomilauncher.activity.ThemesActivity").putExtra("tab_pos", tab));
        }, null);
    }

    /**
     * A start-menu long-press option (long_click_app_options): app info, uninstall, hide or show,
     * lock or unlock, rename; a locked app asks its PIN before it is uninstalled or unlocked.
     */
    public void listLongClickShowPopup(AppDetail app, int option, int position) {
        switch (option) {
            case 0:
                startActivitySafely(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + app.pkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 1:
                if (app.isLocked) {
                    new LockUnlockDialog(this, app, position, "uninstall_app", null).showDialog();
                } else {
                    appToBeDeleted = app;
                    uninstallApp(app.pkg, null);
                }
                break;
            case 2:
                // Hide is the first commit's AppActionTask (any kind past 3); Show drops the app's row.
                if (!app.isHidden) {
                    new unnamed.AppActionTask(this, app, (byte) 4).run();
                    break;
                }
                executor.execute(() -> {
                    FileExplorerApp.getDatabase().hiddenAppPackageDAO().deleteItem(app.pkg, app.isCurrentUser);
                    runOnUiThread(() -> loadApps(false));
                });
                break;
            case 3:
                if (com.mh.xiaomilauncher.util.Prefs.getAppPin(this).isEmpty()) {
                    if (app.isLocked) unlockApp(app, position, null);
                    else lockApp(app, position);
                } else {
                    new LockUnlockDialog(this, app, position, app.isLocked ? "unlock_app" : "lock_app", null).showDialog();
                }
                break;
            case 4:
                android.widget.EditText name = new android.widget.EditText(this);
                name.setText(app.label);
                new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.rename).setView(name)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String rename = name.getText().toString().trim();
                            executor.execute(() -> {
                                ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
                                for (ViewItemTable row : dao.getItemByPkg(app.pkg)) {
                                    row.rename = rename;
                                    dao.update(row);
                                }
                                runOnUiThread(() -> loadApps(false));
                            });
                        }).setNegativeButton(android.R.string.cancel, null).show();
                break;
        }
    }

    // homeB: the drawer (the start menu run by AppDrawerController, with its A-Z index).

    public unnamed.AppDrawerController appDrawerController;

    /** The drawer's A-Z index follows the start menu's list (the views and their controller come in onCreate). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        startMenuAdapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                appDrawerController.updateIndexVisibility();
            }
        });
    }

    /** Leaving the home ends the drawer's search, so the drawer is its grid again when the home resumes. */
    @Override
    protected void onPause() {
        super.onPause();
        if (appDrawerController != null && appDrawerController.curState == 2) appDrawerController.clearSearch();
    }

    /** The drawer after a search: its grid again, with the apps the search box leaves. */
    public void refreshDrawer() {
        if (!(binding.recyclerViewApps.getLayoutManager() instanceof GridLayoutManager)) {
            binding.recyclerViewApps.setLayoutManager(new GridLayoutManager(this, unnamed.GridPresets.currentDrawerColumns(this)));
        }
        filterStartMenu(binding.etSearch.getText().toString());
    }

    /** The activity itself, under the name the startup wiring's cases (StartupTask) use for it. */
    public final MainActivity mainActivity = this;

    /**
     * The one-time gesture update of a later launch (StartupTask 16, posted by the startup wiring once
     * per install): the home's own gestures get their default rows where none is stored.
     */
    public void updateGestureSettings() {
        unnamed.SettingsDialogs.ensureDefaults(this);
    }

    // homeE: the startup wiring's members (StartupTask 4, run by onCreate, calls them).

    /** The phone service, set by the startup wiring. */
    public android.telephony.TelephonyManager telephonyManager;

    /**
     * The home's gestures: a fling up opens the start menu, a fling down the control centre (or
     * the "Swipe down" gesture's own action), a double tap the "Double tap" gesture's action.
     */
    public void setupGestures() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX)) return false;
                // While the control centre shows, its flings are its own (ControlCenterGestureListener).
                if (controlCenter.isShowing()) return false;
                if (velocityY < 0 && binding.rlStartMenu.getVisibility() != View.VISIBLE) {
                    openStartMenu();
                    return true;
                }
                if (velocityY > 0 && binding.rlStartMenu.getVisibility() != View.VISIBLE && !controlCenter.isShowing()) {
                    // "Swipe down for control center" (MainActivityTask 13 reads it); else the gesture's own action.
                    if (swipeDownOpensPanel) showControlCenterMenu();
                    else performGesture("Swipe down");
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (binding.rlStartMenu.getVisibility() == View.VISIBLE) return false;
                performGesture("Double tap");
                return true;
            }
        });
    }

    // homeF: the home's edit mode (EditModeOverlay): its backdrop and the page indicator's page menu
    /** The home's wallpaper as a bitmap (the edit mode's backdrop), or null when it can't be read. */
    public android.graphics.Bitmap getWallpaperBitmap() {
        try {
            android.graphics.drawable.Drawable d = android.app.WallpaperManager.getInstance(this).getDrawable();
            return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Add page: a new empty page after the last one, shown once stored. */
    public void addHomePage() {
        addPage();
    }

    /** Remove page: the page's items go and the later pages move down one; the last page stays. */
    public void removeHomePage(int page) {
        if (pageCount <= 1) {
            Toast.makeText(this, R.string.min_desktop_pages, Toast.LENGTH_SHORT).show();
            return;
        }
        executor.execute(new unnamed.WidgetSyncRunnable(new unnamed.HomeContextMenu2(this), page, pageCount, (byte) 0));
    }

    // homeC: the first run
    /**
     * The first launch (StartupTask calls it when PreferenceHelper.isFirstLaunch holds): the
     * desktop's system icons, This PC and the recycle bin, take the first page's first cells, the
     * apps follow them, and the flag is cleared so later launches skip the intro and this step.
     */
    public void onFirstLaunch() {
        PreferenceHelper.setFirstLaunch(this, false);
        firstRunSeed.set(() -> {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            if (dao.getAllPageDataAsc("Desktop", 0).isEmpty()) {
                ArrayList<ViewItem> page = new ArrayList<>();
                page.add(new ViewItem(getString(R.string.this_pc), "SystemIcon", "file_manager_icon", "computer.this.pc", 0));
                page.add(new ViewItem(getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin", 0));
                while (page.size() < DesktopView.COLUMNS * DesktopView.ROWS) page.add(new ViewItem("", "AppEmpty", null, "", 0));
                Utils.addItems(page, "Desktop", 0);
            }
        });
        loadApps(true);
    }

    /** The first run's page 0 (onFirstLaunch): the next loadApps job that places apps lays it down with them in one transaction, so the home never shows it without them. */
    private final java.util.concurrent.atomic.AtomicReference<Runnable> firstRunSeed = new java.util.concurrent.atomic.AtomicReference<>();

    // homeB2: the home dock (com.mh.xiaomilauncher.dock.HomeDock, hosted by MainActivityCallbacks)
    // and a drag that starts on a dock icon (DockTouchListener).
    /** The home's dock, and where it keeps its items (DockStorage, "home_dock_items"). */
    public com.mh.xiaomilauncher.dock.HomeDock homeDock;
    public SharedPreferences dockPrefs;
    /** The dock item being dragged, its app, and where the drag began (screen pixels). */
    public unnamed.DockItem2 draggedItem;
    public AppDetail draggedDetail;
    public boolean dockDragging;
    public float dragStartX, dragStartY;
    /** The picture of the dragged icon, following the finger over the activity's content. */
    public View dragOverlay;
    public android.graphics.Bitmap dragBitmap;
    public static final boolean DRAG_DEBUG = false;

    /** Sets up the dock view; its items (saved, or the default shortcuts) come from LauncherTask 28. */
    public void setUpHomeDock(com.mh.xiaomilauncher.dock.HomeDock dock) {
        homeDock = dock;
        dockPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        dock.setHost(new unnamed.MainActivityCallbacks(this));
        dock.setAppsButtonShown(true);
        executor.execute(new unnamed.LauncherTask(this, (byte) 28));
    }

    /** A drag session while a dock icon is being dragged over the dock, else null. */
    public unnamed.DragSession obtainDragSession(boolean overDock) {
        return dockDragging && draggedItem != null ? new unnamed.DragSession(this, overDock) : null;
    }

    /** The app a dock item stands for (null for the fixed shortcuts and folders). */
    public AppDetail detailFor(unnamed.DockItem2 item) {
        if (item == null || item.type != unnamed.DockItem2.TYPE_APP) return null;
        AppDetail detail = new AppDetail();
        detail.pkg = item.packageName;
        detail.activityInfoName = item.className;
        detail.label = item.label;
        detail.userId = item.userId;
        detail.isCurrentUser = item.isCurrentUser;
        return detail;
    }

    public void setDragBitmap(android.graphics.Bitmap bitmap) {
        dragBitmap = bitmap;
    }

    public void showDragOverlay() {
        ViewGroup content = findViewById(android.R.id.content);
        if (dragOverlay != null) content.removeView(dragOverlay);
        ImageView overlay = new ImageView(this);
        overlay.setImageBitmap(dragBitmap);
        int w = dragBitmap != null ? dragBitmap.getWidth() : 1, h = dragBitmap != null ? dragBitmap.getHeight() : 1;
        content.addView(overlay, new ViewGroup.LayoutParams(w, h));
        dragOverlay = overlay;
    }

    /** Centres the dragged picture on the finger. */
    public void updateDragPosition(float rawX, float rawY) {
        if (dragOverlay == null) return;
        int[] at = new int[2];
        ((View) dragOverlay.getParent()).getLocationOnScreen(at);
        dragOverlay.setX(rawX - at[0] - dragOverlay.getLayoutParams().width / 2f);
        dragOverlay.setY(rawY - at[1] - dragOverlay.getLayoutParams().height / 2f);
    }

    /** The home page under a screen point (the pager's page in view), or null off the pages. */
    public Integer findItemIndexAt(float rawX, float rawY) {
        if (viewPager == null) return null;
        int[] at = new int[2];
        viewPager.getLocationOnScreen(at);
        boolean inside = rawX >= at[0] && rawX < at[0] + viewPager.getWidth() && rawY >= at[1] && rawY < at[1] + viewPager.getHeight();
        return inside ? viewPager.getCurrentItem() : null;
    }

    /** The dragged app lands: the picture is gone already, so the landing runs at once. */
    public void startDetailAnimation(AppDetail detail, Runnable landed) {
        landed.run();
    }

    /** A dock item dropped on the page in view goes into the cell under the point and leaves the dock. */
    public void dropDockItem(unnamed.DockItem2 item, float rawX, float rawY) {
        if (item.type != unnamed.DockItem2.TYPE_APP) return;
        ViewItem viewItem = new ViewItem(item.userId, item.label, "", "AppIcon", item.packageName, item.className,
                false, false, 0, item.isCurrentUser, 0);
        dragFromDock = true;
        drop(viewItem, rawX, rawY);
    }

    /** A tap on a dock icon: the fixed shortcuts open their kind of app, an app starts. */
    public void openItem(unnamed.DockItem2 item) {
        switch (item.type) {
            case 1:
                startActivitySafely(new Intent(Intent.ACTION_DIAL));
                return;
            case 2:
                startActivitySafely(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
                return;
            case 3:
                startActivitySafely(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER));
                return;
            case 4:
                startActivitySafely(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
                return;
            case 5:
                openSystemIcon(com.mh.xiaomilauncher.util.Constants.THIS_PC_PKG);
                return;
            case unnamed.DockItem2.TYPE_APP:
                launchApp(item.packageName, item.className, item.userId, item.isCurrentUser);
                return;
            default:
        }
    }

    // folder: what the newer home's open folder (unnamed.FolderView) reads of the home: the layers it
    // dims (main_activity has no blur or dim layer, so they stay null), whether another overlay
    // already dims the home, and the window blur it drives while it dims the home itself.
    public final MainActivity instance = this;
    public View blurView, dimView, overlayView;
    /** An open folder dims the home (FolderView.activityDimmed holds the claim). */
    public boolean folderDimActive;
    /** How far an overlay or the drawer covers the home (0: not at all), and a page transition runs. */
    public int overlayProgress, drawerProgress;
    public boolean transitionRunning;
    public float blurProgress;

    /** Windows blur behind them only from Android 12 on, and only while the system allows it. */
    public boolean isBlurUnavailable() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S
                || !getSystemService(android.view.WindowManager.class).isCrossWindowBlurEnabled();
    }

    /** Blurs what is behind the window by progress (0..1) of 24dp, where blur is available. */
    public void setBlurProgress(float progress) {
        blurProgress = progress;
        if (!isBlurUnavailable()) getWindow().setBackgroundBlurRadius(Math.round(Math.max(0f, Math.min(1f, progress)) * 24f * getResources().getDisplayMetrics().density));
    }

    // homepend: the members the startup wiring's cases (StartupTask) call.
    /**
     * Applies the installed theme to the home (StartupTask 2 and 17; the startup wiring posts 17
     * a second after start when "applyTheme" is set): the apps and pages are bound again with the
     * theme's icons read anew.
     */
    public void applyTheme() {
        loadApps(false);
    }

    /** Reloads the home dock: its saved items (or the default shortcuts) are read and bound again (StartupTask 22). */
    public void reloadDock() {
        executor.execute(new unnamed.LauncherTask(this, (byte) 28));
    }

    /**
     * The system's switches changed (airplane mode, network, wifi, bluetooth, location), the screen
     * went off or a notification came: the control centre's tiles follow them. The startup wiring
     * (StartupTask 4) registers it.
     */
    public final BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (controlCenter != null) controlCenter.refreshTiles();
        }
    };

    // panel3: the control centre's pager (PanelPages: 0 notifications, 1 controls) and its open/close spring (PanelSpring)
    /** The page the open control centre shows; -1 while it is closed. */
    public int lastPanelPage = -1;
    public com.mh.xiaomilauncher.panel.PanelPages controlPager;
    public unnamed.PanelSpring panelSpring;
    /** Set while the tiles are being arranged (edit mode): the pages stay put. */
    public boolean panelPagingDisabled;
    /** The media cards (a horizontal list) and the media panel: a drag on them is theirs, not the pager's. */
    public ViewGroup panelTouchGroup;
    public View panelTouchView;

    /** Whether the event's screen point lies on the shown view. */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null || !view.isShown()) return false;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = event.getRawX(), y = event.getRawY();
        return x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
    }

    /** A touch on a slider drags the slider. */
    public boolean isPanelTouchReserved(MotionEvent event) {
        return isTouchInside(controlCenter.brightnessFrame, event) || isTouchInside(controlCenter.soundFrame, event);
    }

    /** The control centre that far open: 0 closed, 1 open; its pages fade in and slide down from the top. */
    public void setPanelProgress(float progress) {
        float shown = Math.max(0f, Math.min(1f, progress));
        controlPager.setAlphaAndOffset(shown, (shown - 1f) * controlPager.getHeight());
    }

    /** The spring settled closed. */
    public void onPanelClosed() {
        controlCenter.onClosed();
    }

    // homerepo: a home widget whose provider is gone (HomeRepository.removeStaleWidgets)
    /** Takes the app widget off its page (its host view, if shown, and row go) and, when asked, frees its id in the host. */
    public void removeAppWidget(int appWidgetId, int page, boolean deleteId) {
        DesktopView view = getHomeScreenView(page);
        if (view instanceof com.mh.xiaomilauncher.home.HomeScreenView) {
            com.mh.xiaomilauncher.home.HomeScreenView home = (com.mh.xiaomilauncher.home.HomeScreenView) view;
            for (View host : desktop.CustomViews.DesktopWidgets.hosts(home)) {
                unnamed.ItemInfo2 item = (unnamed.ItemInfo2) host.getTag();
                if (item.isAppWidget && item.widgetId == appWidgetId) {
                    desktopWidgets.remove(home, item);
                    return;
                }
            }
        }
        if (deleteId) desktopWidgets.host.deleteAppWidgetId(appWidgetId);
    }

    /** Opens the first of the settings screens that this phone has. */
    public void openSettingsAction(String... actions) {
        for (String action : actions) {
            if (startActivitySafely(new Intent(action))) return;
        }
    }

    /** Do not disturb on or off where the launcher may change it; else its access settings open. */
    public void toggleDnd() {
        android.app.NotificationManager manager = getSystemService(android.app.NotificationManager.class);
        if (!manager.isNotificationPolicyAccessGranted()) {
            openSettingsAction(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            return;
        }
        boolean on = manager.getCurrentInterruptionFilter() != android.app.NotificationManager.INTERRUPTION_FILTER_ALL;
        manager.setInterruptionFilter(on ? android.app.NotificationManager.INTERRUPTION_FILTER_ALL
                : android.app.NotificationManager.INTERRUPTION_FILTER_PRIORITY);
    }

    public void openTimer() {
        openSettingsAction(android.provider.AlarmClock.ACTION_SHOW_TIMERS, android.provider.AlarmClock.ACTION_SET_TIMER);
    }

    public void closePanel() {
        hideControlCenterMenu();
    }

    // home3: what the home's long press (unnamed.HomeLongClickListener) and its drag (unnamed.DragController) read of the home.
    /** The wallpaper as the desktop menu's rows show it behind them (null when there is none). */
    public android.graphics.Bitmap getBackgroundBitmap() {
        return unnamed.WallpaperSnapshot.capture(this);
    }

    public CustomViewPager getPager() {
        return viewPager;
    }

    /** An item is picked up (startDrag) until the finger lifts. */
    public boolean isDragging() {
        return dragItem != null;
    }

    // home2: the app an uninstall was asked for (LauncherActionRunnable 3), until the system answers.
    public AppDetail pendingDetail;

    // torch: the desktop flashlight icon switches the torch off the main thread (DispatchRunnable 10); a toast when it can't.
    public void toggleFlashlight() {
        unnamed.FlashlightState.EXECUTOR.execute(new unnamed.DispatchRunnable(this, (Runnable) () -> Toast.makeText(this, R.string.torch_unavailable, Toast.LENGTH_SHORT).show(), (byte) 10));
    }

    // widgets: the home pages' live widget views (unnamed.HomeWidgetManager drops a removed widget's entries).
    public final unnamed.WidgetRegistry widgetRegistry = new unnamed.WidgetRegistry();

    // homeH: the home-columns update (MainActivityTask 8, ScreenUpdateTask 0, LauncherTask 6) and ActivityTaskRunnable's hook.
    /** Set while the owed home-columns update waits for its pages (MainActivityTask 8); LauncherTask 6 clears it. */
    public boolean columnsUpdating;

    /**
     * Every page of the home-columns update is laid out and loaded (the last ScreenUpdateTask 0):
     * the update ends (LauncherTask 6 clears columnsUpdating and the owed flag of this screen size).
     */
    public void onHomeScreensReady() {
        new unnamed.LauncherTask(this, (byte) 6).run();
    }

    /**
     * ActivityTaskRunnable's hook (variant 0 passes true, any other false). No file shows what it
     * applies, so it does nothing.
     */
    public void applySelection(String label, int[] selectedIndices, boolean flag) {
    }

    // widgets: WidgetRunnable 1's check of the host's widget ids.
    /** The host's widget ids are checked against the widget rows once a process (WidgetRunnable 1); ids waiting for a bind are kept. */
    public static boolean widgetIdsChecked;
    public static final java.util.Set<Integer> pendingWidgetIds = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    // looks2: the layered root unnamed.BackdropBlurHelper records behind glass items (the newer
    // home's; the built home sets none of them, so the helper draws nothing and returns false).
    public android.widget.RelativeLayout rootLayout;
    public View baseLayer, lowLayer, midLayer, highLayer, topLayer;

    // looksP: the control centre's edit button and dark-mode switch (PanelActionListener 4 and default).
    /** The panel's hint line and the header it covers while shown; the built control centre has neither, so they stay null. */
    public android.widget.TextView panelToast;
    public View panelHeader;
    /** Hides the hint again; no file shows which task it is, so it stays unset. */
    public unnamed.MainActivityTask hideToastRunnable;

    /** PanelActionListener 4 (the panel's edit button): the control centre's tiles are arranged, as a long press on one starts. */
    public void startPanelEdit() {
        controlCenter.setEditMode(true);
    }

    /** The control centre's tiles take the panel's dark or light look (ThemeUtils.isPanelDark). */
    public void refreshPanelTheme() {
        if (controlCenter == null) return;
        boolean dark = unnamed.ThemeUtils.isPanelDark(this);
        for (View tile : controlCenter.tiles.values())
            if (tile instanceof com.mh.xiaomilauncher.panel.PanelTileView)
                ((com.mh.xiaomilauncher.panel.PanelTileView) tile).setDark(dark);
    }

    // homeP: members the first commit's StartupTask/LauncherTask/AppActionTask cases call.
    /**
     * Closes what lies over the home (LauncherTask 9, posted 4 s after a later launch): the start
     * menu and the control centre, the home's two overlays (hideStartMenu, closePanel).
     */
    public void closeOverlays() {
        hideStartMenu();
        closePanel();
    }

    /** A plain declared hook (AppActionTask 1-3 pass 0 to 2): no file shows what each applies. */
    public void applyAppAction(AppDetail detail, int action) {
    }

    // Plain declared hooks the first commit's cases call and no file shows a body for.
    /** The checks run 5 s after start (StartupTask 18 and 24). */
    public void runDeferredChecks() {
    }

    /** The loading state (StartupTask 26 and MainActivityTask 4 end it). */
    public void setLoading(boolean loading) {
    }

    /** The home's widgets again (StartupTask 20). */
    public void reloadWidgets() {
    }

    /** The widgets again, while the activity lives (LauncherTask 23). */
    public void refreshWidgets() {
    }

    /** The layout again (LauncherTask 12). */
    public void refreshLayout() {
    }

    /** Changes waiting to be applied (LauncherTask 17). */
    public void applyPendingChanges() {
    }

    /** The action waiting for the home (MainActivityTask 10). */
    public void onPendingAction() {
    }

    // toolsP2: the startup tasks' app-list and workspace reloads (UiTaskRunnable2 0, 12, 15) are the built ones.
    /** Reads the apps again and shows them (loadApps without placing new ones). */
    public void refreshAppList() {
        loadApps(false);
    }

    /** The home pages again (refreshHome). */
    public void resetWorkspace() {
        refreshHome();
    }

    // gamesP2: SwitchTask2 25's widget bind, done by the built DesktopWidgets.bindWidget.
    public void bindWidget(android.appwidget.AppWidgetProviderInfo info, int pageNo) {
        desktopWidgets.bindWidget(info, pageNo);
    }

    // homeA2: the dock icon refresh (DesktopTask, AsyncUiTask 0): the app records it indexes and the
    // icon load, which is the dock's own (DockItemIconSource.load).
    public java.util.List appRecords;

    public void loadAppIcon(String title, String packageName, String activityName, android.widget.ImageView view, String iconKey, boolean isApp) {
        view.setImageDrawable(unnamed.DockItemIconSource.load(this, new unnamed.DockItem2(packageName, activityName, title, null, true, unnamed.DockItem2.TYPE_APP)));
    }

    // homeP2: members MainActivityTask 7, 14 and default and LauncherTask 7 use.
    /** The views MainActivityTask 7 and 14 hide (no file sets them); keepIcon keeps the icon. */
    public View hiddenView;
    public View iconView;
    public boolean keepIcon;

    /** Set while a brightness read is owed; MainActivityTask's default clears it and reads. */
    public final java.util.concurrent.atomic.AtomicBoolean brightnessBusy = new java.util.concurrent.atomic.AtomicBoolean();

    /** The settings section LauncherTask 7 asks for ("Customize") before openSettings. */
    public String pendingSettingsSection;

    /** A plain declared hook (LauncherTask 7): no file shows what it opens. */
    public void openSettings() {
    }

    /** Whether the home may show its dialogs (LauncherTask's default): the nearest built member, active (created, not destroyed). */
    public boolean isReady() {
        return active;
    }

    /** A plain declared hook (LauncherTask's default): no file shows the startup dialog. */
    public void showStartupDialog() {
    }

    /** The app's place in the start menu's list (AppActionTask's hide), -1 when it is not there. */
    public int indexOfApp(AppDetail app) {
        return startMenuApps.indexOf(app);
    }

    /** Plain declared hooks (StartupTask 7, under an applied icon pack): no file shows their bodies. */
    public void loadNotifications() {
    }

    public void updateBadges() {
    }

    public void refreshNotificationViews() {
    }

    /** A plain declared hook (LauncherTask 13 hands it the settings' pending flags once resumed): no file shows what it applies. */
    public void applySettings(android.os.Bundle settings) {
    }

    // homeV: a drop handed on by unnamed.HomeRepository.dropItem (unnamed.ViewTaskRunnable): the item
    // lands under the screen point as a dragged page item does.
    public void dropItem(ViewItem item, float rawX, float rawY) {
        dragFromDock = false;
        drop(item, rawX, rawY);
    }

    // pendC: where FileUtils3.openCamera asks the camera to write its picture.
    public android.net.Uri cameraImageUri;

    // pendG: the market config (Firebase) whose weather keys ActionClickListener2 4 hands to WeatherSettings; no file sets it.
    public com.mh.xiaomilauncher.model.firebase.MarketObj marketObj;

    // pendE: the runtime permission FileUtils3.checkBluetooth requests before it toggles Bluetooth (the one it checks).
    public static final String[] BLUETOOTH_PERMS = {"android.permission.BLUETOOTH_CONNECT"};

    // pendI: the drawer's sheet behaviour where the start menu is a bottom sheet (TaskRunnable3 15 lets it be dragged
    // again once the menu's opening animation ends); this home's drawer (AppDrawerController) is none, so nothing sets it.
    public com.google.android.material.bottomsheet.BottomSheetBehavior bottomSheetBehavior;

    // pendH: the torch callback BackgroundTask2 24 keeps (the camera, its id and the callback it
    // registered), released by CameraTask 24 when a newer one comes; isActive as BackgroundTask3 5 checks it.
    public android.hardware.camera2.CameraManager torchCameraManager;
    public String torchCameraId;
    public android.hardware.camera2.CameraManager.TorchCallback torchCallback;

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    // pendK: read by the dock's icon load (UiTaskRunnable 9); no file sets it.
    public static boolean preferLowResIcon;

    // pendS: the welcome MainActivityTask 0 shows. The first commit reads the start's first-launch flag for
    // "the welcome path" (StartupTask 4), so whether it is owed is that flag; no file shows the welcome itself.
    public boolean shouldShowWelcome() {
        return PreferenceHelper.isFirstLaunch(this);
    }

    /** A plain declared hook (MainActivityTask 0): no file shows the welcome. */
    public void showWelcome() {
    }

    /** The lock LauncherTask 15 holds while it deletes desktop rows: the desktop rows' lock (HomeRepository.lock). */
    public final Object dbLock = unnamed.HomeRepository.lock;

    // pendP: the outside icon pack BackgroundTask2 22 hands the home (its entries, name and resources; no built
    // file sets the name: StartupTaskPending's loader waits), applied as a first launch's delayed StartupTask 3
    // does (the home's pages redrawn); and BackgroundTask2 23's list step, the drawer's lists as loadApps sets them.
    public final ArrayList iconPackEntries = new ArrayList();
    public String iconPackName;
    public android.content.res.Resources iconPackResources;

    public void applyIconPack() {
        refreshHome();
    }

    public void updateAppLists(ArrayList list, ArrayList changed, java.util.Set set) {
        appList.clear();
        appList.addAll(list);
        filterStartMenu(binding.etSearch.getText().toString());
    }

    // pendQ: the animation FileUtils3.openControlCenter starts after it asked the control centre app to open
    // (nothing else names it or shows what it animates: a plain animator).
    public final android.animation.ValueAnimator openAnimation = android.animation.ValueAnimator.ofFloat(0f, 1f);

    // pendT: WidgetRunnable 3's busy and queued flags of the app-list reload (set by StartupTask's load, still in StartupTaskPending).
    public boolean appsReloading, appsReloadQueued;

    // pendAG: TaskRunnable5 4's look-up for a dock slot ("call", "message", "chrome", "camera"): the position of
    // the app record of that type in appRecords, which AsyncUiTask 0 reads back; -1 (AsyncUiTask's fallback) if none.
    public int getAppPosition(String type) {
        if (appRecords != null) {
            for (int i = 0; i < appRecords.size(); i++) {
                if (type.equals(((unnamed.AppRecord) appRecords.get(i)).type)) return i;
            }
        }
        return -1;
    }

    // pendAF: the debug flag TaggedDispatcher.onCountdownFinished reads (off: no file turns it on), and the state
    // the last of its countdowns moves the home to (updateState(0, null)); no file shows what a state does.
    public static boolean DEBUG_ENABLED;

    public void updateState(int state, Object arg) {
    }

    // pendAF: the drawer's open state where the start menu is a bottom sheet (PanelActionListener 0 shows its container
    // and expands bottomSheetBehavior): pending until it opened, and whether the button opened it. Nothing sets the
    // container on this home (its start menu is AppDrawerController's).
    public boolean drawerOpenPending, drawerOpenedByButton;
    public View drawerContainer;

    // pendAE: the tasks UiTaskRunnable2 2 queues while the intro is pending (MainActivityTask 12, the notification ask).
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    // pendAN: members DispatchTask2's cases call (its default: the theme reset after BackgroundTask5 0; 23 and 24: the app entries' reload; 25 and 26: the start).
    /** Plain declared hooks (DispatchTask2's default): no file shows what they reset or apply. */
    public void resetWallpaperState() {
    }

    public void applyDockSetting(boolean enabled) {
    }

    public void applyFolderSetting(boolean enabled) {
    }

    /** Runs the job once the home page in view has its items (HomeScreenView.runWhenReady); with no page yet, now. */
    public void runAfterReset(Runnable job) {
        if (homeScreenView != null) homeScreenView.runWhenReady(job);
        else job.run();
    }

    /** The desktop again: the built refresh of the home pages. */
    public void refreshDesktop() {
        refreshHome();
    }

    /** The pages again (DispatchTask2 23, after 24 read the app entries and records again): the built refresh. */
    public void refreshPages() {
        refreshHome();
    }

    /** The app entries DispatchTask2 24 reads again (AppEntryDao); none until then. */
    public java.util.List<unnamed.AppEntry> appEntries = new ArrayList<>();

    /** The start's two loads (DispatchTask2 26, and 25 a second later): plain declared hooks, no file shows either body. */
    public void startInitialLoad() {
    }

    public void startDeferredLoad() {
    }

    /** The home's extensions by listener type (DispatchTask2 26's fan-out), and the last event they hear; nothing sets it. */
    public final unnamed.ExtensionRegistry2 listenerRegistry = new unnamed.ExtensionRegistry2();
    public Object lastEvent;

    /** The startup dialog's task while it waits (WidgetRunnable 2 sets it; LauncherTask 25 drops it when it runs). */
    public unnamed.LauncherTask pendingDialog;

    // pendAP: members the first commit's LauncherTask 16 and StartupTask 4 (its wiring lines) use.
    /** Runs the job off the UI thread (LauncherTask 16's icon check): on the home's executor. */
    public void runInBackground(Runnable job) {
        executor.execute(job);
    }

    /** Set while the apps-and-games icon is being placed; LauncherTask 16 clears it (no file sets it). */
    public boolean placingAppsGamesIcon;

    /** Plain declared hooks StartupTask 4 calls: no file shows what they set up or register. */
    public void initViews() {
    }

    public void setupDrawerLayout() {
    }

    public void registerListeners() {
    }

    public void onListenersRegistered() {
    }

    /** The drawer's search (made once by StartupTask 4) and the settings observer it makes. */
    public unnamed.DrawerSearchController drawerSearchController;
    public unnamed.SettingsObserver settingsObserver;
    /** What the settings observer is made with; no file sets them. */
    public Object settingsListener, settingsTarget;

    /** Items waiting for the home; StartupTask 4 clears them (nothing adds one). */
    public final ArrayList pendingItems = new ArrayList();

    /** Set when the start asked for the grid refresh (StartupTask 19, once on a later launch). */
    public boolean gridRefreshRequested;

    /** The USB and custom broadcasts StartupTask 4 registers for. */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No file shows what a USB permission or device change does.
        }
    };

    public final BroadcastReceiver customReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No file shows what the "xxx.yyy.zzz.ok" broadcast does.
        }
    };

    /** The deferred loader StartupTask 4 starts once; no file sets it. */
    public unnamed.DeferredLoader deferredLoader;

    // pendAU: the permission ask a settings switch makes (TaggedHolder's onToggle: request 20 for the panel of kind 10008,
    // with a PageWrapper of kind 12 to run after); no file shows the ask, what it requests or what it runs.
    public void requestPermission(int requestCode, int panelKind, boolean flag, boolean ask, unnamed.PageWrapper then) {
    }

    // pendAU: the icon shape AppIconLoader.scaleAndShadow draws with: the theme's icon background, mask and overlay and
    // its launcher params are what ThemedIconUtils holds for the applied theme (primary, secondary, tertiary bitmap
    // and scale factor).
    public android.graphics.Bitmap getIconBackground() {
        return unnamed.ThemedIconUtils.primaryBitmap;
    }

    public android.graphics.Bitmap getIconMask() {
        return unnamed.ThemedIconUtils.secondaryBitmap;
    }

    public android.graphics.Bitmap getIconOverlay() {
        return unnamed.ThemedIconUtils.tertiaryBitmap;
    }

    public com.mh.xiaomilauncher.model.LauncherParam getLauncherParam() {
        com.mh.xiaomilauncher.model.LauncherParam params = new com.mh.xiaomilauncher.model.LauncherParam();
        params.icon_size_factor = unnamed.ThemedIconUtils.scaleFactor;
        return params;
    }

    // pendAU: the newer home's control panel TaggedHolder.restoreMainScreen sets up again when the home shows (its
    // poster, UiTaskRunnable2 1, is still pending). No file builds this panel: its views and state are declared here
    // and nothing sets them; its refreshes are empty hooks (no file shows them), but refreshToggles, which refreshes
    // the control centre's tiles as systemReceiver does, and refreshLayout(Boolean), the layout's refresh above.
    public static int HOME_SCREEN_MATRIX_ID;
    public unnamed.PanelPageIndicator pageIndicator;
    public ViewGroup panelContent;
    public boolean animationsDisabled;
    public com.airbnb.lottie.LottieAnimationView[] lottieViews;
    public int lottieIndex;
    public int[] lottieAnimations;
    public View unlockedView, lockedView;
    public unnamed.PanelHelper panelHelper;
    public View openOverlay;
    public boolean panelLocked;
    public int themeMode;
    public android.widget.TextView themeModeLabel;
    public unnamed.PanelButton autoThemeSwitch, rotationLockSwitch;
    public com.airbnb.lottie.LottieAnimationView themeAnimation;
    public ImageView volumeIcon;
    public unnamed.ToggleController activeWidget;
    public View panelBackground;
    public long panelOpenedAt;

    public android.app.Activity getHostActivity() {
        return this;
    }

    public View getOpenOverlay() {
        return openOverlay;
    }

    public boolean isPanelLocked() {
        return panelLocked;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public void refreshToggles() {
        if (controlCenter != null) controlCenter.refreshTiles();
    }

    public void refreshLayout(boolean animate) {
        refreshLayout();
    }

    public void refreshPanelState() {
    }

    public void refreshControls() {
    }

    public void refreshThemeTile() {
    }

    public void refreshModeTile(boolean animate) {
    }

    public void refreshNetworkTile(boolean animate) {
    }

    public void refreshRadioTile(boolean animate) {
    }

    public void refreshCards() {
    }

    public void refreshShortcuts() {
    }

    public void startPanelUpdates() {
    }

    // pendAQ: members the cases of UiTaskRunnable2, SwitchTask2 and WidgetRunnable call.
    /** SwitchTask2 22: the next try of an action (attempt counts them); no file shows the schedule. */
    public void scheduleAttempt(int attempt, Runnable action) {
    }

    /** UiTaskRunnable2 10, 11, 14: an app's flag under its key (is_lock_app, is_app_uninstall); no file shows where it is kept. */
    public void setAppFlag(AppDetail app, boolean flag, String key) {
    }

    /** UiTaskRunnable2 1: places the home's panel of a kind (10006) at a height in dp; no file shows the panel. */
    public void placePanel(int heightDp, int kind, boolean animate, boolean show, View.OnClickListener listener) {
    }

    /** WidgetRunnable 5's theme refresh: the caches it clears (nothing else reads them) and the reloads no file shows. */
    public Object cachedTheme, cachedIcons, cachedWallpaper;

    /** UiTaskRunnable2 17's default-theme reset clears these too (and recycles the bitmap); nothing else sets them. */
    public android.graphics.Bitmap cachedBitmap;
    public Object cachedStyle;

    public void reloadTheme() {
    }

    public void reloadIcons() {
    }

    public void reloadFolders() {
    }

    /** The drawer's apps again: the built app-list reload. */
    public void reloadDrawer() {
        refreshAppList();
    }

    // pendAT: BackgroundTask5 1 (an app let out of the locked apps) has the home refresh that app: the built refresh
    // of the app list (refreshAppList), as UiTaskRunnable2 11 after it rebuilds the list.
    public void refreshApp(AppDetail app, boolean flag) {
        refreshAppList();
    }

    // pendAR: the launcher configuration PanelActionListener 1 hands StorageUtils.prepareForPopup with the root
    // layout; no file sets it.
    public Object launcherConfig;
}
