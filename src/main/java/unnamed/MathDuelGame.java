package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Math Duel: two players face each other over one phone and race to pick the answer to the same
 * sum (the quiz base splits the screen); solo mode plays the same ROUNDS sums alone.
 */
public final class MathDuelGame extends QuizGameView {
    public static final int ROUNDS = 10;
    public final SharedPreferences prefs;
    public Random random;
    public int currentIndex;
    public boolean soloMode;

    public MathDuelGame(GameActivity activity) {
        super(activity);
        this.prefs = activity.getSharedPreferences("game_mathduel", Context.MODE_PRIVATE);
        this.soloMode = this.prefs.getBoolean("solo", false);
    }

    @Override
    public void loadQuestions() {
        this.random = this.createSeededRandom(0);
        this.currentIndex = 0;
    }

    @Override
    public boolean nextQuestion() {
        if (this.currentIndex >= ROUNDS) {
            return false;
        }
        QuickMathsGame.makeSum(this, this.random, 1 + this.currentIndex / 3);
        this.currentIndex++;
        return true;
    }

    @Override
    public boolean isFinished() {
        return this.currentIndex >= ROUNDS;
    }

    @Override
    public boolean isSoloMode() {
        return this.soloMode;
    }

    @Override
    public boolean isTimed() {
        return false;
    }

    @Override
    public float getQuestionTextSize() {
        return this.dp(30.0f);
    }

    @Override
    public String getProgressText() {
        return this.getFormattedString(new Object[] {Math.max(1, this.currentIndex), ROUNDS}, R.string.g_quiz_question);
    }

    @Override
    public String getStatusText() {
        return null;
    }

    @Override
    public String getModeLabel() {
        return this.getFormattedString(new Object[0], this.soloMode ? R.string.g_triviaduel_solo : R.string.game_two_players);
    }

    @Override
    public String getHowToText() {
        return this.getFormattedString(new Object[0], R.string.howto_math_duel_play);
    }

    @Override
    public void toggleMode() {
        this.soloMode = !this.soloMode;
        this.prefs.edit().putBoolean("solo", this.soloMode).apply();
    }
}
