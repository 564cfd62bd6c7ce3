package com.mh.xiaomilauncher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.UserManager;
import android.view.View;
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
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.PreferenceHelper;

/**
 * The launchable apps, by label. With the "isHideApps" extra each app has a checkbox, ticked for
 * the hidden ones; Save stores the ticked apps as the hidden apps (HiddenAppPackageTable) and asks
 * the home to load its apps again. Without it a tap picks one app: the result carries its "pkg",
 * "activityInfoName", "label" and "isCurrentUser".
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_list_activity);
        isHideApps = getIntent().getBooleanExtra("isHideApps", false);
        ((TextView) findViewById(R.id.apps_list_title)).setText(isHideApps ? R.string.apps_list_hide_title : R.string.apps_list_pick_title);
        findViewById(R.id.apps_list_back).setOnClickListener(v -> finish());
        View save = findViewById(R.id.apps_list_save);
        save.setVisibility(isHideApps ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> saveHiddenApps());
        recyclerView = findViewById(R.id.apps_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskExecutor.execute(() -> {
            ArrayList<AppDetail> apps = loadApps();
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                allApps.addAll(apps);
                listAdapter = new CustomChangeAppListAdapter(this, allApps, isHideApps, profiles, appMap);
                recyclerView.setAdapter(listAdapter);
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

    /** Pick mode: the tapped app is the result. */
    public void onItemClick(int position) {
        if (position < 0 || position >= allApps.size()) return;
        selectApp(allApps.get(position), true);
    }

    /** The request code a caller that starts the list for a result uses (TaskRunnable2 3 reads it). */
    public static int requestCode;

    /** The app is the result (TaskRunnable2 3); with close the list closes on it, as a tap does. */
    public void selectApp(AppDetail app, boolean close) {
        setResult(RESULT_OK, new Intent().putExtra("pkg", app.pkg).putExtra("activityInfoName", app.activityInfoName)
                .putExtra("label", app.label).putExtra("isCurrentUser", app.isCurrentUser));
        if (close) finish();
    }

    /** Stores the ticked apps as the hidden ones, then closes with RESULT_OK. */
    public void saveHiddenApps() {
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
