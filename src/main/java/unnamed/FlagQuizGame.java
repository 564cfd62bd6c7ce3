package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Flag Quiz: ROUNDS flags, drawn as their stripes, each with four country names to pick from.
 * Solo every right answer scores; as a duel the quiz base splits the screen. CapitalQuizGame
 * asks for capitals from the same country list (R.array.g_countries).
 */
public class FlagQuizGame extends RoundsQuizGame {
    /** Entries "Country|Capital|h or v|#colour,..." */
    public final String[] countries;
    public final ArrayList<Integer> order = new ArrayList<>();
    public int[] stripes;
    public boolean vertical;

    public FlagQuizGame(GameActivity activity, String prefsName) {
        super(activity, prefsName, true);
        this.countries = activity.getResources().getStringArray(R.array.g_countries);
    }

    /** The text asked about country (empty: the flag is drawn instead). */
    public String question(String[] country) {
        return "";
    }

    /** The answer field of a country entry: 0 is the name, 1 the capital. */
    public int answerField() {
        return 0;
    }

    @Override
    public void loadQuestions() {
        this.order.clear();
        for (int i = 0; i < this.countries.length; i++) {
            this.order.add(i);
        }
        Collections.shuffle(this.order, this.createSeededRandom(0));
        this.currentIndex = 0;
    }

    @Override
    public boolean nextQuestion() {
        if (this.currentIndex >= ROUNDS) {
            return false;
        }
        Random random = this.createSeededRandom(this.currentIndex + 1);
        String[] country = this.countries[this.order.get(this.currentIndex)].split("\\|");
        this.vertical = "v".equals(country[2]);
        String[] colours = country[3].split(",");
        this.stripes = new int[colours.length];
        for (int i = 0; i < colours.length; i++) {
            this.stripes[i] = Color.parseColor(colours[i]);
        }
        this.questionText = this.question(country);
        this.correctAnswer = random.nextInt(4);
        // The wrong answers come from the rest of the shuffled list.
        for (int i = 0, other = this.currentIndex * 3; i < 4; i++) {
            int entry = i == this.correctAnswer ? this.order.get(this.currentIndex) : this.order.get(ROUNDS + other++ % (this.order.size() - ROUNDS));
            this.answerTexts[i] = this.countries[entry].split("\\|")[this.answerField()];
        }
        this.currentIndex++;
        return true;
    }

    @Override
    public void drawScene(Canvas canvas) {
        super.drawScene(canvas);
        if (this.stripes == null || this.questionText == null || !this.questionText.isEmpty()) {
            return;
        }
        float w = this.dp(150.0f);
        float h = this.dp(100.0f);
        float left = (this.getWidth() - w) / 2.0f;
        float top = this.getHeight() / 2.0f - (this.isSoloMode() ? this.dp(100.0f) : 0.0f) - h / 2.0f;
        int n = this.stripes.length;
        for (int i = 0; i < n; i++) {
            this.fillPaint.setColor(this.stripes[i]);
            if (this.vertical) {
                canvas.drawRect(left + w * i / n, top, left + w * (i + 1) / n, top + h, this.fillPaint);
            } else {
                canvas.drawRect(left, top + h * i / n, left + w, top + h * (i + 1) / n, this.fillPaint);
            }
        }
        this.fillPaint.setColor(0x33000000);
        canvas.drawRect(left, top, left + w, top + 1.0f, this.fillPaint);
        canvas.drawRect(left, top + h - 1.0f, left + w, top + h, this.fillPaint);
    }

    @Override
    public float getQuestionTextSize() {
        return this.dp(22.0f);
    }

    @Override
    public String getHowToText() {
        return this.getFormattedString(new Object[0], R.string.g_quiz_solo_howto);
    }
}
