/*
 * Lists launchable activities from all user profiles in a RecyclerView, sorted by label, through a
 * ChooseAppActionAdapter. onCreateView starts a background thread that reads the locked and hidden
 * app records from the database, then posts back to the UI thread to build the list. loadApps
 * queries LauncherApps for each profile and feeds every entry to addAppsToList. That method marks
 * locked and hidden status, drops hidden apps unless showing them is enabled, and indexes each
 * entry. The hidden and locked lists must be loaded before loadApps runs.
 */
package com.mh.xiaomilauncher.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.UserManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.DB.HiddenAppPackageDAO;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.DB.LockedAppPackageDAO;
import com.mh.xiaomilauncher.DB.LockedAppPackageTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.adapters.gesture.ChooseAppActionAdapter;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppsFragment extends Fragment {
    /**
     * Read from Prefs on the UI thread just before loading. When true, hidden apps stay in the
     * list flagged isHidden instead of being dropped.
     */
    public boolean isShowHiddenApp = false;
    /**
     * Keyed by label + userId + pkg; unlike apps, it holds every loaded app, hidden ones included.
     */
    public HashMap<String, AppDetail> appDetailHashMap = new HashMap<>();
    /**
     * Holds only profiles other than the current user, keyed by the app's userId string.
     */
    public final HashMap<String, UserHandle> userManagerHashMap = new HashMap<>();
    public ArrayList<AppDetail> apps;
    public Activity mContext;
    public ChooseAppActionAdapter adapter;
    /**
     * Set by the background thread in onCreateView. addAppsToList reads it without a null check,
     * so it must be loaded first.
     */
    public List<HiddenAppPackageTable> hiddenApps;
    /** The apps shown while each one's details load (TaskRunnable3 10 and its loaders, AlertDialogBuilder2 13). */
    public final ArrayList<AppDetail> pending = new ArrayList<>();
    public List<LockedAppPackageTable> lockedApps;
    public LockedAppPackageDAO lockedAppDAO;

    /**
     * An app matches a record only when name, package and current-user flag all agree, so the same
     * package in another profile is tracked separately. Hidden apps are left out of apps unless
     * showing is enabled, but they always go into appDetailHashMap.
     */
    public void addAppsToList(AppDetail app) {
        int isAppHidden = 0;
        if (!isShowHiddenApp) {
            for (int j = 0; j < hiddenApps.size(); j++) {
                if (hiddenApps.get(j).getName().equals(app.label) &&
                        hiddenApps.get(j).getPkg().equals(app.pkg) &&
                        hiddenApps.get(j).isCurrentUser() == app.isCurrentUser) {
                    isAppHidden = 1;
                    break;
                }
            }
        } else {
            for (int j = 0; j < hiddenApps.size(); j++) {
                if (hiddenApps.get(j).getName().equals(app.label) &&
                        hiddenApps.get(j).getPkg().equals(app.pkg) &&
                        hiddenApps.get(j).isCurrentUser() == app.isCurrentUser) {
                    app.isHidden = true;
                    break;
                }
            }
        }
        if (lockedApps != null && !lockedApps.isEmpty()) {
            for (int j = 0; j < lockedApps.size(); j++) {
                if (lockedApps.get(j).getName().equals(app.label) &&
                        lockedApps.get(j).getPkg().equals(app.pkg) &&
                        lockedApps.get(j).isCurrentUser() == app.isCurrentUser) {
                    app.isLocked = true;
                    break;
                }
            }
        }

        if (isAppHidden == 0) {
            apps.add(app);
        }

        // For example, label "Mail", userId "U" and pkg "p" give the key "MailUp"; entries with
        // equal keys overwrite each other, and the last one wins.
        appDetailHashMap.put(app.label + app.userId + app.pkg, app);

    }

    /**
     * Rebuilds apps and both maps from scratch on every call, so repeated calls do not duplicate
     * entries.
     */
    private void loadApps() {

        try {
            mContext.getPackageManager();
            if (apps != null) {
                apps.clear();
            } else {
                apps = new ArrayList<>();
            }
            if (!userManagerHashMap.isEmpty()) {
                userManagerHashMap.clear();
            }
            if (!appDetailHashMap.isEmpty()) {
                appDetailHashMap.clear();
            }
            UserManager mUserManager = (UserManager) mContext.getSystemService(Context.USER_SERVICE);
            LauncherApps mLauncherApps = (LauncherApps) mContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (mUserManager != null) {

                for (android.os.UserHandle profile : mUserManager.getUserProfiles()) {
                    // Pairs each profile with its serial number. The output of
                    // addUserSuffixToString becomes each app's userId.
                    UserHandle userHandle = new UserHandle(mUserManager.getSerialNumberForUser(profile), profile);

                    if (mLauncherApps != null) {
                        for (LauncherActivityInfo info : mLauncherApps.getActivityList(null, profile)) {
                            ApplicationInfo ai = info.getApplicationInfo();
                            // Component-style string built from the package and activity name; '/'
                            // is passed as the separator for the user suffix.
                            String componentName = "(none)://" + ai.packageName + "/" + info.getName();
                            String userId = userHandle.addUserSuffixToString(componentName, '/');
                            AppDetail temp = new AppDetail();
                            temp.userId = userId;
                            temp.label = info.getLabel().toString();
                            temp.pkg = ai.packageName;
                            temp.activityInfoName = info.getName();
                            temp.isSorted = false;
                            temp.isCurrentUser = userHandle.isCurrentUser();
                            if (!userHandle.isCurrentUser()) {
                                userManagerHashMap.put(userId, userHandle);
                            }
                            addAppsToList(temp);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // A failure partway through leaves apps holding whatever was added before it.
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.theme_fragment_layout, container, false);
        mContext = getActivity();
        final View view = rootView;

        // Database reads run off the main thread, and the list is built on the UI thread after
        // they finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lockedAppDAO = FileExplorerApp.getDatabase().lockedAppPackageDAO();
                lockedApps = lockedAppDAO.getAll();
                HiddenAppPackageDAO hiddenAppPackageDAO = FileExplorerApp.getDatabase().hiddenAppPackageDAO();
                hiddenApps = hiddenAppPackageDAO.getAll();
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the UI work if this view was destroyed or replaced while the
                        // thread ran, so a stale layout is never touched.
                        if (getView() != view) {
                            return;
                        }
                        isShowHiddenApp = Prefs.getShowHiddenApps(mContext);
                        RecyclerView rv = view.findViewById(R.id.recycler);
                        rv.setLayoutManager(new LinearLayoutManager(mContext));
                        rv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                        loadApps();
                        // The sorted copy is written back into the same list object, so the
                        // adapter receives the instance the fragment keeps in apps.
                        ArrayList<AppDetail> sorted = Util.sortAppsAlphabetically(apps);
                        apps.clear();
                        apps.addAll(sorted);
                        adapter = new ChooseAppActionAdapter(mContext, apps, userManagerHashMap, appDetailHashMap);
                        rv.setAdapter(adapter);
                    }
                });
            }
        }).start();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's Picasso instance along with the view so its threads do not outlive
        // it. The adapter stays null if the view went away before loading finished.
        if (adapter != null && adapter.mPicasso != null) {
            adapter.mPicasso.shutdown();
        }
    }
}
