package unnamed;

// The default mode of GamesCallback.onDataLoaded (event rewards), kept verbatim but out of the build (on the
// exclusion list): it needs RewardInfo, EventRecord, RewardDialogs, PassManager and the store's balance
// (getBalance, applyReward), still missing. Bring it back into GamesCallback.accept once it compiles.

import android.content.SharedPreferences;

import com.mh.xiaomilauncher.games.GamesActivity;

import java.util.HashSet;
import java.util.List;

final class GamesCallbackPending {
    public final byte mode;
    public final GamesActivity activity;

    GamesCallbackPending(GamesActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public void onDataLoaded(ActivityContext result) {
        switch (mode) {
            default:
                if (result.isSuccessful() && result.value != null) {
                    for (EventRecord event : (List<EventRecord>) result.value) {
                        // The "event_top" flag is written before the reward is applied, so only
                        // the first active event in the list grants this reward.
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
                            // Granting a pass adds no balance, so the end balance equals the start
                            // balance.
                            reward.endBalance = reward.startBalance = store.getBalance();
                            SharedPreferences preferences = (SharedPreferences) store.prefs;
                            // The set is copied because the set returned by getStringSet must not
                            // be modified in place.
                            HashSet<String> passEvents = new HashSet<>(preferences.getStringSet("pass_events", new HashSet<>()));

                            // Each event grants the pass only once
                            if (passEvents.add(event.id)) {
                                preferences.edit().putStringSet("pass_events", passEvents).apply();
                                // 259200000 ms is 72 hours.
                                reward.passMillis = PassManager.grant(activity, 259200000L);
                                Analytics.logEvent("games_pass_earned_event");
                            }

                            // A repeated event skips the grant, so no dialog is shown unless the
                            // grant returned a positive duration.
                            if (reward.passMillis > 0L) {
                                RewardDialogs.show(activity, reward);
                                activity.refreshIfAlive();
                            }
                        }
                    }
                }
        }
    }

}
