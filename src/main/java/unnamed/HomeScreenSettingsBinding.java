/*
 * Holds the views of the home_screen_settings layout, each looked up once by id right after
 * inflation, so the settings activity reaches them through fields rather than repeated lookups.
 * inflate is the only way to build one, and getRoot hands back the root for the activity to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;

import com.mh.apps.m.launcher.R;

/** View binding of the home-screen settings (layout home_screen_settings). */
public final class HomeScreenSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RelativeLayout titleBar;
    public final ImageView backButton;
    public final TextView titleView;
    public final ScrollView scrollContainer;
    public final LinearLayout settingsContainer;
    public final LinearLayout standaloneSection;
    public final LinearLayout adContainer;
    public final SeekBar levelSeekBar;
    /**
     * The rows are the clickable lines of the settings list; each switch field is the toggle shown
     * inside one of them.
     */
    public final LinearLayout firstOptionRow, secondOptionRow, showAppsButtonRow, thirdOptionRow, createShortcutRow;
    public final LinearLayout accessibilityRow, rotateLandscapeRow;
    public final ToggleButton firstOptionSwitch, secondOptionSwitch, showAppsButtonSwitch, thirdOptionSwitch, createShortcutSwitch;
    public final ToggleButton appIconBadgesSwitch, accessibilitySwitch, rotateLandscapeSwitch;
    public final LinearLayout firstEntryRow, secondEntryRow, thirdEntryRow, fourthEntryRow, fifthEntryRow, sixthEntryRow, seventhEntryRow;
    public final TextView firstSizeLabel, secondSizeLabel, thirdSizeLabel, badgeStyleValue;

    /**
     * findViewById returns null when the layout has no view with an id, so any field here can be
     * null. A view of another type under an id fails on assignment with a ClassCastException.
     */
    private HomeScreenSettingsBinding(LinearLayout root) {
        this.root = root;
        titleBar = root.findViewById(R.id.hs_title_bar);
        backButton = root.findViewById(R.id.hs_back_button);
        titleView = root.findViewById(R.id.hs_title_view);
        scrollContainer = root.findViewById(R.id.hs_scroll_container);
        settingsContainer = root.findViewById(R.id.hs_settings_container);
        standaloneSection = root.findViewById(R.id.hs_standalone_section);
        adContainer = root.findViewById(R.id.hs_ad_container);
        levelSeekBar = root.findViewById(R.id.hs_level_seek_bar);
        firstOptionRow = root.findViewById(R.id.hs_first_option_row);
        secondOptionRow = root.findViewById(R.id.hs_second_option_row);
        showAppsButtonRow = root.findViewById(R.id.hs_show_apps_button_row);
        thirdOptionRow = root.findViewById(R.id.hs_third_option_row);
        createShortcutRow = root.findViewById(R.id.hs_create_shortcut_row);
        accessibilityRow = root.findViewById(R.id.hs_accessibility_row);
        rotateLandscapeRow = root.findViewById(R.id.hs_rotate_landscape_row);
        firstOptionSwitch = root.findViewById(R.id.hs_first_option_switch);
        secondOptionSwitch = root.findViewById(R.id.hs_second_option_switch);
        showAppsButtonSwitch = root.findViewById(R.id.hs_show_apps_button_switch);
        thirdOptionSwitch = root.findViewById(R.id.hs_third_option_switch);
        createShortcutSwitch = root.findViewById(R.id.hs_create_shortcut_switch);
        appIconBadgesSwitch = root.findViewById(R.id.hs_app_icon_badges_switch);
        accessibilitySwitch = root.findViewById(R.id.hs_accessibility_switch);
        rotateLandscapeSwitch = root.findViewById(R.id.hs_rotate_landscape_switch);
        firstEntryRow = root.findViewById(R.id.hs_first_entry_row);
        secondEntryRow = root.findViewById(R.id.hs_second_entry_row);
        thirdEntryRow = root.findViewById(R.id.hs_third_entry_row);
        fourthEntryRow = root.findViewById(R.id.hs_fourth_entry_row);
        fifthEntryRow = root.findViewById(R.id.hs_fifth_entry_row);
        sixthEntryRow = root.findViewById(R.id.hs_sixth_entry_row);
        seventhEntryRow = root.findViewById(R.id.hs_seventh_entry_row);
        firstSizeLabel = root.findViewById(R.id.hs_first_size_label);
        secondSizeLabel = root.findViewById(R.id.hs_second_size_label);
        thirdSizeLabel = root.findViewById(R.id.hs_third_size_label);
        badgeStyleValue = root.findViewById(R.id.hs_badge_style_value);
    }

    /**
     * With no parent, the root's own layout_ attributes are not applied at inflation. The cast
     * requires the layout's top element to be a LinearLayout.
     */
    public static HomeScreenSettingsBinding inflate(LayoutInflater inflater) {
        return new HomeScreenSettingsBinding((LinearLayout) inflater.inflate(R.layout.home_screen_settings, null, false));
    }

    /**
     * This is the view the activity passes to setContentView, the same LinearLayout all the fields
     * were looked up from.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
