package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

/**
 * Hangman: guess the hidden word a letter at a time. A letter in the word shows everywhere it
 * stands; a letter not in it adds a part to the figure, and the sixth miss loses. A letter already
 * tried is refused. Each word rescued adds to the streak, which is the score.
 */
public final class HangmanGame extends GameView {
    public static final int MAX_MISSES = 6;
    public final LetterKeys keys = new LetterKeys(false);
    public final boolean[] tried = new boolean[26];
    public Random random;
    public String answer;
    public int misses;
    public int streak;

    public HangmanGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        this.random = this.createSeededRandom(0);
        this.streak = 0;
        this.nextWord();
    }

    public void nextWord() {
        this.answer = WordList.pick(this.getContext(), this.random, 5 + this.random.nextInt(2));
        Arrays.fill(this.tried, false);
        Arrays.fill(this.keys.colors, 0);
        this.misses = 0;
    }

    public boolean solved() {
        for (int i = 0; i < this.answer.length(); i++) {
            if (!this.tried[this.answer.charAt(i) - 'A']) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float keysH = Math.min(h * 0.3f, this.dp(170.0f));
        this.keys.layout(this.dp(4.0f), h - keysH - this.dp(8.0f), w - this.dp(8.0f), keysH, this.dp(4.0f));
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        float cx = this.getWidth() / 2.0f;
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.streak}, R.string.g_hangman_streak), cx, this.dp(24.0f), this.dp(15.0f), text);
        // The gallows, then one figure part per miss: head, body, two arms, two legs.
        Paint p = this.fillPaint;
        p.setColor(text);
        p.setStrokeWidth(this.dp(4.0f));
        p.setStyle(Paint.Style.STROKE);
        float s = this.dp(28.0f);
        float gx = cx - s * 2.0f;
        float gy = this.dp(50.0f);
        canvas.drawLine(gx - s, gy + s * 5.0f, gx + s * 2.0f, gy + s * 5.0f, p);
        canvas.drawLine(gx, gy + s * 5.0f, gx, gy, p);
        canvas.drawLine(gx, gy, gx + s * 3.0f, gy, p);
        canvas.drawLine(gx + s * 3.0f, gy, gx + s * 3.0f, gy + s * 0.6f, p);
        float hx = gx + s * 3.0f;
        if (this.misses > 0) {
            canvas.drawCircle(hx, gy + s * 1.1f, s * 0.5f, p);
        }
        float[][] parts = {{0, 1.6f, 0, 3.2f}, {0, 2.0f, -0.8f, 2.7f}, {0, 2.0f, 0.8f, 2.7f}, {0, 3.2f, -0.7f, 4.3f}, {0, 3.2f, 0.7f, 4.3f}};
        for (int i = 0; i < this.misses - 1 && i < parts.length; i++) {
            canvas.drawLine(hx + parts[i][0] * s, gy + parts[i][1] * s, hx + parts[i][2] * s, gy + parts[i][3] * s, p);
        }
        p.setStyle(Paint.Style.FILL);
        StringBuilder word = new StringBuilder();
        for (int i = 0; this.answer != null && i < this.answer.length(); i++) {
            char c = this.answer.charAt(i);
            word.append(this.tried[c - 'A'] ? c : '_').append(' ');
        }
        this.drawCenteredText(canvas, word.toString().trim(), cx, gy + s * 6.4f, this.dp(30.0f), text);
        this.keys.draw(this, canvas, "", "", night ? 0xFF3A4160 : 0xFFD5DAE6, text);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.gameStarted) {
            return;
        }
        char key = this.keys.keyAt(event.getX(), event.getY());
        if (key == 0 || this.tried[key - 'A']) {
            return;
        }
        this.tried[key - 'A'] = true;
        if (this.answer.indexOf(key) >= 0) {
            this.keys.colors[key - 'A'] = 0xFF3ACB5E;
            this.playSound(SoundEffect.TAP);
            if (this.solved()) {
                this.streak++;
                this.commitScore(this.streak);
                this.playSound(SoundEffect.MATCH);
                this.nextWord();
                this.setTexts(this.getFormattedString(new Object[0], R.string.g_hangman_rescued),
                        this.getFormattedString(new Object[0], R.string.g_hangman_next));
            }
            return;
        }
        this.keys.colors[key - 'A'] = 0xFF7A808F;
        this.misses++;
        this.playSound(SoundEffect.PLANK);
        if (this.misses >= MAX_MISSES) {
            this.showResult(this.streak, this.getFormattedString(new Object[] {this.answer}, R.string.g_hangman_was),
                    this.getFormattedString(new Object[] {this.streak}, R.string.g_hangman_streak), SoundEffect.LOSE);
        }
    }
}
