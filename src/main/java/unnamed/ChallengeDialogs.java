package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import org.json.JSONObject;

/**
 * A friend-challenge run in GameActivity (also ChallengeLauncher). Earlier attempts are summed in
 * prefs "challenges" under "attempt_<id>" ("elapsedMs,moves,score"); when the round ends the
 * result is sent to the server once and the challenge is marked "done_<id>".
 */
public final class ChallengeDialogs {
    public final GameActivity activity;
    public final GameView game;
    public final GameType gameType;
    public final String challengeId;
    public final String rule;
    public final String settings;
    public boolean finished;
    public long elapsedMs;
    public int moves;

    public ChallengeDialogs(GameActivity activity, GameView game, GameType gameType, String challengeId,
            String rule, String settings) {
        this.activity = activity;
        this.game = game;
        this.gameType = gameType;
        this.challengeId = challengeId;
        this.rule = rule;
        this.settings = settings;
        SharedPreferences p = prefs();
        finished = p.getBoolean("done_" + challengeId, false);
        String[] parts = p.getString("attempt_" + challengeId, "").split(",");
        if (parts.length == 3) {
            try {
                elapsedMs = Long.parseLong(parts[0]);
                moves = Integer.parseInt(parts[1]);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * A tapped challenge: a sheet with its game, mode and sender whose Play now starts the game on
     * the challenge's seed, settings and rule (playNow starts it without the sheet).
     */
    public static void show(Activity activity, ChallengeParser challenge, boolean playNow) {
        GameType game = GameType.find(activity, challenge.game);
        if (game == null) return;
        Intent play = new Intent(activity, GameActivity.class).putExtra("game", game.name())
                .putExtra("challenge_id", challenge.id).putExtra("challenge_seed", challenge.seed)
                .putExtra("challenge_settings", challenge.settings).putExtra("challenge_rule", challenge.rule);
        if (playNow) {
            activity.startActivity(play);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.chl_mode, Challenges.describeMode(activity, game, challenge.settings)))
                .setMessage(activity.getString(R.string.chl_from, challenge.from))
                .setPositiveButton(R.string.chl_play_now, (dialog, which) -> activity.startActivity(play))
                .setNegativeButton(R.string.chl_later, null)
                .show();
    }

    /**
     * The new-challenge sheet when the challenge could not be made: the message, the sheet's other
     * actions (views) again, the code in use (fallbackCode) when there is one, and close.
     */
    public static void showError(GameActivity activity, GameType game, DialogHost sheet, java.util.ArrayList actions,
            String fallbackCode, String message) {
        sheet.showHeader(DialogHost.ACCENT_COLORS, R.string.online_error_title);
        sheet.body.addView(sheet.makeText(message));
        if (fallbackCode != null) sheet.body.addView(sheet.makeText(fallbackCode));
        for (Object action : actions) sheet.body.addView((android.view.View) action, sheet.marginTop(10));
        sheet.addCancel();
        sheet.open();
    }

    public SharedPreferences prefs() {
        return activity.getApplicationContext().getSharedPreferences("challenges", GameActivity.MODE_PRIVATE);
    }

    /** Called on every score change; over = the round ended, which sends the result once. */
    public void notifyState(boolean over) {
        if (!over || finished) return;
        GameState state = game.getControls();
        if (state == null) return;
        finished = true;
        long time = elapsedMs + Math.max(0L, state.elapsedMs);
        int allMoves = moves + Math.max(0, state.moves);
        long score = Math.max(0L, state.score);
        prefs().edit().putBoolean("done_" + challengeId, true).remove("attempt_" + challengeId).apply();
        android.content.Context app = activity.getApplicationContext();
        JSONObject result;
        try {
            result = new JSONObject().put("time_ms", time).put("moves", allMoves).put("score", score).put("solved", state.finished);
        } catch (org.json.JSONException e) {
            return;
        }
        String[] parts = {gameType.name(), rule == null ? "" : rule, settings == null ? "" : settings};
        GameCache.prefs(app).edit().putString("meta_" + challengeId, String.join("|", parts)).apply();
        // A result that cannot be delivered now waits as "pending_<id>" for the challenges list's sync.
        SharedPreferences challenges = prefs();
        GameCache.schedule(app, new SubmitTask(app, gameType, parts, challengeId, result, (status, error) -> {
            if (status == null) challenges.edit().putString("pending_" + challengeId, result.toString()).apply();
        }, null));
    }
}
