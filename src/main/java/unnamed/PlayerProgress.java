package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mh.xiaomilauncher.util.Prefs;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The games progress store (prefs "games_progress"): XP, level, streak, flags, daily claim and play
 * counts. GamesActivity knew it as ProgressManager (its games part, type 12), GameActivity as
 * PlayerProgress.
 */
public final class PlayerProgress {

    public final SharedPreferences prefs;

    public PlayerProgress(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("games_progress", 0);
    }

    /** Level reached with the stored XP; level n needs n * (n + 1) * 50 XP to advance. */
    public int getLevel() {
        int xp = this.prefs.getInt("xp", 0);
        int level = 1;
        // Example: 350 XP clears 100 and 300 but not 600, so the level is 3. The loop stops at 999,
        // and the largest threshold it computes stays under 50 million, well inside an int.
        while (level < 999 && xp >= (level + 1) * 50 * level) {
            level++;
        }
        return level;
    }

    public static long today() {
        return LocalDate.now().toEpochDay();
    }

    public int getStreak() {
        SharedPreferences sharedPreferences = this.prefs;
        long lastDay = sharedPreferences.getLong("last_day", Long.MIN_VALUE);
        long now = today();
        // With no stored day the value is Long.MIN_VALUE, which always counts as broken. The streak
        // survives only if the last day is today or yesterday: with today at 100, a last_day of 99
        // keeps it and 98 gives 0.
        return lastDay < now - 1L ? 0 : sharedPreferences.getInt("streak", 0);
    }

    // Maps a stat name to its stored value. Some names differ from their keys; for example,
    // "continue" reads "continues". Unknown names give 0.
    public int getStat(String stat) {
        SharedPreferences sharedPreferences = this.prefs;
        switch (stat) {
            case "games": return sharedPreferences.getInt("games", 0);
            case "level": return getLevel();
            // Reports the larger of the live streak and the stored best, so a broken streak still
            // counts.
            case "streak": return Math.max(getStreak(), sharedPreferences.getInt("best_streak", 0));
            case "posted": return sharedPreferences.getInt("posted", 0);
            case "continue": return sharedPreferences.getInt("continues", 0);
            case "bests": return sharedPreferences.getInt("bests", 0);
            case "variety": return sharedPreferences.getStringSet("played", new HashSet<>()).size();
            case "event": return sharedPreferences.getStringSet("events", new HashSet<>()).size();
            case "daily": return sharedPreferences.getInt("dailies", 0);
            case "challenge": return sharedPreferences.getInt("challenges", 0);
            case "rewards": return sharedPreferences.getInt("rewards", 0);
            default: return 0;
        }
    }

    // Unknown flags are false.
    public boolean getFlag(String flag) {
        SharedPreferences sharedPreferences = this.prefs;
        switch (flag) {
            case "top10": return sharedPreferences.getBoolean("top10", false);
            case "top100": return sharedPreferences.getBoolean("top100", false);
            case "rank1": return sharedPreferences.getBoolean("rank1", false);
            case "event_top": return sharedPreferences.getBoolean("event_top", false);
            case "early": return sharedPreferences.getBoolean("early", false);
            case "night": return sharedPreferences.getBoolean("night", false);
            case "pass_first7": return sharedPreferences.getBoolean("pass_first7", false);
            default: return false;
        }
    }


    public boolean isDailyDone(GameType ea) {
        SharedPreferences sharedPreferences = this.prefs;
        // Counts as done only if the stored day is today and the stored game is this one. A missing
        // day is Long.MIN_VALUE and never matches.
        return sharedPreferences.getLong("daily_day", Long.MIN_VALUE) == today()
                && ea.name().equals(sharedPreferences.getString("daily_game", null));
    }

    // ===== Score pass =====

    public JSONObject getJsonObject(String key) {
        try {
            // Missing or corrupt JSON gives an empty object.
            return new JSONObject(this.prefs.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public JSONArray getPendingPasses() {
        try {
            // A missing or corrupt queue reads as empty.
            return new JSONArray(this.prefs.getString("pass_pending", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    // ===== Badges =====

    /** Records one event (the event name is its counter key) and returns any badges it earned. */
    public ProgressResult recordEvent(String event) {
        ProgressResult result = new ProgressResult();
        // Read before the increment, so comparing it with result.level shows a level-up caused by
        // this event.
        result.levelBefore = getLevel();
        SharedPreferences sharedPreferences = this.prefs;
        // apply() updates the in-memory values at once, so syncBadges below already sees the new
        // count.
        sharedPreferences.edit().putInt(event, sharedPreferences.getInt(event, 0) + 1).apply();
        syncBadges(result);
        return result;
    }

    public void syncBadges(ProgressResult result) {
        result.level = getLevel();
        JSONObject badges = getBadges();
        boolean changed = false;
        for (TileSpec badge : TileRegistry.all()) {
            // Badges already stored are never re-evaluated, so each keeps the time it was first
            // earned.
            if (badges.has(badge.id)) continue;
            if (badge.isEarned(this)) {
                try {
                    badges.put(badge.id, System.currentTimeMillis());
                } catch (JSONException ignored) {
                    continue;
                }
                result.unlocks.add(badge);
                changed = true;
            }
        }
        // Progress is marked for upload on every sync, even when no badge changed. The badge JSON
        // is rewritten only when one did.
        SharedPreferences.Editor editor = this.prefs.edit().putBoolean("sync_dirty", true);
        if (changed) {
            editor.putString("badges", badges.toString());
        }
        editor.apply();
    }

    // ===== Rewards =====

    /** The player's XP, which rewards add to. */
    public int getBalance() {
        return this.prefs.getInt("xp", 0);
    }

    /** Adds the reward's XP, stores the badges it earned and fills in the XP after and those badges. */
    public void applyReward(RewardInfo reward) {
        this.prefs.edit().putInt("xp", getBalance() + reward.xp).apply();
        ProgressResult result = new ProgressResult();
        syncBadges(result);
        reward.endBalance = getBalance();
        reward.unlocks.addAll(result.unlocks);
    }

    public JSONObject getBadges() {
        try {
            // Missing or unparsable badge data yields an empty object, which makes syncBadges
            // treat every badge as not yet earned.
            return new JSONObject(this.prefs.getString("badges", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // ===== Server sync =====

    /**
     * Uploads the progress summary when it changed since the last upload ("sync_dirty") and the
     * player has a games-server session; the flag is cleared when the upload starts and set again if it fails.
     */
    public void syncProgress(Context context) {
        Context app = context.getApplicationContext();
        if (!this.prefs.getBoolean("sync_dirty", false) || !Leaderboard.isOnlineEnabled(app)
                || Leaderboard.prefs(app).getString("token", null) == null) {
            return;
        }
        SharedPreferences p = this.prefs;
        p.edit().putBoolean("sync_dirty", false).apply();
        Leaderboard.runAsync(result -> {
            if (result instanceof Exception) p.edit().putBoolean("sync_dirty", true).apply();
        }, () -> Leaderboard.request(app, "POST", "/progress", new JSONObject()
                .put("xp", p.getInt("xp", 0)).put("level", getLevel()).put("streak", p.getInt("streak", 0))
                .put("best_streak", p.getInt("best_streak", 0)).put("games", p.getInt("games", 0))
                .put("badges", getBadges())));
    }

    /**
     * Sends the streak passes queued in "pass_pending" to the server; once granted the sent passes
     * leave the queue, their time goes to the pass wallet ("pro_pass_wallet") and listener gets the number
     * granted. Pro players need no pass: their queue is dropped.
     */
    public void checkPendingPasses(Activity host, Callback listener) {
        JSONArray pending = getPendingPasses();
        if (pending.length() <= 0) return;
        if (PremiumStatus.isActive(host)) {
            this.prefs.edit().remove("pass_pending").apply();
            return;
        }
        Context app = host.getApplicationContext();
        if (!Leaderboard.isOnlineEnabled(app) || Leaderboard.prefs(app).getString("token", null) == null) return;
        SharedPreferences p = this.prefs;
        Leaderboard.runAsync(result -> {
            if (result instanceof Exception) return;
            // Only the passes sent here leave the queue; ones queued meanwhile stay for the next check.
            List<String> sent = new ArrayList<>();
            for (int i = 0; i < pending.length(); i++) sent.add(String.valueOf(pending.opt(i)));
            JSONArray queued = getPendingPasses();
            JSONArray rest = new JSONArray();
            for (int i = 0; i < queued.length(); i++) {
                if (!sent.remove(String.valueOf(queued.opt(i)))) rest.put(queued.opt(i));
            }
            p.edit().putString("pass_pending", rest.toString()).apply();
            // The granted time waits in the pass wallet until the player starts it from the hub.
            long granted = 0L;
            for (int i = 0; i < pending.length(); i++) {
                JSONObject pass = pending.optJSONObject(i);
                if (pass != null) granted += pass.optLong("ms");
            }
            SharedPreferences wallet = Prefs.of(app);
            wallet.edit().putLong("pro_pass_wallet", wallet.getLong("pro_pass_wallet", 0L) + granted).apply();
            listener.accept(pending.length());
        }, () -> Leaderboard.request(app, "POST", "/passes", new JSONObject().put("passes", pending)));
    }
}
