/*
 * Builds the Shortcuts tab: it asks LauncherApps for the current user's launchable activities,
 * queries each one's package for dynamic, manifest and pinned shortcuts, and lists only the apps
 * that return some. The resulting list and the two maps go to ShortcutsRecyclerViewAdapter.
 * appDetailHashMap is filled during loading, before the adapter is built, while userManagerHashMap
 * is passed as created. onDestroyView shuts down the adapter's Picasso instance.
 */
package com.mh.xiaomilauncher.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.adapters.gesture.ShortcutsRecyclerViewAdapter;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.AppShortcutsObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Shortcuts tab of ChooseActionActivity (API 25+): one row per app of the current user that
 * publishes shortcuts, each with its shortcuts. Needs the launcher's shortcut access.
 */
public class ShortcutsFragment extends Fragment {
    private final HashMap<String, UserHandle> userManagerHashMap = new HashMap<>();
    /**
     * Keyed by label + userId + pkg, the same concatenation put() uses in loadShortcuts.
     */
    private final HashMap<String, AppDetail> appDetailHashMap = new HashMap<>();
    private ShortcutsRecyclerViewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.theme_fragment_layout, container, false);
        Activity activity = getActivity();
        RecyclerView rv = rootView.findViewById(R.id.recycler);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // loadShortcuts runs synchronously here, so appDetailHashMap is already filled when the
        // adapter receives it.
        adapter = new ShortcutsRecyclerViewAdapter(activity, loadShortcuts(activity), userManagerHashMap, appDetailHashMap);
        rv.setAdapter(adapter);
        return rootView;
    }

    private ArrayList<AppShortcutsObj> loadShortcuts(Activity activity) {
        ArrayList<AppShortcutsObj> list = new ArrayList<>();
        LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // A missing LauncherApps service gives an empty list, not an error.
        if (launcherApps == null) return list;
        android.os.UserHandle user = Process.myUserHandle();
        // A null package lists activities of every package; the loop runs once per activity, so a
        // package with two launcher activities is queried twice and gives two rows.
        for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
            String pkg = info.getApplicationInfo().packageName;
            List<ShortcutInfo> shortcuts;
            try {
                LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
                // The three flags together ask for every dynamic, manifest-declared and pinned
                // shortcut of the package.
                query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                        | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
                query.setPackage(pkg);
                shortcuts = launcherApps.getShortcuts(query, user);
            } catch (Exception e) {
                // Without shortcut access (not the default launcher) nothing is listed.
                continue;
            }
            if (shortcuts == null || shortcuts.isEmpty()) continue;
            AppDetail app = new AppDetail();
            app.label = info.getLabel().toString();
            app.pkg = pkg;
            app.activityInfoName = info.getName();
            // Built from package and activity name, e.g. package a.b with activity a.b.Main gives
            // (none)://a.b/a.b.Main; isCurrentUser is true because only Process.myUserHandle() is
            // queried.
            app.userId = "(none)://" + pkg + "/" + info.getName();
            app.isCurrentUser = true;
            appDetailHashMap.put(app.label + app.userId + app.pkg, app);
            list.add(new AppShortcutsObj(app, shortcuts));
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are null-checked before the shutdown so that a missing adapter or Picasso instance
        // is skipped.
        if (adapter != null && adapter.mPicasso != null) {
            adapter.mPicasso.shutdown();
        }
    }
}
