package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.UserManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.HiddenAppPackageDAO;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.adapters.CustomChangeAppListAdapter;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.PreferenceHelper;

/**
 * The launchable apps, by label. With the "isHideApps" extra each app has a checkbox, ticked for
 * the hidden ones; Save stores the ticked apps as the hidden apps (HiddenAppPackageTable) and asks
 * the home to load its apps again. Without it a tap picks one app: the result carries its "pkg",
 * "activityInfoName", "label" and "isCurrentUser". The first commit's newer app picker names this
 * activity too: its tap (ClickActionListener 0, behind the HIDE_APP pro gate, TaskRunnable2 3 ticking
 * the app through selectApp), its list result (UiTaskRunnable 0) and icons (TaggedDispatcher with a
 * PickerState) read the members below it; no file shows that picker's screen, so nothing here starts it.
 */
public class AppsListActivity extends BaseActivity {
    public final ArrayList<AppDetail> allApps = new ArrayList<>();
    public final HashMap<String, UserHandle> profiles = new HashMap<>();
    /** The apps by label + userId + pkg, the key CustomChangeAppListAdapter loads icons by. */
    public final HashMap<String, AppDetail> appMap = new HashMap<>();
    public boolean isHideApps;
    public RecyclerView recyclerView;
    public CustomChangeAppListAdapter listAdapter;
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    /** The apps the list shows: allApps filtered by the search text (filterApps). */
    public final ArrayList<AppDetail> visibleApps = new ArrayList<>();
    /** The newer app picker's state (ClickActionListener 0, UiTaskRunnable 0): the apps ticked, its modes, the slot it picks for. */
    public final HashSet<AppDetail> selectedApps = new HashSet<>();
    public boolean selectMode, pickMode, showFileManager, fromTaskbar;
    public int maxSelection, slot, listSerial;
    public String name, section;
    public static final int MAX_RECENT = 10;
    public final ArrayList<String> recentApps = new ArrayList<>();
    public final HashMap<String, Integer> badgeCounts = new HashMap<>();
    public View loadingView;
    public EditText searchField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_list_activity);
        isHideApps = getIntent().getBooleanExtra("isHideApps", false);
        refreshTitle();
        findViewById(R.id.apps_list_back).setOnClickListener(v -> finish());
        View save = findViewById(R.id.apps_list_save);
        save.setVisibility(isHideApps ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> saveHiddenApps());
        recyclerView = findViewById(R.id.app_picker_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskExecutor.execute(() -> {
            ArrayList<AppDetail> apps = loadApps();
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                allApps.addAll(apps);
                listAdapter = new CustomChangeAppListAdapter(this, visibleApps, isHideApps, profiles, appMap);
                recyclerView.setAdapter(listAdapter);
                filterApps("");
            });
        });
    }

    /** Worker thread: every profile's launchable apps but this one, the hidden ones selected. */
    private ArrayList<AppDetail> loadApps() {
        List<HiddenAppPackageTable> hidden = FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll();
        UserManager userManager = (UserManager) getSystemService(Context.USER_SERVICE);
        LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
        ArrayList<AppDetail> apps = new ArrayList<>();
        for (android.os.UserHandle profile : userManager.getUserProfiles()) {
            UserHandle userHandle = new UserHandle(userManager.getSerialNumberForUser(profile), profile);
            for (LauncherActivityInfo info : launcherApps.getActivityList(null, profile)) {
                String pkg = info.getApplicationInfo().packageName;
                if (pkg.equals(getPackageName())) continue;
                AppDetail app = AppDetail.of(userHandle, info);
                for (HiddenAppPackageTable row : hidden) {
                    if (pkg.equals(row.getPkg()) && row.isCurrentUser() == app.isCurrentUser) app.isHidden = app.isSelected = true;
                }
                profiles.put(app.userId, userHandle);
                appMap.put(app.label + app.userId + app.pkg, app);
                apps.add(app);
            }
        }
        return Util.sortAppsAlphabetically(apps);
    }

    /** Pick mode: the tapped app is the result, and the list closes on it. */
    public void onItemClick(int position) {
        if (position < 0 || position >= visibleApps.size()) return;
        AppDetail app = visibleApps.get(position);
        setResult(RESULT_OK, new Intent().putExtra("pkg", app.pkg).putExtra("activityInfoName", app.activityInfoName)
                .putExtra("label", app.label).putExtra("isCurrentUser", app.isCurrentUser));
        finish();
    }

    /** The request code a caller that starts the list for a result uses (TaskRunnable2 3 reads it). */
    public static int requestCode;

    /**
     * Ticks the app as hidden, or unticks it (TaskRunnable2 3 after the HIDE_APP pro gate, ClickActionListener 0 in
     * select mode); Save stores the ticked apps as the hidden ones.
     */
    public void selectApp(AppDetail app, boolean hidden) {
        app.isSelected = hidden;
        if (hidden) selectedApps.add(app);
        else selectedApps.remove(app);
        int index = visibleApps.indexOf(app);
        if (listAdapter != null && index >= 0) listAdapter.notifyItemChanged(index);
        refreshTitle();
    }

    /** The list shows the apps whose label holds the text (all for an empty text). */
    public void filterApps(String query) {
        String text = query.trim().toLowerCase(Locale.ROOT);
        visibleApps.clear();
        for (AppDetail app : allApps) {
            if (text.isEmpty() || (app.label != null && app.label.toLowerCase(Locale.ROOT).contains(text))) visibleApps.add(app);
        }
        if (listAdapter != null) listAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /** The list hides while no app matches. */
    public void updateEmptyView() {
        recyclerView.setVisibility(visibleApps.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    public void refreshTitle() {
        ((TextView) findViewById(R.id.apps_list_title)).setText(isHideApps ? R.string.apps_list_hide_title : R.string.apps_list_pick_title);
    }

    /** Stores the ticked apps as the hidden ones, then closes with RESULT_OK. */
    public void saveHiddenApps() {
        if (listAdapter == null) return;
        ArrayList<AppDetail> selected = new ArrayList<>();
        for (AppDetail app : allApps) {
            if (app.isSelected) selected.add(app);
        }
        taskExecutor.execute(() -> {
            HiddenAppPackageDAO dao = FileExplorerApp.getDatabase().hiddenAppPackageDAO();
            dao.deleteAll();
            for (AppDetail app : selected) {
                HiddenAppPackageTable row = new HiddenAppPackageTable();
                row.setName(app.label);
                row.setPkg(app.pkg);
                row.setCurrentUser(app.isCurrentUser);
                dao.insert(row);
            }
            PreferenceHelper.setReloadApps(this, true);
            runOnUiThread(() -> {
                setResult(RESULT_OK);
                finish();
            });
        });
    }

    @Override
    protected void onDestroy() {
        taskExecutor.shutdown();
        super.onDestroy();
    }
}
