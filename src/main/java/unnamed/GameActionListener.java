package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mh.apps.m.launcher.R;

import com.mh.xiaomilauncher.games.BadgesActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.util.Prefs;

/**
 * Clicks of the games hub, by kind: 2 badges, 3 save the streak, 5 turn the reminder on, 7 start the
 * pass kept in the wallet, 10 the player profile, 0 and 1 the challenges screen (0 to type a code),
 * 4 claim the daily reward after a reward video, 6 the progress card (badges), 8 and 9 buy pro for
 * life or by the month.
 */
public final class GameActionListener implements View.OnClickListener {
    public final GamesActivity activity;
    public final byte kind;

    public GameActionListener(GamesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GamesActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, ChallengesActivity.class).putExtra("join", true));
                return;
            case 1:
                activity.startActivity(new Intent(activity, ChallengesActivity.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, BadgesActivity.class));
                return;
            case 3:
                activity.saveStreak();
                return;
            case 4:
                // The reward is granted only once the video was watched; with no video the player is told.
                RewardedAd.load(activity, activity.getString(R.string.rewarded_ad_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        if (activity.isFinishing() || activity.isDestroyed()) return;
                        ad.show(activity, item -> claimDailyReward(activity));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (activity.isFinishing() || activity.isDestroyed()) return;
                        Toast.makeText(activity, R.string.eng_video_failed, Toast.LENGTH_LONG).show();
                    }
                });
                return;
            case 5:
                // Android 13 asks for the notification permission; older versions have it already.
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.resultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    new GamesCallback(activity, (byte) 1).onActivityResult(true);
                }
                return;
            case 7: {
                // The wallet's days run from now; a running pass is extended.
                SharedPreferences prefs = Prefs.of(activity);
                long now = System.currentTimeMillis();
                long until = Math.max(now, prefs.getLong("pro_pass_until", 0L)) + prefs.getLong("pro_pass_wallet", 0L);
                prefs.edit().putLong("pro_pass_until", until).putLong("pro_pass_wallet", 0L).putBoolean("pro_pass_end_seen", false).apply();
                Analytics.logEvent("games_pass_started");
                activity.rebuildContent();
                return;
            }
            case 6:
                activity.startActivity(new Intent(activity, BadgesActivity.class));
                return;
            case 8:
                PassManager.purchase(activity, ProPurchaseDialog.SKU_PRO);
                return;
            case 9:
                PassManager.purchase(activity, PassManager.SKU_MONTHLY);
                return;
            case 10:
                activity.startActivity(new Intent(activity, PlayerProfileActivity.class));
                return;
        }
    }

    /**
     * Today's reward, as the hub's reward row offers it: 20 XP plus 5 per streak day, at most 70.
     * It counts toward the "rewards" stat; reward_day hides the row until tomorrow.
     */
    static void claimDailyReward(GamesActivity activity) {
        PlayerProgress store = activity.progressStore;
        SharedPreferences prefs = store.prefs;
        if (prefs.getLong("reward_day", Long.MIN_VALUE) == PlayerProgress.today()) return;
        RewardInfo reward = new RewardInfo();
        reward.startBalance = store.getBalance();
        reward.xp = Math.min(store.getStreak(), 10) * 5 + 20;
        prefs.edit().putLong("reward_day", PlayerProgress.today()).putInt("rewards", prefs.getInt("rewards", 0) + 1).apply();
        store.applyReward(reward);
        Analytics.logEvent("games_reward_claimed");
        RewardDialogs.show(activity, reward);
        activity.refreshIfAlive();
    }
}
