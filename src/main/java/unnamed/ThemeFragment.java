/*
 * Shows a list in a RecyclerView filled by a FunctionRecyclerViewAdapter, which gets both the host
 * activity and this fragment so it can read the fragment's public state and call back into it.
 * Each resume rescans installed app labels to refresh the Control Center flag, and
 * openThemeActivity launches a settings screen by class name.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.adapters.gesture.FunctionRecyclerViewAdapter;
import com.mh.xiaomilauncher.model.firebase.MarketObj;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class ThemeFragment extends Fragment {

    /** An app named "Control Center" is installed (rows 8 to 10 of the functions need it); read on each resume. */
    public boolean isControlCenterInstalled;

    public View rootView;
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    public boolean isReady;
    public Handler handler;
    public int selectedIndex;
    public MarketObj marketTheme;
    public ThemeHelper themeHelper;
    /**
     * Registering in a field initializer runs during construction, which satisfies the rule that
     * result launchers be registered before the fragment reaches the CREATED state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ThemeResultCallback(this, (byte) 10));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.mh.apps.m.launcher.R.layout.theme_fragment_layout, container, false);
        this.activity = requireActivity();
        recyclerView = (RecyclerView) view.findViewById(com.mh.apps.m.launcher.R.id.recycler);
        if (activity != null) {
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(manager);
            FunctionRecyclerViewAdapter adapter = new FunctionRecyclerViewAdapter(activity, this);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume rather than once, so an app installed or removed while the
        // user was in another screen is reflected on return.
        isControlCenterInstalled = hasControlCenterApp();
    }

    /** An installed app whose name contains "control center", in any case. */
    private boolean hasControlCenterApp() {
        PackageManager pm = requireActivity().getPackageManager();
        // Flags of 0 request no extra metadata; on Android 11 and later the list holds only
        // packages this app is allowed to see under package visibility rules.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // A label such as "My Control Center Pro" lowercases to contain the phrase and
            // matches; "ControlCenter" without the space does not.
            if (pm.getApplicationLabel(info).toString().toLowerCase().contains("control center")) {
                return true;
            }
        }
        return false;
    }

    /** Opens the "More apps" tab, where the Control Center app can be installed. */
    public void openThemeActivity() {
        // The target is named by a string constant rather than a class literal, and the "tab_pos"
        // value 2 selects the tab that screen opens on.
        startActivity(new Intent().setClassName(requireActivity(), LauncherSettingsActivity.THEMES_ACTIVITY).putExtra("tab_pos", 2));
    }
}
