package unnamed;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Math Duel: two players face each other over one phone and race to pick the answer to the same
 * sum (the quiz base splits the screen); solo mode plays the same ROUNDS sums alone.
 */
public final class MathDuelGame extends RoundsQuizGame {
    public Random random;

    public MathDuelGame(GameActivity activity) {
        super(activity, "game_mathduel", false);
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
    public float getQuestionTextSize() {
        return this.dp(30.0f);
    }

    @Override
    public String getHowToText() {
        return this.getFormattedString(new Object[0], R.string.howto_math_duel_play);
    }
}
