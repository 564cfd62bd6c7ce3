/*
 * Runs one of the leaderboard server calls chosen by taskType and turns the JSON reply into lists
 * or objects; the same field also picks which search, voice or lens screen launchGoogleApp opens.
 * run returns the parsed value directly and lets I/O, key, algorithm, JSON and ApiException
 * failures propagate to its caller. As a completion listener, onComplete stores a fetched games
 * list in GameCache, writes it to preferences as JSON and then runs every callback that was
 * waiting on that load.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The games server's read tasks; taskType picks the branch in run (and launchGoogleApp opens the
 * search widget's Google app, voice search or Lens by it); as a ProfileResultListener it keeps the
 * games list (kind 1) in GameCache.
 */
public final class ApiTask implements RemoteTask, ProfileResultListener {

    /**
     * Selects the branch in both run and launchGoogleApp; the two switches handle different
     * values, and any value a switch does not list falls into its default branch.
     */
    public final byte taskType;
    /**
     * Used for requests, preferences, activity starts and toasts; it may be a non-Activity
     * context, which is why every launch intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context context;

    public ApiTask(Context context, byte taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    /**
     * The concrete type of the returned Object depends on taskType, so the caller must cast it to
     * match the branch it asked for.
     */
    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        Context cx = context;
        switch (taskType) {
            case 0: {
                // /challenges/me → List<ChallengeParser>
                org.json.JSONObject resp = Leaderboard.request(cx, "GET", "/challenges/me", null);
                ArrayList<ChallengeParser> out = new ArrayList<ChallengeParser>();
                org.json.JSONArray items = resp.optJSONArray("challenges");
                // A reply without a "challenges" array yields an empty list rather than an error.
                if (items == null) return out;
                for (int c = 0; c < items.length(); c++) {
                    org.json.JSONObject o = items.optJSONObject(c);
                    // Entries that are not JSON objects are skipped instead of failing the whole
                    // list.
                    if (o != null) out.add(ChallengeParser.parse(o));
                }
                return out;
            }
            case 7: {
                // delete account → Boolean
                if (Leaderboard.prefs(cx).getString("token", null) != null) {
                    try {
                        Leaderboard.request(cx, "DELETE", "/players/me", null);
                    } catch (ApiException ex) {
                        // A player that is already gone or a token the server rejects counts as
                        // deleted; any other error code is rethrown before the preferences are
                        // cleared, so local data survives a real failure.
                        if (!"player_not_found".equals(ex.code) && !"invalid_token".equals(ex.code)) throw ex;
                    }
                }
                // clear() drops every entry of the "leaderboard" preferences file, not just the
                // token.
                cx.getApplicationContext().getSharedPreferences("leaderboard", 0).edit().clear().apply();
                return Boolean.TRUE;
            }
            case 8: {
                // /avatars → String[]{id, url}
                JSONObject resp = Leaderboard.requestObject(cx, "GET", "/avatars", null, false);
                ArrayList<String[]> out = new ArrayList<String[]>();
                JSONArray arr = resp.optJSONArray("avatars");
                if (arr == null) return out;
                for (int c = 0; c < arr.length(); c++) {
                    // getJSONObject throws JSONException on a non-object entry, aborting the whole
                    // list, unlike case 0 which skips such entries; optString gives "" for a
                    // missing id or url.
                    JSONObject o = arr.getJSONObject(c);
                    out.add(new String[]{o.optString("id"), o.optString("url")});
                }
                return out;
            }
            case 9: {
                // /players/me → player
                JSONObject resp = Leaderboard.request(cx, "GET", "/players/me", null);
                // Throws JSONException if the reply has no "player" object.
                return Leaderboard.parsePlayer(cx, resp.getJSONObject("player"));
            }
            case 11: {
                // clear avatar → player
                JSONObject resp = Leaderboard.request(cx, "PUT", "/players/me/avatar",
                        new JSONObject().put("clear", true));
                return Leaderboard.parsePlayer(cx, resp.getJSONObject("player"));
            }
            case 1: {
                // /games → List<GameEntry>
                return Leaderboard.parseGames(Leaderboard.requestObject(cx, "GET", "/games", null, false));
            }
            case 4: {
                // /daily → DailyChallenge to play
                JSONObject resp = Leaderboard.request(cx, "GET", "/daily", null);
                DailyChallenge d = new DailyChallenge();
                d.date = resp.optString("date");
                d.gameKey = resp.optString("game_key");
                d.endsAt = Leaderboard.readTime("ends_at", resp);
                d.serverTime = Leaderboard.readTime("server_time", resp);
                // optString returns "" for a missing game_key, so a reply without a game is
                // reported as ApiException "internal_error" instead of returning an unplayable
                // challenge.
                if (d.gameKey.isEmpty()) throw new ApiException("internal_error");
                return d;
            }
            case 5: {
                // /popular?days=7 → List<String> gameKeys
                JSONObject resp = Leaderboard.request(cx, "GET", "/popular?days=7", null);
                ArrayList<String> out = new ArrayList<String>();
                JSONArray arr = resp.optJSONArray("games");
                if (arr == null) return out;
                // Every entry must be an object (getJSONObject throws otherwise); a missing "key"
                // adds "".
                for (int c = 0; c < arr.length(); c++) out.add(arr.getJSONObject(c).optString("key"));
                return out;
            }
            case 6: {
                // /players/me/events → List<EventRecord> (empty without a token)
                ArrayList<EventRecord> out = new ArrayList<EventRecord>();
                // Without a stored token the list comes back empty and no request is made.
                if (Leaderboard.prefs(cx).getString("token", null) == null) return out;
                JSONObject resp = Leaderboard.request(cx, "GET", "/players/me/events", null);
                JSONArray arr = resp.optJSONArray("events");
                if (arr == null) return out;
                for (int c = 0; c < arr.length(); c++) {
                    JSONObject e = arr.getJSONObject(c);
                    EventRecord r = new EventRecord();
                    r.id = e.optString("event_id");
                    e.optString("game_key");
                    e.optInt("rank");
                    r.active = e.optBoolean("badge_earned");
                    out.add(r);
                }
                return out;
            }
            case 10: {
                // /events → List<ActiveEvent> (filtered + localized)
                String url = Leaderboard.isTestMode(cx) ? "/events?test=1" : "/events";
                JSONObject resp = Leaderboard.requestObject(cx, "GET", url, null, false);
                ArrayList<ActiveEvent> out = new ArrayList<ActiveEvent>();
                JSONArray arr = resp.optJSONArray("active");
                String lang = java.util.Locale.getDefault().getLanguage();
                long now = System.currentTimeMillis();
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    JSONObject e = arr.getJSONObject(i);
                    ActiveEvent ev = new ActiveEvent();
                    ev.id = e.optString("id");
                    JSONObject titles = e.optJSONObject("titles");
                    // Picks the title for the device language, else the plain "title": with titles
                    // {"de":"Sommer"} a German locale gets "Sommer" and a French one falls back.
                    ev.title = titles != null && titles.has(lang) ? titles.optString(lang) : e.optString("title");
                    JSONObject subs = e.optJSONObject("subtitles");
                    ev.description = subs != null && subs.has(lang) ? subs.optString(lang) : e.optString("subtitle");
                    JSONArray keys = e.optJSONArray("game_keys");
                    for (int k = 0; keys != null && k < keys.length(); k++) ev.ids.add(keys.optString(k));
                    ev.startTime = Leaderboard.readTime("starts_at", e);
                    ev.endTime = Leaderboard.readTime("ends_at", e);
                    JSONObject badge = e.optJSONObject("badge");
                    if (badge != null) {
                        badge.optString("id");
                        ev.badge = badge.optString("name");
                        Leaderboard.readImageUrl("image_url", badge);
                    }
                    // Events with no id or with no game keys are dropped.
                    if (ev.id.isEmpty() || ev.ids.isEmpty()) continue;
                    // An endTime of 0 means no end; otherwise an event that ended at or before now
                    // is dropped, e.g. endTime 1000 with now 2000.
                    if (ev.endTime != 0 && ev.endTime <= now) continue;
                    out.add(ev);
                }
                return out;
            }
            default: {
                // /matches/me → List<Match>
                JSONObject resp = MatchApiClient.request(cx, "GET", "/matches/me", null);
                List<MatchParser> out = new ArrayList<MatchParser>();
                JSONArray items = resp.optJSONArray("matches");
                if (items == null) return out;
                for (int c = 0; c < items.length(); c++) {
                    JSONObject o = items.optJSONObject(c);
                    if (o != null) out.add(MatchParser.parse(o));
                }
                return out;
            }
        }
    }

    /**
     * options is passed to every startActivity call; failures end in a toast rather than an
     * exception.
     */
    public void launchGoogleApp(Bundle options) {
        Context cx = context;
        switch (taskType) {
            case 13:
                try {
                    // getLaunchIntentForPackage returns null when the package is absent or has no
                    // launcher entry; that case and any thrown exception both show the same short
                    // toast.
                    Intent gIntent = cx.getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox");
                    if (gIntent != null) {
                        // NEW_TASK is required when starting an activity from a non-Activity
                        // context; RESET_TASK_IF_NEEDED resets the target's task if it is brought
                        // to the front.
                        gIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        gIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        cx.startActivity(gIntent, options);
                    } else {
                        ToastMaker.makeText(cx, R.string.google_app_needed, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e2) {
                    ToastMaker.makeText(cx, R.string.google_app_needed, Toast.LENGTH_SHORT).show();
                }
                break;
            case 14:
                // Google Voice - launch speech recognizer directly
                try {
                    // Each later attempt runs only if startActivity on the previous one threw, for
                    // example when no activity handles the intent; after four failures a long
                    // toast is shown.
                    Intent gvIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    gvIntent.setPackage("com.google.android.googlequicksearchbox");
                    gvIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    gvIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, cx.getString(R.string.speak_now));
                    gvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cx.startActivity(gvIntent, options);
                } catch (Exception e) {
                    try {
                        // Try Google voice search activity directly
                        Intent va = new Intent(Intent.ACTION_MAIN);
                        va.setClassName("com.google.android.googlequicksearchbox",
                                "com.google.android.googlequicksearchbox.VoiceSearchActivity");
                        va.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        cx.startActivity(va, options);
                    } catch (Exception e2) {
                        try {
                            // Try the voice web search action
                            Intent ws = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
                            ws.setPackage("com.google.android.googlequicksearchbox");
                            ws.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            cx.startActivity(ws, options);
                        } catch (Exception e3) {
                            try {
                                // Last resort: just open Google app
                                Intent g = new Intent(Intent.ACTION_MAIN);
                                g.setPackage("com.google.android.googlequicksearchbox");
                                g.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                cx.startActivity(g, options);
                            } catch (Exception e4) {
                                ToastMaker.makeText(cx, R.string.google_app_needed_voice, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
                break;
            default:
                // Google Lens - standalone app, else the Google app's lens activity
                try {
                    // If the standalone lens app is not installed, an explicit component in the
                    // search app is tried; if that is missing too, startActivity throws and the
                    // toast appears.
                    Intent lensIntent = cx.getPackageManager().getLaunchIntentForPackage("com.google.ar.lens");
                    if (lensIntent == null) {
                        // Fallback: open the lens activity inside the Google app
                        lensIntent = new Intent();
                        lensIntent.setClassName("com.google.android.googlequicksearchbox",
                                "com.google.android.apps.search.lens.LensActivity");
                    }
                    lensIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cx.startActivity(lensIntent, options);
                } catch (Exception e) {
                    ToastMaker.makeText(cx, R.string.google_lens_not_available, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // The first commit's OnRequestFinishedCallback.onRequestFinished(DataResult): the games list's outcome.
    @Override
    public void onComplete(MatchResult result) {
        Context cx = context;
        GameCache.loading = false;
        // On failure or a null value the cache and preferences stay as they were, yet loading is
        // still cleared and the callbacks still run, so waiters must check GameCache.games
        // themselves.
        if (result.isSuccess() && result.value != null) {
            // Unchecked: assumes the value is the List of GameEntry produced by run's case 1.
            GameCache.games = (List) result.value;
            GameCache.fetchedAt = System.currentTimeMillis();
            try {
                JSONArray arr = new JSONArray();
                for (GameEntry r : (List<GameEntry>) GameCache.games) {
                    JSONArray settings = new JSONArray();
                    for (Object s : r.settings) settings.put((String) s);
                    // Persisted shape is {"games":[{"game","rule","settings","bounds"}]}, with a
                    // null bounds written as an empty object.
                    arr.put(new JSONObject()
                        .put("game", r.key)
                        .put("rule", r.rule)
                        .put("settings", settings)
                        .put("bounds", r.bounds == null ? new JSONObject() : r.bounds));
                }
                GameCache.prefs(cx).edit()
                    .putString("games_json", new JSONObject().put("games", arr).toString())
                    .putLong("games_at", GameCache.fetchedAt)
                    .apply();
            } catch (JSONException ignored) {
            }
        }
        // Iterating a snapshot means callbacks registered while these run stay queued for the next
        // completion instead of running now or breaking the loop.
        ArrayList<Runnable> cbs = new ArrayList<>(GameCache.pendingCallbacks);
        GameCache.pendingCallbacks.clear();
        for (Runnable cb : cbs) cb.run();
    }

}
