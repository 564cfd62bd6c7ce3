/*
 * Runs multiple-choice quiz rounds on a tool page, drawing one of three screens (setup, question,
 * result) from the playing, over and picked fields each time render() rebuilds the container.
 * Every state change goes through saveState() into the "app_trivia" preferences, and the
 * constructor reads it back, so an unfinished round or its result survives the view being
 * recreated. fetchRound() asks the server for ten questions and onRound() starts the round; when
 * the reply has no question list, onRound draws one from a per-language offline pool that onPool()
 * refreshes at most once a day. Answers and the final result play tones built in onShow(), and the
 * back callback is enabled only while a round or its result is on screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TriviaView extends ToolPage {

    /**
     * The empty first entry means any level: it gets the any-level label, and fetchRound and
     * offlineRound add no difficulty filter while level is empty.
     */
    public static final String[] DIFFICULTIES = {"", "easy", "medium", "hard"};

    public final SharedPreferences prefs;
    public final OnBackPressedCallback controls;
    public final Random random = new Random();
    public final AudioPlaybackTask synth = new AudioPlaybackTask();
    public final String lang;

    /**
     * Empty means all categories; also names the best-score key through bestKey().
     */
    public String category;
    public String level;
    /**
     * Null until onCategories receives a list; a reply without a list keeps the previous one.
     */
    public JSONArray categories;
    /**
     * Set while a round request is pending; it blocks a second fetchRound and swaps the start
     * button for a spinner.
     */
    public boolean loading;
    /**
     * True when the current round came from the offline pool, which adds the offline banner to
     * each question.
     */
    public boolean offline;
    /**
     * A string resource id shown as the setup error, or 0 for none; it also picks the hint text.
     */
    public int errorCode;
    /**
     * Set on the first detach and not cleared here; network replies that arrive afterwards are
     * dropped.
     */
    public boolean detached;

    /**
     * render() checks over before playing, so the result screen wins if both are true.
     */
    public boolean playing;
    public boolean over;
    /**
     * -1 before the category reply, 1 when that reply was null (setup shows the offline notice), 0
     * otherwise.
     */
    public int listMode = -1;
    public int index;
    public int score;
    public JSONArray questions = new JSONArray();
    /**
     * -1 while the current question is unanswered; otherwise the tapped option index, which locks
     * the options and reveals the colours.
     */
    public int picked = -1;
    /**
     * All three stay null until the first onShow(), so answer() and next() check for null before
     * playing.
     */
    public short[] correctTone;
    public short[] wrongTone;
    public short[] winTone;

    public final FrameLayout container;

    public TriviaView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_trivia", Context.MODE_PRIVATE);
        lang = ApiClient.language(activity);
        // Restores the filters and the round position written by saveState().
        category = prefs.getString("category", "");
        level = prefs.getString("level", "");
        playing = prefs.getBoolean("playing", false);
        over = prefs.getBoolean("over", false);
        index = prefs.getInt("index", 0);
        score = prefs.getInt("score", 0);
        picked = prefs.getInt("picked", -1);
        offline = prefs.getBoolean("offline", false);
        try {
            // A corrupt saved round becomes an empty array, which the check below then treats as
            // no round.
            questions = new JSONArray(prefs.getString("round", "[]"));
        } catch (JSONException e) {
            questions = new JSONArray();
        }
        // A restored playing or result state needs a question at index; for example index 3 with
        // only 3 saved questions falls back to setup instead of rendering a missing question.
        if ((playing || over) && (questions.length() == 0
                || index >= questions.length())) {
            playing = false;
            over = false;
        }

        container = new FrameLayout(activity);
        addView(container);
        // Created before render(), which calls controls.setActive on every redraw.
        // Back leaves a round or its result for the setup screen.
        controls = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                leaveRound();
            }
        };
        ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback(((ToolActivity) getContext()),
                controls);
        // The first render happens before categories arrive, so the category row shows only the
        // all-categories chip.
        render();
        listMode = -1;
        // The reply is handled by onCategories, which redraws the setup with the category chips.
        ApiClient.get(getContext(), "trivia/categories?lang=" + lang,
                this::onCategories);
        // Refresh the offline question pool at most once a day.
        if (System.currentTimeMillis() - prefs.getLong("pool_at_" + lang, 0)
                >= 86_400_000L) {
            // With no saved timestamp the stored time reads as 0, so the first run always fetches;
            // 86,400,000 ms is one day.
            String poolUrl = "trivia?lang=" + lang;
            String poolLang = lang;
            ApiClient.get(getContext(), poolUrl,
                    (response, status) -> onPool(response, poolLang));
        }
    }

    // Keeps only questions with text, four options and an answer index in range.
    public static JSONArray filterValid(JSONArray arr) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject q = arr.optJSONObject(i);
            // A question needs non-empty text before its options are checked.
            if (q == null || ApiClient.optText("question", q).isEmpty()) {
                continue;
            }
            JSONArray options = q.optJSONArray("options");
            // A missing answer_index reads as -1 and is rejected; so is 4, since only indexes 0 to
            // 3 address the four options.
            int ansIdx = q.optInt("answer_index", -1);
            if (options == null || options.length() != 4
                    || ansIdx < 0 || ansIdx >= 4) {
                continue;
            }
            out.put(q);
        }
        return out;
    }

    @Override
    public final void onHide() {
        // Stops tone playback while the page is hidden.
        synth.stop();
    }

    @Override
    public final void onShow() {
        AudioPlaybackTask synth = this.synth;
        // Playback is reset on every show, but the tone arrays are built only once from the
        // synth's sample rate.
        synth.reset();
        if (correctTone != null) {
            return;
        }
        int rate = synth.sampleRate;
        correctTone = AudioPlaybackTask.tone(rate,
                new double[]{659, 988}, 0.07, 0.5);
        wrongTone = AudioPlaybackTask.sweep(rate, 240, 190, 0.25, 0.12, 0.45);
        winTone = AudioPlaybackTask.tone(rate,
                new double[]{523, 659, 784, 1047}, 0.10, 0.5);
    }

    public final String bestKey() {
        // One best score per category, shared by every level; the all-categories choice uses
        // "best_" alone.
        return "best_" + category;
    }

    public final void saveState() {
        // The round is stored as its JSON text under "round"; the newBest flag is written
        // separately by next().
        prefs.edit()
                .putString("category", category)
                .putString("level", level)
                .putBoolean("playing", playing)
                .putBoolean("over", over)
                .putInt("index", index)
                .putInt("score", score)
                .putInt("picked", picked)
                .putBoolean("offline", offline)
                .putString("round", questions.toString())
                .apply();
    }

    public final void render() {
        boolean gameLive = playing || over;
        // Back handling is enabled only while a round or result is live; on setup the back press
        // goes to other handlers.
        controls.setEnabled(gameLive);
        // Every redraw discards the old views and builds the chosen screen from the current
        // fields.
        container.removeAllViews();
        if (over) {
            renderResult(container);
        } else if (playing) {
            renderQuestion(container);
        } else {
            renderSetup(container);
        }
    }

    private void renderSetup(FrameLayout root) {
        Context c = getContext();
        ScrollContainer col = LogUtils.scrollPage(root);

        // Shown when the category request got no response at all.
        if (listMode == 1) col.addView(LogUtils.offlineNotice(c));

        col.addView(TextViewFactory.header(c, formatString(new Object[]{}, R.string.ap_trivia_category)));
        ViewGroup catRow = LayoutFactory2.chipRow(col);
        catRow.addView(LogUtils.chip(c, formatString(new Object[]{}, R.string.ap_content_all),
                        category.isEmpty(), v -> selectCategory("")),
                LayoutFactory2.chipParams(c));
        if (categories != null) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject cat = categories.optJSONObject(i);
                if (cat == null) continue;
                // Each chip's click handler captures its own key.
                String key = cat.optString("key");
                catRow.addView(LogUtils.chip(c,
                                ApiClient.optText("name", cat), key.equals(category),
                                v -> selectCategory(key)),
                        LayoutFactory2.chipParams(c));
            }
        }

        col.addView(TextViewFactory.header(c, formatString(new Object[]{}, R.string.ap_trivia_level)));
        ViewGroup lvlRow = LayoutFactory2.chipRow(col);
        // The any-level chip is selected while level is empty, the others when their value equals
        // level.
        for (String diff : DIFFICULTIES) {
            String label = diff.isEmpty()
                    ? formatString(new Object[]{}, R.string.ap_content_any_level)
                    : LogUtils.levelLabel(c, diff);
            lvlRow.addView(LogUtils.chip(c, label, diff.equals(level),
                            v -> selectLevel(diff)),
                    LayoutFactory2.chipParams(c));
        }

        LinearLayout panel = TextViewFactory.card(c);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(dp(16), dp(20), dp(16), dp(16));

        TextView mark = TextViewFactory.text(c, 56, R.color.tg_text_primary, true);
        mark.setText("?");
        mark.setGravity(Gravity.CENTER);
        panel.addView(mark);

        TextView info = TextViewFactory.text(c, 15, R.color.tg_text_secondary, false);
        info.setGravity(Gravity.CENTER);
        // 10 matches the count that fetchRound requests.
        info.setText(formatString(new Object[]{10}, R.string.ap_trivia_info));
        info.setPadding(0, dp(4), 0, dp(4));
        panel.addView(info);

        TextView bestText = TextViewFactory.text(c, 15, R.color.tg_text_primary, true);
        bestText.setGravity(Gravity.CENTER);
        // -1 means this category has no finished round yet, which selects the no-best text.
        int best = prefs.getInt(bestKey(), -1);
        bestText.setText(best < 0
                ? formatString(new Object[]{}, R.string.ap_trivia_no_best)
                : formatString(new Object[]{best, 10}, R.string.ap_trivia_best));
        bestText.setPadding(0, dp(4), 0, dp(14));
        panel.addView(bestText);

        if (loading) {
            panel.addView(LogUtils.spinner(c));
        } else {
            TextView go = LayoutFactory2.button(c, formatString(new Object[]{}, R.string.ap_trivia_start),
                    v -> fetchRound());
            panel.addView(go, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
        col.addView(panel);

        // A failed load gets the failed hint, a load with no usable questions the none hint, and
        // any other error id the empty hint.
        if (errorCode != 0) {
            String what = formatString(new Object[]{}, errorCode);
            int hint = errorCode == R.string.ap_content_failed
                    ? R.string.ap_content_failed_hint
                    : errorCode == R.string.ap_trivia_none
                    ? R.string.ap_trivia_none_hint
                    : R.string.ap_content_empty_hint;
            col.addView(LogUtils.errorCard(c,
                    what, formatString(new Object[]{}, hint),
                    new TaskRunnable4(this, (byte) 18)));
        }

        col.addView(TextViewFactory.note(c,
                formatString(new Object[]{}, R.string.ap_trivia_note)));
    }

    private void renderQuestion(FrameLayout root) {
        Context c = getContext();
        // Not null here: the constructor, onRound and next keep index inside questions while
        // playing.
        JSONObject q = questions.optJSONObject(index);
        // filterValid guaranteed exactly four options, which the loop below relies on.
        JSONArray options = q.optJSONArray("options");
        int answer = q.optInt("answer_index");
        boolean wide = LayoutFactory2.isWide(c);

        ViewGroup page = LogUtils.scrollPage(root);

        if (offline) {
            TextView banner = LogUtils.offlineNotice(c);
            banner.setText(R.string.ap_trivia_offline);
            page.addView(banner);
        }

        TextView progress = TextViewFactory.text(c, 14, R.color.tg_text_secondary, true);
        // For example the first of ten questions with no points yet passes 1, 10 and 0.
        progress.setText(formatString(new Object[]{
                index + 1, questions.length(), score}, R.string.ap_trivia_question));
        progress.setPadding(dp(4), dp(8), 0, dp(4));
        page.addView(progress);

        // Wide screens put the question and answers side by side, narrow ones stack them.
        LinearLayout board = wide
                ? LayoutFactory2.horizontal(c) : LayoutFactory2.vertical(c);
        board.setGravity(Gravity.TOP);
        page.addView(board);

        LinearLayout questionArea = LayoutFactory2.vertical(c);
        questionArea.setBackground(LayoutFactory2.rounded(dp(24),
                c.getColor(R.color.tg_sheet_group)));
        questionArea.setPadding(dp(20), dp(18), dp(20), dp(18));

        TextView kind = TextViewFactory.text(c, 13, R.color.tg_text_secondary, false);
        kind.setText(LogUtils.levelLabel(c,
                ApiClient.optText("difficulty", q)));
        questionArea.addView(kind);

        TextView text = TextViewFactory.text(c, wide ? 20 : 21, R.color.tg_text_primary, true);
        text.setText(ApiClient.optText("question", q));
        text.setPadding(0, dp(6), 0, 0);
        questionArea.addView(text);
        board.addView(questionArea, wide
                ? new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout answers = LayoutFactory2.vertical(c);
        int screenH = getResources().getConfiguration().screenHeightDp;
        // Below 480 dp of screen height the answers get a smaller minimum height and tighter
        // margins so all four fit.
        boolean shortScreen = screenH < 480;

        for (int i = 0; i < 4; i++) {
            TextView ans = TextViewFactory.text(c, 16, R.color.tg_text_primary, true);
            ans.setText(options.optString(i));
            ans.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            ans.setMinHeight(dp(shortScreen ? 48 : 56));
            ans.setPadding(dp(18), dp(10), dp(18), dp(10));

            int bg = c.getColor(R.color.tg_sheet_group);
            // Once answered, the right option turns green and a wrong pick turns red; when the
            // pick was right only the green branch applies.
            if (picked >= 0 && i == answer) {
                ans.setTextColor(Color.WHITE);
                bg = 0xFF43A047;
            } else if (picked >= 0 && i == picked) {
                ans.setTextColor(Color.WHITE);
                bg = 0xFFE53935;
            }
            ans.setBackground(LayoutFactory2.rounded(dp(18), bg));
            // Options take clicks only until one is picked; after that the redraw leaves them
            // without listeners.
            if (picked < 0) {
                final int option = i;
                ans.setOnClickListener(v -> answer(option));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dp(shortScreen ? 3 : 5),
                    0, dp(shortScreen ? 3 : 5));
            answers.addView(ans, lp);
        }

        // The verdict, explanation and next button appear only after an answer.
        if (picked >= 0) {
            boolean correct = picked == answer;
            TextView verdict = TextViewFactory.text(c, 17, R.color.tg_text_primary, true);
            verdict.setText(correct
                    ? R.string.ap_trivia_right : R.string.ap_trivia_wrong);
            verdict.setTextColor(correct ? 0xFF2E7D32 : 0xFFE53935);
            verdict.setPadding(dp(4), dp(10), dp(4), dp(2));
            answers.addView(verdict);

            String why = ApiClient.optText("explanation", q);
            if (!why.isEmpty()) {
                TextView detail = TextViewFactory.text(c, 15, R.color.tg_text_secondary, false);
                detail.setText(why);
                detail.setPadding(dp(4), dp(2), dp(4), dp(8));
                answers.addView(detail);
            }

            // For example index 9 of 10 questions gives 10 >= 10, so the button leads to the
            // result.
            boolean last = index + 1 >= questions.length();
            TextView next = LayoutFactory2.button(c, formatString(new Object[]{},
                            last ? R.string.ap_trivia_see_result
                                    : R.string.ap_content_next),
                    v -> next());
            answers.addView(next, LayoutFactory2.params(c,
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(50), 0, 8, 0, 0));
        }
        // In the wide layout the weights 1 and 1.1 give the answer column slightly more width than
        // the question.
        LinearLayout.LayoutParams answersLp = wide
                ? new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.1f)
                : new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (wide) {
            answersLp.setMarginStart(dp(14));
        } else {
            answersLp.topMargin = dp(10);
        }
        board.addView(answers, answersLp);
    }

    private void renderResult(FrameLayout root) {
        Context c = getContext();
        ScrollContainer page = LogUtils.scrollPage(root);
        LinearLayout panel = TextViewFactory.card(c);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(dp(16), dp(24), dp(16), dp(20));

        TextView got = TextViewFactory.text(c, 48, R.color.tg_text_primary, true);
        got.setGravity(Gravity.CENTER);
        got.setText(score + " / " + questions.length());
        panel.addView(got);

        TextView verdict = TextViewFactory.text(c, 16, R.color.tg_text_secondary, false);
        verdict.setGravity(Gravity.CENTER);
        verdict.setPadding(0, dp(6), 0, dp(16));
        // Reads the flag next() saved, so a result restored later still shows the same verdict;
        // otherwise the stored best is shown, 0 if none.
        boolean newBest = prefs.getBoolean("newBest", false);
        verdict.setText(newBest ? formatString(new Object[]{}, R.string.ap_trivia_new_best)
                : formatString(new Object[]{prefs.getInt(bestKey(), 0)}, R.string.ap_trivia_best_is));
        if (newBest) verdict.setTextColor(0xFF2E7D32);
        panel.addView(verdict);

        LinearLayout row = LayoutFactory2.horizontal(c);
        TextView replay = LayoutFactory2.button(c, formatString(new Object[]{}, R.string.ap_trivia_again),
                v -> fetchRound());
        row.addView(replay, new LinearLayout.LayoutParams(0, dp(50), 1));
        TextView done = LayoutFactory2.outlineButton(c, formatString(new Object[]{}, R.string.ap_trivia_done),
                v -> leaveRound());
        LayoutFactory2.styleSecondary(done);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(50), 1);
        lp.setMarginStart(dp(10));
        row.addView(done, lp);
        panel.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(panel);
    }

    public final void fetchRound() {
        // Ignores taps while a request is pending.
        if (loading) return;
        loading = true;
        errorCode = 0;
        // Redraws at once so the spinner replaces the start button and any old error disappears.
        render();

        StringBuilder apiUrl = new StringBuilder(
                "trivia?lang=").append(lang).append("&count=10");
        // Category and difficulty parameters are added only for non-empty filters and go through
        // ApiClient.encode.
        if (!category.isEmpty()) {
            apiUrl.append("&category=").append(ApiClient.encode(category));
        }
        if (!level.isEmpty()) {
            apiUrl.append("&difficulty=").append(ApiClient.encode(level));
        }
        ApiClient.get(getContext(), apiUrl.toString(),
                this::onRound);
    }

    public final String formatString(Object[] args, int resId) {
        // Takes the format arguments first and the resource id second, the reverse of
        // Context.getString.
        return getContext().getString(resId, args);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor registers the callback for the first attach; later attaches register it again.
        if (detached) {
            ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback(((ToolActivity) getContext()),
                    controls);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Removing the callback on detach keeps the dispatcher from holding this page;
        // onAttachedToWindow adds it back.
        controls.remove();
    }

    /** The categories arrived (null when the server could not be reached: the offline notice shows). */
    public final void onCategories(JSONObject response, int status) {
        // A reply that arrives after detaching changes nothing.
        if (detached) return;
        JSONArray list = ApiClient.getArray("categories", response);
        if (list != null) categories = list;
        // A null response marks the offline notice for the setup screen.
        listMode = response == null ? 1 : 0;
        // During a round or result the redraw waits until the setup is shown again.
        if (!playing && !over) render();
    }

    /** Keeps the day's question set of lang for playing offline. */
    public final void onPool(JSONObject response, String poolLang) {
        JSONArray list = ApiClient.getArray("questions", response);
        // Without a list nothing is written, including the timestamp, so the next construction
        // tries again.
        if (list == null) return;
        // Only valid questions are stored, under keys suffixed with the language the request was
        // made for.
        prefs.edit().putString("pool_" + poolLang, filterValid(list).toString())
                .putLong("pool_at_" + poolLang, System.currentTimeMillis()).apply();
    }

    /**
     * A round arrived. When the server cannot be reached, a round is drawn from the saved offline
     * set with the same filters; with neither, the setup shows the error.
     */
    public final void onRound(JSONObject response, int status) {
        // Cleared before the detached check so the flag is reset whether or not the reply is used.
        loading = false;
        if (detached) return;
        JSONArray list = ApiClient.getArray("questions", response);
        boolean fromPool = false;
        // No question list in the reply switches to the offline pool.
        if (list == null) {
            list = offlineRound();
            fromPool = true;
        }
        // offlineRound returns null for an unreadable pool, which becomes an empty list here.
        list = list == null ? new JSONArray() : filterValid(list);
        if (list.length() == 0) {
            // An empty pool fallback reports a failed load; a server list with no valid questions
            // reports that none were found.
            errorCode = fromPool ? R.string.ap_content_failed : R.string.ap_trivia_none;
            render();
            return;
        }
        // A new round replaces the old one and starts unanswered from the first question with no
        // score.
        questions = list;
        offline = fromPool;
        index = 0;
        score = 0;
        picked = -1;
        playing = true;
        over = false;
        saveState();
        render();
    }

    /** Up to ten shuffled questions of the saved offline set that match the filters; null without a set. */
    public final JSONArray offlineRound() {
        JSONArray pool;
        try {
            // With no saved pool the default "[]" gives an empty round, which onRound reports as a
            // failed load.
            pool = new JSONArray(prefs.getString("pool_" + lang, "[]"));
        } catch (JSONException e) {
            return null;
        }
        java.util.ArrayList<JSONObject> matching = new java.util.ArrayList<>();
        for (int i = 0; i < pool.length(); i++) {
            JSONObject q = pool.optJSONObject(i);
            if (q == null) continue;
            // Each non-empty filter must match the question's field exactly; empty filters let
            // every question through.
            if (!category.isEmpty() && !category.equals(ApiClient.optText("category", q))) continue;
            if (!level.isEmpty() && !level.equals(ApiClient.optText("difficulty", q))) continue;
            matching.add(q);
        }
        // Shuffling with the page's Random varies which matching questions are chosen.
        java.util.Collections.shuffle(matching, random);
        JSONArray round = new JSONArray();
        // At most ten are kept; for example 4 matches give a round of 4.
        for (int i = 0; i < matching.size() && i < 10; i++) round.put(matching.get(i));
        return round;
    }

    public final void selectCategory(String key) {
        // Choosing a filter clears the old error, since it came from the previous filters.
        category = key;
        errorCode = 0;
        saveState();
        render();
    }

    public final void selectLevel(String value) {
        // Same order as selectCategory: store, then redraw with the new chip selected.
        level = value;
        errorCode = 0;
        saveState();
        render();
    }

    /** The option was tapped: scores it and shows the verdict. */
    public final void answer(int option) {
        // A second tap on the same question is ignored, so the score rises at most once per
        // question.
        if (picked >= 0) return;
        picked = option;
        // Compared against answer_index, which filterValid kept between 0 and 3.
        boolean correct = option == questions.optJSONObject(index).optInt("answer_index");
        if (correct) score++;
        short[] sound = correct ? correctTone : wrongTone;
        // No sound before the first onShow() built the tones.
        if (sound != null) synth.play(sound, 0.5f, 0);
        saveState();
        render();
    }

    /** The next question, or after the last one the result with the category's best score. */
    public final void next() {
        // For example index 9 of 10 questions ends the round instead of advancing.
        if (index + 1 >= questions.length()) {
            playing = false;
            over = true;
            int prev = prefs.getInt(bestKey(), -1);
            // A missing best reads as -1, so the first finished round counts as a new best even at
            // 0; equalling the best, 7 against 7, does not.
            boolean newBest = score > prev;
            prefs.edit().putBoolean("newBest", newBest).apply();
            // Only a new best overwrites the stored score of this category.
            if (newBest) prefs.edit().putInt(bestKey(), score).apply();
            if (winTone != null) synth.play(winTone, 0.55f, 0);
        } else {
            index++;
            // Clearing the pick makes the next question clickable.
            picked = -1;
        }
        saveState();
        render();
    }

    /** Back to the setup screen; the round is dropped. */
    public final void leaveRound() {
        // The round's questions stay in the preferences, but with both flags cleared the setup
        // screen is shown and back is disabled.
        playing = false;
        over = false;
        saveState();
        render();
    }
}
