package unnamed;

import android.content.DialogInterface;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * The nav keys choice: stores the picked text under "StatusBarNavKeysEnabled" (the home reads it to
 * hide or show the status bar and navigation keys) and closes the dialog.
 */
public final class NavKeysChoiceListener implements DialogInterface.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final CharSequence[] items;

    public NavKeysChoiceListener(LauncherSettingsActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.setStatusBarNavKeysEnabled(activity, items[which].toString());
        dialog.dismiss();
    }
}
