package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.mh.xiaomilauncher.games.BadgesActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.util.Prefs;

/**
 * Clicks of the games hub, by kind: 2 badges, 3 save the streak, 5 turn the reminder on, 7 start the
 * pass kept in the wallet, 10 the player profile, 0 and 1 the challenges screen (0 to type a code).
 * Kinds 4 (reward video), 6 (progress card) and 8, 9 (pass purchase) wait for their screens.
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
            case 10:
                activity.startActivity(new Intent(activity, PlayerProfileActivity.class));
                return;
        }
    }
}
