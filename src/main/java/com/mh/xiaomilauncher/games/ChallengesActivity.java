/*
 * Builds the challenges screen in code: a cancel button, a title, a code field with its join
 * button, and a scrolling list of challenge rows. The list is first drawn from
 * Challenges.list(this) and later replaced by server results in reloadChallenges, which also saves
 * them in the challenges prefs; joinWithCode posts the code to the server and reloads on success.
 * While resumed, pollingActive is true and pollRunnable is posted with a 10 second delay; onPause
 * clears the flag and removes it. Server calls go through Leaderboard.runAsync, and each callback
 * here returns early once the activity is finishing.
 */
package com.mh.xiaomilauncher.games;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.ChallengeParser;
import unnamed.Challenges;
import unnamed.ChallengesRunnable;
import unnamed.ClickActionListener;
import unnamed.GameType;
import unnamed.GameUi;
import unnamed.Leaderboard;
import unnamed.SwitchClickListener;

/**
 * The friend challenges: the ones this player has joined, from the games server, and a field to
 * join one by its 6-character code. Extra "join" = open with the code field focused.
 */
public final class ChallengesActivity extends BaseActivity {
    public static int challengeLimit;
    public EditText codeInput;
    public LinearLayout rows;
    public boolean pollingActive;
    /**
     * Rebuilt together by showChallenges: challenges in list order, and challengeViews mapping
     * each challenge id to its row, where a repeated id keeps only its last row.
     */
    public final List<ChallengeParser> challenges = new ArrayList<>();
    public final Map<String, View> challengeViews = new HashMap<>();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable pollRunnable = new ChallengesRunnable(this, (byte) 2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = GameUi.dp(16, this);
        column.setPadding(pad, pad, pad, pad);
        TextView back = GameUi.secondaryButton(this, getString(android.R.string.cancel));
        back.setOnClickListener(new SwitchClickListener(this, (byte) 3));
        column.addView(back);
        TextView title = GameUi.label(this, 22, R.color.tg_text_primary, true);
        title.setText(R.string.chl_title);
        column.addView(title);
        TextView codeTitle = GameUi.label(this, 14, R.color.tg_text_secondary, false);
        codeTitle.setText(R.string.chl_code_title);
        column.addView(codeTitle);
        codeInput = new EditText(this);
        codeInput.setHint(R.string.chl_code_hint);
        // AllCaps upper-cases the code in the field; joinWithCode upper-cases it again while
        // building the request path.
        codeInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        codeInput.setSingleLine(true);
        column.addView(codeInput);
        TextView join = GameUi.primaryButton(this, getString(R.string.chl_join_button));
        join.setContentDescription(getString(R.string.chl_join));
        join.setOnClickListener(new SwitchClickListener(new ChallengesRunnable(this, (byte) 3), (byte) 2));
        column.addView(join);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        // Height 0 with weight 1 lets the scroll view take all height left under the controls.
        column.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(column);
        // Shows the list Challenges.list returns straight away, before any server reply.
        showChallenges(Challenges.list(this));
        if (getIntent().getBooleanExtra("join", false)) {
            codeInput.requestFocus();
            // Posted to codeInput so that it runs from the field's message queue, after the focus
            // request.
            codeInput.post(new ChallengesRunnable(this, (byte) 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pollingActive = true;
        // Removing first means a pending poll from before is dropped and only the new delayed one
        // stays queued.
        handler.removeCallbacks(pollRunnable);
        // An immediate run, posted apart from the delayed poll.
        handler.post(new ChallengesRunnable(this, (byte) 0));
        handler.postDelayed(pollRunnable, 10000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        pollingActive = false;
        handler.removeCallbacks(pollRunnable);
    }

    /** Fetches the challenges this player has joined, keeps them in prefs "challenges" and lists them. */
    public void reloadChallenges() {
        Context app = getApplicationContext();
        // With online play off nothing is fetched and the list already shown stays.
        if (!Leaderboard.isOnlineEnabled(app)) return;
        Leaderboard.runAsync(result -> {
            // Results that are not a JSONObject, such as an exception, are dropped silently here,
            // unlike in joinWithCode.
            if (isFinishing() || !(result instanceof JSONObject)) return;
            JSONArray list = ((JSONObject) result).optJSONArray("challenges");
            if (list == null) return;
            // The raw array is saved under key list before it is shown.
            app.getSharedPreferences("challenges", Context.MODE_PRIVATE).edit().putString("list", list.toString()).apply();
            showChallenges(list);
        }, () -> Leaderboard.request(app, "GET", "/challenges", null));
    }

    /** Joins the challenge of this code; an unknown code is refused with a toast. */
    public void joinWithCode(String code) {
        Context app = getApplicationContext();
        Leaderboard.runAsync(result -> {
            if (isFinishing()) return;
            if (result instanceof Exception) {
                // Exceptions other than ApiException count as network; not_found gets its own
                // unknown-code message, and every other code goes through
                // LeaderboardActivity.errorMessage.
                String error = result instanceof ApiException ? ((ApiException) result).code : "network";
                Toast.makeText(this, "not_found".equals(error) ? getString(R.string.chl_code_unknown)
                        : LeaderboardActivity.errorMessage(this, error), Toast.LENGTH_SHORT).show();
                return;
            }
            // On success the field is cleared and the whole list refetched, so the joined
            // challenge appears from the server's copy.
            codeInput.setText("");
            reloadChallenges();
        }, () -> Leaderboard.request(app, "POST", "/challenges/" + code.toUpperCase() + "/join", null));
    }

    private void showChallenges(JSONArray list) {
        // All three are cleared together so that rows, challenges and challengeViews stay in step.
        rows.removeAllViews();
        challenges.clear();
        challengeViews.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            // Entries that are not objects are skipped, so an index in challenges can differ from
            // the same entry's index in the array.
            if (json == null) continue;
            ChallengeParser challenge = ChallengeParser.parse(json);
            GameType game = GameType.find(this, challenge.game);
            TextView row = GameUi.label(this, 16, R.color.tg_text_primary, false);
            // A known game shows describeMode's text, called with a null third argument, and an
            // unknown one its raw game value, followed by three spaces and the sender.
            row.setText((game != null ? Challenges.describeMode(this, game, null) : challenge.game) + "   " + challenge.from);
            int p = GameUi.dp(8, this);
            row.setPadding(0, p, 0, p);
            row.setOnClickListener(new ClickActionListener(this, challenge, (byte) 6));
            rows.addView(row);
            challenges.add(challenge);
            challengeViews.put(challenge.id, row);
        }
    }
}
