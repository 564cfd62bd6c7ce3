package unnamed;

import com.mh.xiaomilauncher.games.GameActivity;

/** What GameActivity's result-panel buttons do (kind 12 = the game screen's panel). */
public final class ResultPanelCallbacks {
    public final GameActivity activity;
    public final byte kind;

    public ResultPanelCallbacks(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** A new round of the same game; inside a challenge, exitGame relaunches it as a plain game. */
    public void playAgain() {
        GameActivity a = activity;
        if (a.challengeSession != null) {
            a.exitGame(a::finish);
            return;
        }
        a.lastRawScore = Integer.MIN_VALUE;
        a.resetResultState();
        a.inputLocked = false;
        a.resultPanel.hide();
        a.gameView.resetState();
    }

    public void continueGame() {
        activity.continueGame();
    }

    public void submit() {
        activity.onSubmitClicked();
    }

    public void challenge() {
        activity.submitPendingScore();
    }

    /** The secondary button (ranking / friends): the game's leaderboard. */
    public void secondary() {
        activity.openLeaderboard();
    }

    public void home() {
        GameActivity a = activity;
        a.exitGame(a::finish);
    }
}
