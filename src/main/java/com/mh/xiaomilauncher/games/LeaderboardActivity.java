/*
 * Shows one game's leaderboard: a row of period tabs, a status line, and a scrolling list of score
 * rows. onCreate reads the extras, closes at once when no game is given, defaults the period to
 * ALL, and offers an EVENT tab only when an event id was passed. Each tab calls load, which clears
 * the list, sends GET /scores for that period, and fills the rows when the answer arrives; loadSeq
 * lets only the latest request's answer land. errorMessage is static and ChallengesActivity uses
 * it too.
 */
package com.mh.xiaomilauncher.games;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.GameUi;
import unnamed.Leaderboard;

/**
 * One game's leaderboard from the games server. Extras: "game" (GameType name), "period" (DAY,
 * EVENT or ALL, the first tab shown) and "event" (the event id, for EVENT).
 */
public final class LeaderboardActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public String game;
    public String event;
    public String period;
    public LinearLayout rows;
    public TextView statusText;
    /**
     * Raised by each load; a reply carrying an older number comes from an earlier tap and is
     * dropped.
     */
    private int loadSeq;

    /** The text for a games-server error code ("network" when the server was not reached). */
    public static String errorMessage(Context context, String code) {
        // A null code is treated like network, so an error without a code still gets a message.
        return "network".equals(code) || code == null ? context.getString(R.string.lb_error_network)
                : context.getString(R.string.lb_error_server, code);
    }

    /** The games server keeps no photos: every avatar is the plain placeholder. */
    public static void loadAvatar(ImageView view, String url, int sizeDp) {
        view.setImageResource(R.drawable.ic_leaderboard);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = getIntent().getStringExtra("game");
        event = getIntent().getStringExtra("event");
        period = getIntent().getStringExtra("period");
        if (game == null) {
            finish();
            // finish only schedules the close, so the return is needed to stop building views
            // without a game.
            return;
        }
        if (period == null) period = "ALL";
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = GameUi.dp(16, this);
        column.setPadding(pad, pad, pad, pad);
        TextView title = GameUi.label(this, 22, R.color.tg_text_primary, true);
        title.setText(R.string.lb_title);
        column.addView(title);
        LinearLayout tabs = new LinearLayout(this);
        // Without an event id only two tabs are made, DAY and ALL, and EVENT cannot be picked from
        // a tab.
        String[] periods = event != null ? new String[]{"DAY", "EVENT", "ALL"} : new String[]{"DAY", "ALL"};
        for (String p : periods) {
            TextView tab = GameUi.secondaryButton(this, getString("DAY".equals(p) ? R.string.lb_period_day
                    : "EVENT".equals(p) ? R.string.lb_period_event : R.string.lb_period_all));
            // Each tab captures its own loop value p, so tapping it loads that period.
            tab.setOnClickListener(v -> load(p));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1f);
            // With pad at 16dp the tabs get 4dp side margins and 8dp top and bottom margins.
            lp.setMargins(pad / 4, pad / 2, pad / 4, pad / 2);
            tabs.addView(tab, lp);
        }
        column.addView(tabs);
        statusText = GameUi.label(this, 14, R.color.tg_text_primary, false);
        column.addView(statusText);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        column.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(column);
        load(period);
    }

    /** Loads the board of one period; rows are "rank. name  score". */
    public void load(String newPeriod) {
        period = newPeriod;
        // Incremented before the request so that the callback can compare its own number against
        // the latest.
        int seq = ++loadSeq;
        rows.removeAllViews();
        statusText.setText("");
        Context app = getApplicationContext();
        // For example game X, period EVENT and event e1 give /scores?game=X&period=EVENT&event=e1;
        // for DAY or ALL the event part is left off.
        String query = "/scores?game=" + game + "&period=" + newPeriod + ("EVENT".equals(newPeriod) && event != null ? "&event=" + event : "");
        Leaderboard.runAsync(result -> {
            // Drops replies that arrive while finishing or after a newer load has started; the
            // period check covers the same case a second way.
            if (isFinishing() || seq != loadSeq || !newPeriod.equals(period)) return;
            if (result instanceof Exception) {
                statusText.setText(errorMessage(this, result instanceof ApiException ? ((ApiException) result).code : "network"));
                return;
            }
            JSONArray scores = ((JSONObject) result).optJSONArray("scores");
            // A missing or empty scores array shows lb_empty; otherwise the status line is
            // cleared.
            statusText.setText(scores == null || scores.length() == 0 ? getString(R.string.lb_empty) : "");
            for (int i = 0; scores != null && i < scores.length(); i++) {
                JSONObject s = scores.optJSONObject(i);
                // The player's own entry, flagged me, gets the same emphasised style that titles
                // use.
                TextView row = GameUi.label(this, 16, R.color.tg_text_primary, s.optBoolean("me"));
                // For example rank 3, name N and score 1200 give the text "3. N   1200".
                row.setText(s.optInt("rank") + ". " + s.optString("name") + "   " + s.optLong("score"));
                row.setGravity(Gravity.START);
                int p = GameUi.dp(8, this);
                row.setPadding(0, p, 0, p);
                rows.addView(row);
            }
        }, () -> Leaderboard.request(app, "GET", query, null));
    }
}
