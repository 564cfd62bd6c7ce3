/*
 * Parses its word list once, then each nextQuestion picks a colour name, a different ink, and four
 * answer names, with the ink's name placed at correctAnswer. drawScene draws the chosen name in
 * that ink over the inherited quiz screen.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Colour Words: a colour's name is drawn in another colour's ink; pick the ink, not the word.
 * Every right pick scores a point; the first wrong pick or time-out ends the run.
 */
public final class ColourWordsGame extends SoloQuizGame {
    /** Entries "Name|#ink" from R.array.g_colour_words. */
    public final String[] names;
    public final int[] inks;
    public Random random;
    public int wordIndex;
    public int inkIndex;

    public ColourWordsGame(GameActivity activity) {
        super(activity);
        String[] entries = activity.getResources().getStringArray(R.array.g_colour_words);
        this.names = new String[entries.length];
        this.inks = new int[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // split takes a regex, hence the escaped bar. An entry without a bar throws on
            // parts[1], and Color.parseColor throws IllegalArgumentException on an unknown colour.
            String[] parts = entries[i].split("\\|");
            this.names[i] = parts[0];
            this.inks[i] = Color.parseColor(parts[1]);
        }
    }

    @Override
    public void loadQuestions() {
        this.random = this.createSeededRandom(0);
        this.asked = 0;
    }

    @Override
    public boolean nextQuestion() {
        if (this.isFinished()) {
            return false;
        }
        // The running score is committed before each new question.
        this.commitScore(this.scores[0]);
        int n = this.names.length;
        this.wordIndex = this.random.nextInt(n);
        // Adds 1 to n - 1 to wordIndex modulo n, so the ink never matches the word: n 6, word 4
        // and a draw of 2 give (4 + 3) % 6 = 1.
        this.inkIndex = (this.wordIndex + 1 + this.random.nextInt(n - 1)) % n;
        // The four answers: the ink, the word itself, and two other colours, in random places.
        int[] picks = {this.inkIndex, this.wordIndex, -1, -1};
        for (int i = 2; i < 4; i++) {
            int c;
            do {
                c = this.random.nextInt(n);
            } while (c == picks[0] || c == picks[1] || c == picks[2]);
            picks[i] = c;
        }
        this.correctAnswer = this.random.nextInt(4);
        int t = picks[this.correctAnswer];
        // Swaps the ink into the chosen slot: correctAnswer 2 turns {ink, word, a, b} into {a,
        // word, ink, b}.
        picks[this.correctAnswer] = picks[0];
        picks[0] = t;
        for (int i = 0; i < 4; i++) {
            this.answerTexts[i] = this.names[picks[i]];
        }
        // Empty but non-null, so drawScene draws the coloured word instead.
        this.questionText = "";
        this.asked++;
        return true;
    }

    @Override
    public void drawScene(Canvas canvas) {
        super.drawScene(canvas);
        if (this.questionText != null && this.getStatusText() == null) {
            this.drawCenteredText(canvas, this.names[this.wordIndex], this.getWidth() / 2.0f,
                    this.getHeight() / 2.0f - this.dp(100.0f), this.getQuestionTextSize(), this.inks[this.inkIndex]);
        }
    }

    @Override
    public float getQuestionTextSize() {
        return this.dp(40.0f);
    }

    @Override
    public String getHowToText() {
        return this.getFormattedString(new Object[0], R.string.howto_colour_words_play);
    }
}
