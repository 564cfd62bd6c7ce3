package unnamed;

import com.mh.xiaomilauncher.games.GamesActivity;

/**
 * The player's challenges came back from the server (ApiTask 0): when the "new results" mark of the
 * games hub no longer matches what it showed (hadNewResults), the hub redraws (refresh).
 */
public final class ConsentTask implements Callback {
    public final GamesActivity activity;
    public final boolean hadNewResults;
    public final Runnable refresh;

    public ConsentTask(GamesActivity activity, boolean hadNewResults, Runnable refresh) {
        this.activity = activity;
        this.hadNewResults = hadNewResults;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object result) {
        if (!(result instanceof Exception) && Challenges.hasNewResults(activity) != hadNewResults) {
            refresh.run();
        }
    }
}
