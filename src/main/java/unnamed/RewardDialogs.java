package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;

/** Tells the player what a reward of the games hub gave: the XP, the pass time and the badges. */
public final class RewardDialogs {

    private RewardDialogs() {
    }

    public static void show(Activity activity, RewardInfo reward) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        StringBuilder message = new StringBuilder();
        if (reward.endBalance > reward.startBalance) {
            message.append(activity.getString(R.string.games_reward_xp, reward.endBalance - reward.startBalance, reward.endBalance));
        }
        if (reward.passMillis > 0L) {
            if (message.length() > 0) message.append('\n');
            message.append(activity.getString(R.string.games_reward_pass, GameUi.formatDuration(activity, reward.passMillis)));
        }
        for (Object unlock : reward.unlocks) {
            if (message.length() > 0) message.append('\n');
            message.append(activity.getString(R.string.games_badge_earned, activity.getString(((TileSpec) unlock).nameRes)));
        }
        // A reward that gave nothing to tell (no XP, pass or badge) shows no dialog.
        if (message.length() == 0) return;
        new AlertDialog.Builder(activity).setTitle(R.string.games_reward_title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
