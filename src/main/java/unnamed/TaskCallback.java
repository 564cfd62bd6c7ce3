package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.LeaderboardActivity;

/**
 * Results of GameActivity's games-server calls (Leaderboard.runAsync hands the value or the
 * exception). 0: score submitted; 1: challenge created (its sheet shows the code); 2: ignored.
 */
public final class TaskCallback implements Callback {
    public final GameActivity activity;
    public final int score;
    public final byte kind;

    public TaskCallback(GameActivity activity, int score, byte kind) {
        this.activity = activity;
        this.score = score;
        this.kind = kind;
    }

    public TaskCallback(byte kind) {
        this(null, 0, kind);
    }

    @Override
    public void accept(Object result) {
        GameActivity a = activity;
        if (a == null || a.isFinishing() || a.isDestroyed()) return;
        boolean failed = result instanceof Exception;
        switch (kind) {
            case 0:
                // A newer score replaced this one while the request ran: nothing to show.
                if (a.pendingRank != score) return;
                if (failed) {
                    a.setResultAction(R.string.lb_submit, LeaderboardActivity.errorMessage(a, errorCode(result)), true, false);
                    return;
                }
                ScoreResult r = (ScoreResult) result;
                a.awaitingSubmit = true;
                // The sent score counts among the game's submissions (keyed by the game): the header menu's rows.
                GameCache.prefs(a).edit().putString("meta_" + a.gameId.name(), a.gameId.name() + "||").apply();
                int rank = a.dailyChallenge && r.dayRank > 0 ? r.dayRank : r.rank;
                a.setResultAction(R.string.lb_view_board, "#" + rank, true, true);
                return;
            case 1:
                a.challengeButton.setEnabled(true);
                // The new challenge's sheet: its code, share and play now, or the error (CapturedState).
                new CapturedState(a, a.gameId, a.leaveDialog, new java.util.ArrayList<>(), null).onSubmitResult(new MatchResult(result));
                return;
            default:
        }
    }

    private static String errorCode(Object e) {
        return e instanceof ApiException ? ((ApiException) e).code : "network";
    }
}
