/*
 * Handles clicks on the theme detail screen, with the action byte chosen at construction deciding
 * the effect. The effects are gating and confirming theme application, closing the details,
 * showing a sharing toast, or applying the theme's icon pack from a local zip. All state is read
 * from the ThemeDetailActivity passed in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;

import java.io.File;

public final class ThemeDetailClickHandler implements View.OnClickListener {
    public final byte action;
    public final ThemeDetailActivity activity;

    public ThemeDetailClickHandler(ThemeDetailActivity activity, byte action) {
       this.action = action;
       this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte action = this.action;
        ThemeDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                // The unlock gate applies only to paid themes when ads are to be shown and have
                // not been removed; otherwise the confirmation dialog opens at once.
                if (activity.themeItem.isPaid && PreferenceHelper.shouldShowAds(activity.hostContext) && !MainActivity.isAdRemoved) {
                    Context applicationContext = activity.hostContext;
                    String id = activity.themeItem.id;
                    boolean equals = false;
                    // A theme unlocked by check-in is stored under checkin_theme_unlocked_id; a
                    // missing key reads as the empty default and never matches a non-empty id.
                    if (id != null && !id.isEmpty()) {
                        SharedPreferences d = PrefsHelper.getPreferences(applicationContext.getApplicationContext());
                        if (d != null) {
                            equals = id.equals(d.getString("checkin_theme_unlocked_id", ""));
                        }
                    }
                    if (!equals && !UnlockRegistry.isUnlocked(activity.hostContext, "Theme", activity.themeItem.id)) {
                        // A locked theme is not applied here. Instead it either starts the unlock
                        // directly or shows a rewarded dialog, which is given a ThemeDetailAction
                        // with byte 3 as its callback.
                        if (PreferenceHelper.prefersDirectUnlock(activity.hostContext)) {
                            activity.startUnlock(null, true);
                            return;
                        } else {
                            new RewardedUnlockDialog(activity, "Theme", activity.themeItem.id, activity.themeItem.name, new ThemeDetailAction(activity, (byte) 3)).show();
                            return;
                        }
                    }
                }
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme));
                dialogBuilder.setTitle(activity.hostContext.getString(R.string.apply_theme));
                dialogBuilder.setMessage(activity.hostContext.getString(R.string.confirm_apply_theme_x, activity.themeItem.name));
                // Only the positive button applies the theme; the cancel button just dismisses the
                // dialog.
                dialogBuilder.setPositiveButton(activity.hostContext.getString(R.string.apply), (dialog, which) -> activity.applyTheme());
                dialogBuilder.setNegativeButton(activity.hostContext.getString(R.string.cancel), null);
                dialogBuilder.create().show();
                return;
            case 1:
                activity.closeDetails();
                return;
            case 2:
                Toast.makeText(activity.hostContext, R.string.sharing_theme, Toast.LENGTH_SHORT).show();
                return;
            default:
                // The icon pack is looked up in the app's external theme_packs directory under its
                // id plus .zip, so id 42 gives 42.zip.
                activity.applyIconPack(new File(activity.getExternalFilesDir("theme_packs"), activity.themeItem.iconPack.id + ".zip"));
                return;
        }
    }
}
