package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.apps.m.launcher.R;

/**
 * Offers a locked paid item (kind, id) for a rewarded video: the dialog names the item, Watch a video
 * loads the ad and shows it. An earned reward is recorded (UnlockRegistry) and onUnlocked runs; a
 * video that can't be had is told and the item stays locked.
 */
public final class RewardedUnlockDialog {
    public final Activity activity;
    public final String kind;
    public final String id;
    public final String name;
    public final Runnable onUnlocked;

    public RewardedUnlockDialog(Activity activity, String kind, String id, String name, Runnable onUnlocked) {
        this.activity = activity;
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.onUnlocked = onUnlocked;
    }

    public void show() {
        new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme))
                .setTitle(name)
                .setMessage(activity.getString(R.string.reward_gate_message, name))
                .setPositiveButton(R.string.watch_ad, (dialog, which) -> watch(activity, kind, id, onUnlocked))
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /** Loads the rewarded video and shows it; also the direct path (ThemeDetailActivity.startUnlock). */
    public static void watch(Activity activity, String kind, String id, Runnable onUnlocked) {
        RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                if (activity.isFinishing() || activity.isDestroyed()) return;
                ad.show(activity, reward -> {
                    UnlockRegistry.setUnlocked(activity, kind, id);
                    onUnlocked.run();
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Toast.makeText(activity, R.string.rewarded_unlock_unavailable, Toast.LENGTH_LONG).show();
            }
        });
    }
}
