/*
 * Inflates the settings hub layout and looks up its views once, so callers reach rows, toggles and
 * text through final fields; inflate is the only way to build one, and the constructor resolves
 * every view by id against the inflated root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.mh.apps.m.launcher.R;

/** View binding of the launcher settings hub (layout settings). */
public final class SettingsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ScrollView scrollView;
    public final LinearLayout settingsSection;
    public final LinearLayout firstGroup;
    public final TextView headerTitle;
    public final TextView toolbarTitle;
    public final View toolbarDivider;
    public final EditText searchField;
    public final ToggleButton controlCenterToggle;
    /** The control-center toggle under the name the dispatchers use. */
    public final ToggleButton toggleButton;
    public final ToggleButton liveModeToggle;
    public final ToggleButton liveBlurToggle;
    public final LinearLayout liveBlurRow;
    public final TextView liveBlurSummary;
    public final ToggleButton extraOptionToggle;
    public final LinearLayout extraOptionRow;

    /**
     * findViewById returns null for an id the layout lacks, and nothing here checks for that, so a
     * missing view surfaces only when a caller uses the field.
     */
    private SettingsBinding(RelativeLayout root) {
        this.root = root;
        scrollView = root.findViewById(R.id.scrollView);
        settingsSection = root.findViewById(R.id.ll_settings_section);
        firstGroup = root.findViewById(R.id.ll_first_group);
        headerTitle = root.findViewById(R.id.tv_header_title);
        toolbarTitle = root.findViewById(R.id.tv_toolbar_title);
        toolbarDivider = root.findViewById(R.id.v_toolbar_divider);
        searchField = root.findViewById(R.id.et_settings_search);
        controlCenterToggle = root.findViewById(R.id.cb_control_center);
        // This is the same instance as controlCenterToggle, not a second view, so changes made
        // through either field act on the one toggle.
        toggleButton = controlCenterToggle;
        liveModeToggle = root.findViewById(R.id.cb_live_mode);
        liveBlurToggle = root.findViewById(R.id.cb_live_blur);
        liveBlurRow = root.findViewById(R.id.ll_live_blur);
        liveBlurSummary = root.findViewById(R.id.tv_live_blur_summary);
        extraOptionToggle = root.findViewById(R.id.cb_extra_option);
        extraOptionRow = root.findViewById(R.id.ll_extra_option);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // root itself; the cast fails if the layout's top element is not a RelativeLayout.
        return new SettingsBinding((RelativeLayout) inflater.inflate(R.layout.settings, null, false));
    }

    @Override
    public View getRoot() {
        // Returns the inflated top element that the constructor stored.
        return root;
    }
}
