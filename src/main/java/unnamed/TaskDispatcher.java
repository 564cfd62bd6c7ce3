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
        }
    }
}
