package unnamed;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

import com.mh.xiaomilauncher.games.GameReminder;
import com.mh.xiaomilauncher.games.GamesActivity;

import java.util.List;

/** Callbacks of {@link GamesActivity}: search input, loaded data and the reminder permission result. */
public final class GamesCallback implements StringConsumer, ActivityResultCallback, Callback {

    /**
     * mode picks what accept does with a result: 2 stores popular ids, 3 stores events, any other
     * value grants event rewards (that branch waits in GamesCallbackPending).
     */
    public final byte mode;
    public final GamesActivity activity;

// === CONSTRUCTOR ===

    public GamesCallback(GamesActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

// === OVERRIDDEN METHODS ===

    @Override
    public void onValue(String query) {
        // The search event is logged only while refreshPending is false, and this class never
        // clears the flag. An empty query never sets it.
        if (!query.isEmpty() && !activity.refreshPending) {
            activity.refreshPending = true;
            Analytics.logEvent("games_search");
        }

        // The query is stored and content rebuilt on every call, including an empty query.
        activity.searchQuery = query;
        activity.rebuildContent();
    }

    /** result is the task's value, or the exception it threw (Leaderboard.runAsync). */
    @Override
    public void accept(Object result) {
        switch (mode) {
            case 2:
                // A failed or null result leaves the previous list in place.
                if (!(result instanceof Exception) && result != null) {
                    activity.popularIds = (List) result;
                    activity.refreshIfAlive();
                }

                return;
            case 3:
                if (!(result instanceof Exception) && result != null) {
                    activity.events = (List) result;
                    activity.refreshIfAlive();
                }

                return;
            default:
                // Event rewards: GamesCallbackPending.
        }
    }

    /**
     * apply() updates the in-memory preference at once, before schedule runs, and writes to disk
     * later.
     */
    @Override
    public void onActivityResult(Object granted) {
        ((SharedPreferences) activity.progressStore.prefs).edit().putBoolean("reminder", (boolean) granted).apply();
        GameReminder.schedule(activity);
        Analytics.logEvent((boolean) granted ? "games_reminder_on" : "games_reminder_denied");
        activity.rebuildContent();
    }
}
