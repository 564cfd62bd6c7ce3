/*
 * Runs a timed word-guessing round in which a six-letter word is revealed one letter at a time
 * while the user types on an on-screen keyboard. Each new word calls schedule(), which posts
 * reveal() under a fresh pendingRequestId. reveal() reschedules itself until one letter is left
 * hidden or gameActive is cleared. handleTouch() edits typed and, on enter, either moves to the
 * next word or rejects the guess.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Word Guess: a six-letter word starts hidden but for its first letter, and every REVEAL_MS one
 * more letter shows. Type the word before the last letter would show. Each word guessed adds to
 * the streak; a wrong guess is refused; when time runs out the streak is the score.
 */
public final class WordGuessGame extends GameView {
    /**
     * With the first letter shown, reveals at 4, 8, 12 and 16 s bring the hidden count from 5 to
     * 1, and the call at 20 s ends the round, so each word allows 20 seconds.
     */
    public static final long REVEAL_MS = 4000L;
    public final LetterKeys keys = new LetterKeys(true);
    public final StringBuilder typed = new StringBuilder();
    public Random random;
    public String answer;
    public boolean[] shown;
    /** Ids the reveal timer: a timer from an earlier word finds another id and does nothing. */
    public int pendingRequestId;
    public boolean gameActive;
    public int streakCount;

    public WordGuessGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        this.random = this.createSeededRandom(0);
        this.streakCount = 0;
        this.gameActive = true;
        this.nextWord();
    }

    public void nextWord() {
        // The shared list stores words in upper case, and the answer is matched against typed
        // exactly.
        this.answer = WordList.pick(this.getContext(), this.random, 6);
        this.shown = new boolean[this.answer.length()];
        this.shown[0] = true;
        this.typed.setLength(0);
        // Bumping the id here voids the previous word's pending reveal, so a solved word's timer
        // cannot touch the new word.
        this.schedule();
    }

    public void schedule() {
        int id = ++this.pendingRequestId;
        this.postDelayed(() -> this.reveal(id), REVEAL_MS);
    }

    /** Shows one more letter; when only one is left hidden, time is up and the round is lost. */
    public void reveal(int requestId) {
        if (requestId != this.pendingRequestId || !this.gameActive) {
            return;
        }
        int hidden = 0;
        for (boolean s : this.shown) {
            hidden += s ? 0 : 1;
        }
        // Time is up once at most one letter is hidden; clearing gameActive stops touches and any
        // reveal still posted.
        if (hidden <= 1) {
            new GameRunnable(this, requestId, (byte) 0).run();
            this.gameActive = false;
            return;
        }
        // Reveals the pick-th hidden letter in order. Example: with shown {T, F, T, F, F, T} and
        // pick 1, index 3 is revealed; pick then goes negative, so no later letter matches.
        int pick = this.random.nextInt(hidden);
        for (int i = 0; i < this.shown.length; i++) {
            if (!this.shown[i] && pick-- == 0) {
                this.shown[i] = true;
            }
        }
        this.playSound(SoundEffect.TICK);
        this.schedule();
        this.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The keyboard takes 30% of the height, at most 170 dp, and sits 8 dp above the bottom
        // edge.
        float keysH = Math.min(h * 0.3f, this.dp(170.0f));
        this.keys.layout(this.dp(4.0f), h - keysH - this.dp(8.0f), w - this.dp(8.0f), keysH, this.dp(4.0f));
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        float cx = this.getWidth() / 2.0f;
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.streakCount}, R.string.g_wordguess_streak), cx, this.dp(30.0f), this.dp(15.0f), text);
        StringBuilder clue = new StringBuilder();
        // The null check covers a draw before the first word is picked; hidden letters appear as
        // spaced underscores, as in P _ A _ _ T.
        for (int i = 0; this.answer != null && i < this.answer.length(); i++) {
            clue.append(this.shown[i] ? this.answer.charAt(i) : '_').append(' ');
        }
        this.drawCenteredText(canvas, clue.toString().trim(), cx, this.getHeight() * 0.25f, this.dp(32.0f), text);
        this.drawCenteredText(canvas, this.typed.toString(), cx, this.getHeight() * 0.42f, this.dp(28.0f), this.resolveColor(R.color.tg_accent));
        this.keys.draw(this, canvas, this.getFormattedString(new Object[0], R.string.g_gquiz_enter),
                this.getFormattedString(new Object[0], R.string.g_gquiz_delete), night ? 0xFF3A4160 : 0xFFD5DAE6, text);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || !this.gameActive) {
            return;
        }
        char key = this.keys.keyAt(event.getX(), event.getY());
        // Here '\b' deletes a letter, '\n' submits the guess and 0, meaning no key was hit, is
        // ignored.
        if (key == '\b') {
            if (this.typed.length() > 0) {
                this.typed.setLength(this.typed.length() - 1);
            }
        } else if (key == '\n') {
            if (this.typed.toString().equals(this.answer)) {
                this.streakCount++;
                // commitScore receives the new streak after every correct word, not only when time
                // runs out.
                this.commitScore(this.streakCount);
                this.playSound(SoundEffect.MATCH);
                this.nextWord();
            } else {
                this.playSound(SoundEffect.WRONG);
                this.shake(this.dp(6.0f), 0.25f);
                // A wrong guess only clears the typing; the reveal timer keeps running.
                this.typed.setLength(0);
            }
        } else if (key != 0 && this.typed.length() < this.answer.length()) {
            this.typed.append(key);
            this.playSound(SoundEffect.TAP);
        }
    }
}
