package unnamed;

import com.mh.xiaomilauncher.games.GamesActivity;

/**
 * One Runnable for many small jobs. The action picks the job, and the target is cast to the type
 * that job needs, so a mismatched pair fails with ClassCastException only when it runs. The other
 * actions wait in TaskDispatcherPending until their classes exist.
 */
public final class TaskDispatcher implements Runnable {
    public final byte action;
    public final Object target;

    public TaskDispatcher(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 10:
                GamesActivity gamesActivity = (GamesActivity) target;
                int emptyFlag = GamesActivity.EMPTY_FLAG;
                gamesActivity.refreshIfAlive();
                return;
            case 1:
                FlagQuizView flagQuizView = (FlagQuizView) target;
                // The pick is cleared and the index advanced before the checks, so a finished game
                // still ends with the index one past the last round played.
                flagQuizView.pickedIndex = -1;
                int nextIndex = flagQuizView.index + 1;
                flagQuizView.index = nextIndex;
                // In mode 2 the game also stops once endAt has passed; other modes run until the
                // deck is used up.
                if (nextIndex < flagQuizView.deck.size() && (flagQuizView.mode != 2 || System.currentTimeMillis() < flagQuizView.endAt)) {
                    flagQuizView.pickRound();
                    flagQuizView.saveState();
                    flagQuizView.render();
                    return;
                }
                flagQuizView.finishGame();
                return;
        }
    }
}
