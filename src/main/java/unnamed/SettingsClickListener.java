/*
 * Handles clicks on settings hub rows, choosing the action by the kind byte fixed at construction,
 * so one class serves several rows. Kind 0 opens a single-choice appearance dialog, 1 and 2 flip
 * the toggle in their row through the activity's binding, and any other kind opens the app status
 * dialog built from a stored JSON preference.
 */
package unnamed;

import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.mh.apps.m.launcher.R;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.dialogs.AppStatusDialog;
import com.mh.xiaomilauncher.model.firebase.AppStatusObj;

/**
 * Row clicks of the settings hub: 0 appearance (system / light / dark), 1 the live blur row,
 * 2 the extra option row, 3 the "new version" notice.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Stored values in dialog order: the index of a value here is the index of its label in the
     * labels array below.
     */
    public static final String[] APPEARANCES = {"system", "light", "dark"};
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public SettingsClickListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                String current = NightModeUtil.getAppearance(activity);
                // Stays 0, the first entry, when the stored appearance matches none of the values;
                // for example, a stored "light" gives checked 1.
                int checked = 0;
                for (int i = 0; i < APPEARANCES.length; i++) if (APPEARANCES[i].equals(current)) checked = i;
                CharSequence[] labels = {activity.getString(R.string.appearance_system),
                        activity.getString(R.string.appearance_light), activity.getString(R.string.appearance_dark)};
                new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme))
                        // DialogActionHandler 0 stores the pick and applies it; the label then follows.
                        .setSingleChoiceItems(labels, checked, new DialogActionHandler(activity, APPEARANCES,
                                (Runnable) () -> new SettingsActionTask(activity, (byte) 1).run(), (byte) 0))
                        .show();
                break;
            }
            case 1:
                ((ToggleButton) activity.binding.liveBlurToggle).toggle();
                break;
            case 2:
                ((ToggleButton) activity.binding.extraOptionToggle).toggle();
                break;
            // Every kind other than 0, 1 and 2 ends up here.
            default:
                // The update notice: the market config's app (pref app_status_json) in AppStatusDialog.
                new AppStatusDialog(activity, new Gson().fromJson(PrefsHelper.getPreferences(activity.getApplicationContext())
                        .getString("app_status_json", null), AppStatusObj.class)).showDialog();
                break;
        }
    }
}
