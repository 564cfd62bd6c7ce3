/*
 * Routes a tap on a home-screen settings row by the kind fixed at construction. Most kinds hand
 * straight over to the activity or start another screen. The badge-style kind builds its choice
 * dialog here instead: the picked item writes "badgeStyle", raises the reload flag and updates the
 * row's value text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.HomeScreenAboutActivity;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

/**
 * The rows of the home-screen settings: 0 notification access (for the badges), 1 to 3 the home,
 * apps-screen and folder grid pickers, 4 the badge style, 5 back, 6 the hidden apps, 7 About.
 */
public final class HomeSettingsClickListener implements View.OnClickListener {
    public final HomeScreenSettingsActivity activity;
    public final byte kind;

    public HomeSettingsClickListener(HomeScreenSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DialogUtils.openNotificationSettings(activity);
                return;
            case 1:
            case 2:
            case 3:
                // Kinds 1 to 3 become picker indexes 0 to 2, so kind 2 passes 1. Reordering the
                // kinds shifts which grid the picker edits.
                activity.startActivity(GridPickerActivity.createIntent(activity, kind - 1));
                return;
            case 4: {
                // styles and items share their indexes, because the dialog's which picks both the
                // stored word and the shown label. Keep both arrays in the same order.
                String[] styles = {"dot", "number"};
                CharSequence[] items = {activity.getString(R.string.badge_style_dot), activity.getString(R.string.badge_style_number)};
                // Any stored style other than "number", a missing one included, preselects the dot
                // entry.
                int checked = "number".equals(PreferenceHelper.getBadgeStyle(activity)) ? 1 : 0;
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.home_settings_badge_style)
                        .setSingleChoiceItems(items, checked, (dialog, which) -> {
                            PrefsHelper.getPreferences(activity.getApplicationContext()).edit()
                                    .putString("badgeStyle", styles[which]).apply();
                            PreferenceHelper.setReloadApps(activity, true);
                            // The row's value text is set here so it shows the choice at once,
                            // without rebuilding the screen.
                            activity.binding.badgeStyleValue.setText(items[which]);
                            dialog.dismiss();
                        })
                        .show();
                return;
            }
            case 5:
                activity.finishWithResult();
                return;
            case 6:
                activity.openHiddenAppsList();
                return;
            // Every kind outside 0 to 6 opens About, not only 7.
            default:
                activity.startActivity(new Intent(activity, HomeScreenAboutActivity.class));
        }
    }
}
