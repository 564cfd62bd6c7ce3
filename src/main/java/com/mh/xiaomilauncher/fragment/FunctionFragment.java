package com.mh.xiaomilauncher.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.adapters.gesture.FunctionRecyclerViewAdapter;

/**
 * The Function tab of ChooseActionActivity. Rows 8 to 10 of functions_array run through the
 * "Control Center" app, so isControlCenterInstalled is checked each time the tab resumes.
 */
public class FunctionFragment extends Fragment {

    public boolean isControlCenterInstalled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.theme_fragment_layout, container, false);
        RecyclerView rv = rootView.findViewById(R.id.recycler);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new FunctionRecyclerViewAdapter(getActivity(), this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isControlCenterInstalled = hasControlCenterApp();
    }

    /** An installed app whose name contains "control center", in any case. */
    private boolean hasControlCenterApp() {
        PackageManager pm = requireActivity().getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (pm.getApplicationLabel(info).toString().toLowerCase().contains("control center")) {
                return true;
            }
        }
        return false;
    }

    /** Opens the "More apps" tab, where the Control Center app can be installed. */
    public void openThemeActivity() {
        startActivity(new Intent().setClassName(requireActivity(), LauncherSettingsActivity.THEMES_ACTIVITY).putExtra("tab_pos", 2));
    }
}
