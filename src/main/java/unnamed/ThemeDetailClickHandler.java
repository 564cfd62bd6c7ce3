package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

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
                if (activity.themeItem.isPaid && LauncherPreferences.shouldShowAds(activity.hostContext) && !MainActivity.premiumUnlocked) {
                    Context applicationContext = activity.hostContext;
                    String id = activity.themeItem.id;
                    boolean equals = false;
                    if (id != null && !id.isEmpty()) {
                        SharedPreferences d = PrefsProvider.getPreferences(applicationContext.getApplicationContext());
                        if (d != null) {
                            equals = id.equals(d.getString("checkin_theme_unlocked_id", ""));
                        }
                    }
                    if (!equals && !UnlockRegistry.isUnlocked(activity.hostContext, "Theme", activity.themeItem.id)) {
                        if (LauncherPreferences.prefersDirectUnlock(activity.hostContext)) {
                            activity.startUnlock(null, true);
                            return;
                        } else {
                            new RewardedUnlockDialog(activity, "Theme", activity.themeItem.id, activity.themeItem.name, new ThemeDetailAction(activity, (byte) 3)).show();
                            return;
                        }
                    }
                }
                DialogBuilder dialogBuilder = new DialogBuilder(new ThemedActivityContext(activity, R.style.MaterialDialogTheme));
                ((AlertParams) dialogBuilder.params).title = activity.hostContext.getString(R.string.apply_theme);
                ((AlertParams) dialogBuilder.params).message = activity.hostContext.getString(R.string.confirm_apply_theme_x, activity.themeItem.name);
                dialogBuilder.setPositiveButton(activity.hostContext.getString(R.string.apply), new ActivityDialogAction(activity, (byte) 10));
                dialogBuilder.setNegativeButton(activity.hostContext.getString(R.string.cancel), null);
                dialogBuilder.create().show();
                return;
            case 1:
                activity.closeDetails();
                return;
            case 2:
                ToastMaker.makeText(activity.hostContext, R.string.sharing_theme, 0).show();
                return;
            default:
                activity.applyIconPack(new File(activity.getExternalFilesDir("theme_packs"), activity.themeItem.iconPack.id + ".zip"));
                return;
        }
    }
}
