/*
 * Untimed quiz game whose questions come from a network request. loadQuestions clears the lists,
 * sets loading and asks for 10 questions in the current language, giving a TriviaLoadCallback the
 * request id it took; nextQuestion then copies one stored question at a time into the base view's
 * fields. The solo or two-player choice persists in the "game_triviaduel" preferences under
 * "solo".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

public final class TriviaDuelGame extends QuizGameView {
    public TriviaDuelGame(GameActivity host) {
        super(host);
        prefs = host.getSharedPreferences("game_triviaduel", Context.MODE_PRIVATE);
        soloMode = prefs.getBoolean("solo", false);
    }

    public final SharedPreferences prefs;
    public final Random random = new Random();

    /**
     * Each element is a String array: the question at index 0 and four answer texts at indices 1
     * to 4.
     */
    public final ArrayList questions = new ArrayList();

    /**
     * Correct-answer index for the entry of questions at the same position.
     */
    public final ArrayList answers = new ArrayList();

    public int currentIndex;
    public int requestId;

    public boolean loading;

    public boolean soloMode;

    @Override
    public final boolean isTimed() {
        return false;
    }

    @Override
    public final float getQuestionTextSize() {
        return this.dp(22.0F);
    }

    @Override
    public final String getModeLabel() {
        int res;
        if (this.soloMode) {
            res = R.string.g_triviaduel_solo;
        } else {
            res = R.string.game_two_players;
        }

        return this.getFormattedString(new Object[0], res);
    }

    @Override
    public final String getHowToText() {
        return this.getFormattedString(new Object[0], R.string.g_quiz_solo_howto);
    }

    @Override
    public final boolean isSoloMode() {
        return this.soloMode;
    }

    @Override
    public final String getStatusText() {
        return this.loading ? this.getFormattedString(new Object[0], R.string.g_triviaduel_loading) : null;
    }

    @Override
    public final void loadQuestions() {
        this.questions.clear();
        this.answers.clear();
        this.currentIndex = 0;
        this.loading = true;
        // Each load takes a new id from requestId and passes it to its callback.
        int myRequest = ++this.requestId;
        Context context = this.getContext();
        TriviaLoadCallback listener = new TriviaLoadCallback(this, myRequest);
        Context appContext = context.getApplicationContext();
        String lang = ApiClient.language(context);
        ApiClient.get(appContext, "trivia?lang=" + lang + "&count=10", listener);
    }

    @Override
    public final boolean isFinished() {
        // Never finished while a load is pending, even though the lists are empty then.
        return !this.loading && this.currentIndex >= this.questions.size();
    }

    @Override
    public final String getProgressText() {
        // While loading, the total is 10, the count requested; otherwise the question count, at
        // least 1. The current number is clamped to 1..total, so before the first nextQuestion it
        // shows 1 rather than 0.
        int total = this.loading ? 10 : Math.max(1, this.questions.size());
        return this.getFormattedString(new Object[]{Math.max(1, Math.min(this.currentIndex, total)), total}, R.string.g_quiz_question);
    }

    @Override
    public final void toggleMode() {
        boolean newValue;
        this.soloMode = !this.soloMode;
        SharedPreferences sharedPreferences = this.prefs;
        newValue = this.soloMode;
        // apply() writes the preference asynchronously.
        sharedPreferences.edit().putBoolean("solo", newValue).apply();
    }

    @Override
    public final boolean nextQuestion() {
        // Returns false while loading or once every question is used; otherwise it fills the
        // view's fields and advances currentIndex.
        if (!(this.loading || this.currentIndex >= this.questions.size())) {
            String[] q = (String[])this.questions.get(this.currentIndex);
            questionText = q[0];
            System.arraycopy(q, 1, answerTexts, 0, 4);
            correctAnswer = ((Integer)this.answers.get(this.currentIndex)).intValue();
            ++this.currentIndex;
            return true;
        }
        return false;
    }
}
