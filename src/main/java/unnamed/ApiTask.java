package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The games server's read tasks; taskType picks the branch in run. The other callbacks and kinds of
 * this class wait in ApiTaskPending.
 */
public final class ApiTask implements RemoteTask {

    public final byte taskType;
    public final Context context;

    public ApiTask(Context context, byte taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        Context cx = context;
        switch (taskType) {
            case 0: {
                // /challenges/me → List<ChallengeParser>
                org.json.JSONObject resp = Leaderboard.request(cx, "GET", "/challenges/me", null);
                ArrayList<ChallengeParser> out = new ArrayList<ChallengeParser>();
                org.json.JSONArray items = resp.optJSONArray("challenges");
                // A missing array yields an empty list rather than an error, and null elements are
                // skipped.
                if (items == null) return out;
                for (int c = 0; c < items.length(); c++) {
                    org.json.JSONObject o = items.optJSONObject(c);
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
                        // These two codes mean the account or token is already gone. They are
                        // treated as success so that local data is still cleared; other codes
                        // propagate and leave the prefs untouched.
                        if (!"player_not_found".equals(ex.code) && !"invalid_token".equals(ex.code)) throw ex;
                    }
                }
                // Cleared even when no token was stored.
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
                    JSONObject o = arr.getJSONObject(c);
                    out.add(new String[]{o.optString("id"), o.optString("url")});
                }
                return out;
            }
            case 9: {
                // /players/me → player
                JSONObject resp = Leaderboard.request(cx, "GET", "/players/me", null);
                return Leaderboard.parsePlayer(cx, resp.getJSONObject("player"));
            }
            case 11: {
                // clear avatar → player
                JSONObject resp = Leaderboard.request(cx, "PUT", "/players/me/avatar",
                        new JSONObject().put("clear", true));
                return Leaderboard.parsePlayer(cx, resp.getJSONObject("player"));
            }
            case 4: {
                // /daily → DailyChallenge to play
                JSONObject resp = Leaderboard.request(cx, "GET", "/daily", null);
                DailyChallenge d = new DailyChallenge();
                d.date = resp.optString("date");
                d.gameKey = resp.optString("game_key");
                d.endsAt = Leaderboard.readTime("ends_at", resp);
                d.serverTime = Leaderboard.readTime("server_time", resp);
                // optString returns "" for a missing game_key, so an absent key is reported as
                // internal_error.
                if (d.gameKey.isEmpty()) throw new ApiException("internal_error");
                return d;
            }
            case 5: {
                // /popular?days=7 → List<String> gameKeys
                JSONObject resp = Leaderboard.request(cx, "GET", "/popular?days=7", null);
                ArrayList<String> out = new ArrayList<String>();
                JSONArray arr = resp.optJSONArray("games");
                if (arr == null) return out;
                // getJSONObject throws JSONException for an element that is not an object. A
                // missing "key" adds "".
                for (int c = 0; c < arr.length(); c++) out.add(arr.getJSONObject(c).optString("key"));
                return out;
            }
            case 6: {
                // /players/me/events → List<EventRecord> (empty without a token)
                ArrayList<EventRecord> out = new ArrayList<EventRecord>();
                // Without a stored token no request is made and the list is empty.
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
                    // Uses the title for the default locale's language code if present, else the
                    // plain title. Subtitles follow the same rule.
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
                    // Events with no id or no game keys are dropped.
                    if (ev.id.isEmpty() || ev.ids.isEmpty()) continue;
                    // endsAt 0 means no end. Otherwise an event whose end is at or before now is
                    // dropped.
                    if (ev.endTime != 0 && ev.endTime <= now) continue;
                    out.add(ev);
                }
                return out;
            }
            // Every taskType not listed above lands here (kinds 1, 7 to 9 and 11 wait in ApiTaskPending).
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
}
