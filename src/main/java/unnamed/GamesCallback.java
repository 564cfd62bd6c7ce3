/*
 * Feeds three kinds of result back into a games activity. Each path writes activity state first
 * and then redraws through rebuildContent or refreshIfAlive. One-time rewards and reminder choices
 * are kept in the SharedPreferences held by the activity's progressStore. accept reads those
 * preferences to decide whether a reward was already given.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

import com.mh.xiaomilauncher.games.GameReminder;
import com.mh.xiaomilauncher.games.GamesActivity;

import java.util.HashSet;
import java.util.List;

/** Callbacks of {@link GamesActivity}: search input, loaded data and the reminder permission result. */
public final class GamesCallback implements StringConsumer, ActivityResultCallback, Callback {

    /**
     * mode picks what accept does with a result: 2 stores popular ids, 3 stores events, any other
     * value grants event rewards.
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
        // The search is logged only for the first non-empty query, because refreshPending is set
        // and never cleared here. Every query, empty ones included, still updates searchQuery and
        // rebuilds.
        if (!query.isEmpty() && !activity.refreshPending) {
            activity.refreshPending = true;
            Analytics.logEvent("games_search");
        }

        activity.searchQuery = query;
        activity.rebuildContent();
    }

    /** result is the task's value, or the exception it threw (Leaderboard.runAsync). */
    @Override
    public void accept(Object result) {
        switch (mode) {
            case 2:
                // A failed or null load keeps the previous list.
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
                if (!(result instanceof Exception) && result != null) {
                    for (EventRecord event : (List<EventRecord>) result) {
                        // event_top is written to the preferences before applyReward, and
                        // getFlag("event_top") gates this branch. The reward carries only the
                        // starting balance.
                        if (event.active && !activity.progressStore.getFlag("event_top")) {
                            PlayerProgress store = activity.progressStore;
                            RewardInfo reward = new RewardInfo();
                            reward.startBalance = store.getBalance();
                            ((SharedPreferences) store.prefs).edit().putBoolean("event_top", true).apply();
                            store.applyReward(reward);
                            RewardDialogs.show(activity, reward);
                        }

                        if (event.active && !PassManager.hasActivePass(activity)) {
                            PlayerProgress store = activity.progressStore;
                            RewardInfo reward = new RewardInfo();
                            // Both balances start equal, so passMillis is the only value this
                            // branch can change.
                            reward.endBalance = reward.startBalance = store.getBalance();
                            SharedPreferences preferences = (SharedPreferences) store.prefs;
                            HashSet<String> passEvents = new HashSet<>(preferences.getStringSet("pass_events", new HashSet<>()));

                            // Each event grants the pass only once
                            if (passEvents.add(event.id)) {
                                preferences.edit().putStringSet("pass_events", passEvents).apply();
                                // 259200000 ms is 72 hours, three days.
                                reward.passMillis = PassManager.grant(activity, 259200000L);
                                Analytics.logEvent("games_pass_earned_event");
                            }

                            // passMillis stays 0 when this event already granted its pass. A
                            // repeat event therefore shows no dialog and triggers no refresh.
                            if (reward.passMillis > 0L) {
                                RewardDialogs.show(activity, reward);
                                activity.refreshIfAlive();
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void onActivityResult(Object granted) {
        ((SharedPreferences) activity.progressStore.prefs).edit().putBoolean("reminder", (boolean) granted).apply();
        GameReminder.schedule(activity);
        Analytics.logEvent((boolean) granted ? "games_reminder_on" : "games_reminder_denied");
        activity.rebuildContent();
    }
}
