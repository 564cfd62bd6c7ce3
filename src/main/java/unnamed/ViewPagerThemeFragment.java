/*
 * Fragment that inflates the theme layout, binds its progress bar, recycler and default-launcher
 * text into binding, and gathers AppDetail entries into allApps and appsByKey. onCreateView must
 * run before onViewCreated, because onViewCreated reads binding to attach the click listener.
 * onViewCreated also starts a background thread. addAppDetail dereferences hiddenApps and allApps
 * without null checks, so both must be set before it is called.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewPagerThemeFragment extends Lifecycle {
    public ModelRegistry binding;
    public AppListAdapter adapter;
    public AppListContext viewModel;
    public ArrayList allApps;
    public List lockedApps;
    public List hiddenApps;
    public final HashMap unusedCache = new HashMap<>();
    public final HashMap appsByKey = new HashMap<>();
    public boolean hidingEnabled = false;
    public final ArrayList pending = new ArrayList<>();

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // viewModel is assigned before the worker thread starts.
        this.viewModel = this.createViewModel();
        (new Thread(new TaskRunnable3(this, (byte) 11))).start();
        ((TextView) this.binding.tvDefaultLauncher).setOnClickListener(new ClickListener(this, (byte) 7));
    }

    // Hidden apps are left out of the list, unless hiding is enabled; then they are only flagged.
    public final void addAppDetail(AppDetail detail) {
        boolean skip = false;
        if (!this.hidingEnabled) {
            for (int i = 0; i < this.hiddenApps.size(); i++) {
                // An entry matches when its category equals the package and its enabled flag
                // equals isCurrentUser, and the first match ends the loop.
                if (((SectionState) this.hiddenApps.get(i)).category.equals(detail.pkg) && ((SectionState) this.hiddenApps.get(i)).enabled == detail.isCurrentUser) {
                    skip = true;
                    break;
                }
            }
        } else {
            for (int i = 0; i < this.hiddenApps.size(); i++) {
                if (((SectionState) this.hiddenApps.get(i)).category.equals(detail.pkg) && ((SectionState) this.hiddenApps.get(i)).enabled == detail.isCurrentUser) {
                    detail.isHidden = true;
                    break;
                }
            }
        }

        // When lockedApps is null or empty, isLocked is left unchanged.
        if (this.lockedApps != null && !this.lockedApps.isEmpty()) {
            for (int i = 0; i < this.lockedApps.size(); i++) {
                if (((LockedApp) this.lockedApps.get(i)).category.equals(detail.pkg) && ((LockedApp) this.lockedApps.get(i)).enabled == detail.isCurrentUser) {
                    detail.isLocked = true;
                    break;
                }
            }
        }

        // Locked apps are still added; an entry is kept out only when it matches a hidden app
        // while hiding is disabled.
        if (!skip) {
            this.allApps.add(detail);
        }

        // Every detail is indexed, including skipped ones. The key joins label, userId and pkg
        // with no separator, so label "Mail", userId 0 and pkg "com.a" give "Mail0com.a", and a
        // later detail with the same key replaces the earlier one.
        this.appsByKey.put(detail.label + detail.userId + detail.pkg, detail);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The cached inflater is reused, and one is fetched and cached on the first call.
        LayoutInflater layoutInflater = this.layoutInflater;
        if (layoutInflater == null) {
            layoutInflater = this.getBinding(null);
            this.layoutInflater = layoutInflater;
        }
        View view = layoutInflater.inflate(R.layout.theme_fragment_layout, null, false);
        // missingId holds the ID currently being looked up, so the error names the first absent
        // view; each successful lookup moves it on to the next ID.
        int missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewUtils.findView(view, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewUtils.findView(view, R.id.recycler);
            if (recycler != null) {
                missingId = R.id.tv_default_launcher;
                TextView defaultLauncher = (TextView) ViewUtils.findView(view, R.id.tv_default_launcher);
                if (defaultLauncher != null) {
                    // The cast requires the layout's root to be a RelativeLayout.
                    RelativeLayout root = (RelativeLayout) view;
                    this.binding = new ModelRegistry(root, recycler, defaultLauncher);
                    return root;
                }
            }
        }

        // Reached when any of the three views is absent; the error is reported and null is
        // returned instead of a view.
        ZipLog.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
