/*
 * Plays the flag and trivia quizzes. The tests tap option buttons, or call `answer` and `next` on
 * the page, and then check the score and the best score saved in prefs. The flag tests read the
 * current answer from `deck` and `index`. They find its button by position in `optionCodes`, which
 * joins four two-letter codes. Trivia is checked three ways: from a saved offline pool, through
 * the static `filterValid` filter, and against a local server started on port 8089.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.explorer.FileActionsTest;

import java.io.File;
import java.nio.file.Files;

import server.LocalServer;
import unnamed.FlagQuizView;
import unnamed.TriviaView;

/** The flag quiz and the trivia quiz. */
@RunWith(RobolectricTestRunner.class)
public class QuizToolsTest {

    static ToolActivity open(String tool) {
        return Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", tool)).setup().get();
    }

    @Test
    public void flagQuizScoresTenRoundsAndKeepsTheBest() {
        FlagQuizView quiz = (FlagQuizView) open("FLAGS").page;
        // Continent 2 is selected before starting, so the best score is kept under a key that ends
        // in "_2".
        quiz.selectContinent(2);
        quiz.startGame();
        assertEquals(10, quiz.deck.size());
        for (int round = 0; round < 10; round++) {
            // answer right on even rounds, wrong on odd ones
            String answer = (String) quiz.deck.get(quiz.index);
            int right = 0;
            while (!quiz.optionCodes.startsWith(answer, right * 2)) right++;
            // Even rounds tap the right option, and odd rounds tap the next one (mod 4), which is
            // always wrong. That gives 5 right answers out of 10.
            quiz.optionButtons[round % 2 == 0 ? right : (right + 1) % 4].performClick();
            // Waits 1.3 s so the page can move to the next round before the next answer.
            ShadowLooper.idleMainLooper(1300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(quiz.over);
        assertEquals(5, quiz.score);
        assertEquals(5, quiz.prefs.getInt("best_0_2", -1));
        assertTrue(quiz.prefs.getBoolean("newBest", false));
    }

    @Test
    public void decoysComeFromTheAnswersContinentAndNeverRepeatIt() {
        FlagQuizView quiz = (FlagQuizView) open("FLAGS").page;
        quiz.startGame();
        String answer = (String) quiz.deck.get(quiz.index);
        int continent = 0;
        while (FlagQuizView.codesForContinent(continent).indexOf(answer) < 0) continent++;
        java.util.List<?> pool = FlagQuizView.codesForContinent(continent);
        int found = 0;
        for (int i = 0; i < 4; i++) {
            String option = quiz.optionCodes.substring(i * 2, i * 2 + 2);
            if (option.equals(answer)) found++;
            else if (pool.size() >= 8) assertTrue(pool.contains(option));
        }
        assertEquals(1, found);
    }

    /**
     * Builds one trivia entry with `options` placeholder options and the given answer index, in
     * the JSON shape the page reads.
     */
    static JSONObject question(String text, String category, int answer, int options) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < options; i++) list.put("option " + i);
        return new JSONObject().put("question", text).put("category", category).put("difficulty", "easy")
                .put("options", list).put("answer_index", answer);
    }

    @Test
    public void triviaPlaysFromTheOfflineSetWhenTheServerIsDown() throws Exception {
        String lang = Locale.getDefault().getLanguage();
        JSONArray pool = new JSONArray().put(question("Q1", "science", 2, 4)).put(question("Q2", "science", 0, 4))
                .put(question("Q3", "history", 1, 4));
        // Saves a three-question pool for the current language, with the current time as its save
        // time, and the chosen category "science". `commit()` writes it synchronously before the
        // page opens.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("app_trivia", 0).edit()
                .putString("pool_" + lang, pool.toString()).putLong("pool_at_" + lang, System.currentTimeMillis())
                .putString("category", "science").commit();
        TriviaView trivia = (TriviaView) open("TRIVIA").page;
        // the server could not be reached (no answer): the round comes from the saved set
        trivia.onRound(null, 0);
        assertTrue(trivia.playing);
        assertTrue(trivia.offline);
        assertEquals(2, trivia.questions.length());
        trivia.answer(trivia.questions.optJSONObject(0).optInt("answer_index"));
        trivia.next();
        // Adding 1 mod 4 always picks a wrong option, so the final score is 1, which becomes the
        // best for "science".
        trivia.answer((trivia.questions.optJSONObject(1).optInt("answer_index") + 1) % 4);
        trivia.next();
        assertTrue(trivia.over);
        assertEquals(1, trivia.prefs.getInt("best_science", -1));
    }

    @Test
    public void triviaKeepsOnlyQuestionsWithFourOptionsAndAValidAnswer() throws Exception {
        // Only "ok" is valid. "three" has three options, "bad index" points at option 4 of 0–3,
        // and the last entry has an empty question.
        JSONArray list = new JSONArray().put(question("ok", "", 3, 4)).put(question("three", "", 0, 3))
                .put(question("bad index", "", 4, 4)).put(question("", "", 0, 4));
        JSONArray kept = TriviaView.filterValid(list);
        assertEquals(1, kept.length());
        assertEquals("ok", kept.optJSONObject(0).optString("question"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void triviaRoundComesFromTheServersDataAndARightAnswerScores() throws Exception {
        // Serves trivia data from the local data directory. The page is expected to fetch its
        // categories and a ten-question round from it.
        LocalServer.start(8089, LocalServer.dataDir());
        ToolActivity tool = open("TRIVIA");
        TriviaView trivia = (TriviaView) tool.page;
        // the categories' chips come first (they redraw the setup)
        HomeTest.await(() -> trivia.categories != null);
        // After the categories arrive, the setup is redrawn. Idling first keeps the start button
        // that is tapped from being one that was replaced.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FileActionsTest.tap(HomeTest.findText(trivia, tool.getString(R.string.ap_trivia_start)));
        HomeTest.await(() -> trivia.playing);
        assertEquals(10, trivia.questions.length());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        for (String line : Files.readAllLines(new File(LocalServer.dataDir(), "trivia/questions.jsonl").toPath())) {
            JSONObject q = new JSONObject(line);
            // Matches each line of the question file against the text on screen. Only a question
            // that is showing has its right option tapped.
            if (HomeTest.findText(trivia, q.getString("question")) == null) continue;
            FileActionsTest.tap(HomeTest.findText(trivia, q.getJSONArray("options").getString(q.getInt("answer_index"))));
        }
        // The test expects exactly one right answer to be counted from this loop.
        assertEquals(1, trivia.score);
    }
}
