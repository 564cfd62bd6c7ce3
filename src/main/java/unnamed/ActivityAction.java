package unnamed;

import com.mh.xiaomilauncher.games.GameActivity;

/** GameActivity runnables: 9 = the options panel's "new game" (drops the result and restarts the round). */
public final class ActivityAction implements Runnable {
    public final GameActivity activity;
    public final byte kind;

    public ActivityAction(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        GameActivity a = activity;
        a.lastRawScore = Integer.MIN_VALUE;
        a.resetResultState();
        a.inputLocked = false;
        a.resultPanel.hide();
        a.gameView.resetState();
    }
}
