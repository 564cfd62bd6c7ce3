/*
 * Runs an anagram round game on the shared GameView canvas. resetBoard seeds the random source,
 * zeroes the counters and deals the first word. nextWord picks a word and shuffles its letters
 * into the tiles, and handleTouch marks tiles as used while appending their letters to typed.
 * Enter checks the typed word and Skip moves on; both lead to endWord, which deals the next word
 * or shows the result once ROUNDS words have been dealt. onSizeChanged must lay out the tile and
 * button rectangles before touches can hit them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

/**
 * Anagrams: ROUNDS words, each shown with its letters shuffled. Tap the letters in order to spell
 * a word that uses all of them, then Enter: a word of the list scores a point, anything else is
 * refused and the letters go back. Skip gives the word up.
 */
public final class AnagramsGame extends GameView {
    public static final int ROUNDS = 10;
    /**
     * This is both the number of tiles and the word length requested from WordList.
     */
    public static final int LENGTH = 6;
    public final RectF[] tiles = new RectF[LENGTH];
    public final RectF enterRect = new RectF();
    public final RectF skipRect = new RectF();
    /**
     * One flag per tile, so each tile can be typed only once until clear() resets every flag.
     */
    public final boolean[] used = new boolean[LENGTH];
    public final StringBuilder typed = new StringBuilder();
    public Random random;
    public String answer;
    public String letters;
    public int round;
    public int points;

    public AnagramsGame(GameActivity activity) {
        super(activity);
        for (int i = 0; i < LENGTH; i++) {
            this.tiles[i] = new RectF();
        }
    }

    @Override
    public void resetBoard() {
        this.random = this.createSeededRandom(0);
        this.round = 0;
        this.points = 0;
        // Calling nextWord here makes round 1, so round counts the words dealt so far.
        this.nextWord();
    }

    public void nextWord() {
        this.answer = WordList.pick(this.getContext(), this.random, LENGTH);
        char[] c = this.answer.toCharArray();
        // A Fisher–Yates shuffle, repeated until the order differs from the answer so a word is
        // never dealt already solved.
        do {
            for (int i = c.length - 1; i > 0; i--) {
                int j = this.random.nextInt(i + 1);
                char t = c[i];
                c[i] = c[j];
                c[j] = t;
            }
        } while (new String(c).equals(this.answer));
        this.letters = new String(c);
        this.clear();
        this.round++;
    }

    public void clear() {
        this.typed.setLength(0);
        Arrays.fill(this.used, false);
    }

    public void endWord() {
        // After the tenth word, whether it was skipped or scored, the result screen replaces a new
        // deal.
        if (this.round >= ROUNDS) {
            this.showResult(this.points, this.getFormattedString(new Object[0], R.string.game_over),
                    this.getFormattedString(new Object[] {this.points}, R.string.game_points), SoundEffect.WIN);
        } else {
            this.nextWord();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tiles are at most 52dp and must fit six across inside a 24dp margin. With a width of
        // 360dp, (360 − 24) / 6 = 56, so tiles are 52dp and left = (360 − 312) / 2 = 24dp.
        float size = Math.min(this.dp(52.0f), (w - this.dp(24.0f)) / LENGTH);
        float left = (w - size * LENGTH) / 2.0f;
        for (int i = 0; i < LENGTH; i++) {
            // Each cell is inset 3dp on both sides and 6dp in height to leave gaps between tiles.
            this.tiles[i].set(left + i * size + this.dp(3.0f), h * 0.45f, left + (i + 1) * size - this.dp(3.0f), h * 0.45f + size - this.dp(6.0f));
        }
        // Enter sits right of centre and Skip to its left, each 120dp wide and 48dp tall with an
        // 8dp gap either side of the centre.
        this.enterRect.set(w / 2.0f + this.dp(8.0f), h * 0.65f, w / 2.0f + this.dp(128.0f), h * 0.65f + this.dp(48.0f));
        this.skipRect.set(w / 2.0f - this.dp(128.0f), h * 0.65f, w / 2.0f - this.dp(8.0f), h * 0.65f + this.dp(48.0f));
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        int plain = night ? 0xFF2A3150 : 0xFFFFFFFF;
        float cx = this.getWidth() / 2.0f;
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.round, ROUNDS}, R.string.g_quiz_question), cx, this.dp(28.0f), this.dp(14.0f), text);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.points}, R.string.game_points), cx, this.dp(52.0f), this.dp(14.0f), text);
        this.drawCenteredText(canvas, this.typed.toString(), cx, this.getHeight() * 0.3f, this.dp(30.0f), this.resolveColor(R.color.tg_accent));
        for (int i = 0; i < LENGTH && this.letters != null; i++) {
            // A used tile keeps its slot but is drawn dimmer and without its letter.
            this.drawHelper.fillRoundRect(this.dp(8.0f), this.used[i] ? (night ? 0xFF1E2338 : 0xFFD5DAE6) : plain, canvas, this.tiles[i], false);
            if (!this.used[i]) {
                this.drawCenteredText(canvas, String.valueOf(this.letters.charAt(i)), this.tiles[i].centerX(), this.tiles[i].centerY(), this.dp(24.0f), text);
            }
        }
        this.drawHelper.fillRoundRect(this.dp(12.0f), plain, canvas, this.skipRect, false);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[0], R.string.g_gquiz_give_up), this.skipRect.centerX(), this.skipRect.centerY(), this.dp(15.0f), text);
        this.drawHelper.fillRoundRect(this.dp(12.0f), this.resolveColor(R.color.tg_accent), canvas, this.enterRect, false);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[0], R.string.g_gquiz_enter), this.enterRect.centerX(), this.enterRect.centerY(), this.dp(15.0f), this.resolveColor(R.color.tg_on_accent));
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only the lift of a finger counts, so one tap is one action, and input stops once the
        // result is showing.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < LENGTH; i++) {
            // A tile tap returns at once, so the same tap can't also press a button.
            if (!this.used[i] && this.tiles[i].contains(x, y)) {
                this.used[i] = true;
                this.typed.append(this.letters.charAt(i));
                this.playSound(SoundEffect.TAP);
                return;
            }
        }
        if (this.skipRect.contains(x, y)) {
            this.playSound(SoundEffect.WHOOSH);
            this.endWord();
        } else if (this.enterRect.contains(x, y)) {
            String word = this.typed.toString();
            // The length check requires all six letters. Any word in the list scores, so a
            // different valid anagram counts as well as the answer.
            if (word.length() == LENGTH && WordList.contains(this.getContext(), word)) {
                this.points++;
                this.commitScore(this.points);
                this.playSound(SoundEffect.MATCH);
                this.endWord();
            } else {
                this.playSound(SoundEffect.WRONG);
                this.shake(this.dp(6.0f), 0.25f);
                // A wrong word frees every tile, so the player starts spelling again from nothing.
                this.clear();
            }
        }
    }
}
