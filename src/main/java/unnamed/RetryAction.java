package unnamed;

import android.content.Intent;

import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * A game menu row's action (ClickDispatcher 15 runs it after the press animation). The game header's
 * menu (SwitchClickListener 11) makes one per row: 1 the game's leaderboard, 2 a challenge to a
 * friend (the score sent as a challenge, as the result's challenge button does), 3 the challenges.
 */
public class RetryAction implements Runnable {
    public final GameActivity activity;
    public final byte kind;

    public RetryAction(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                activity.openLeaderboard();
                return;
            case 2:
                activity.submitPendingScore();
                return;
            default:
                activity.startActivity(new Intent(activity, ChallengesActivity.class));
        }
    }
}
