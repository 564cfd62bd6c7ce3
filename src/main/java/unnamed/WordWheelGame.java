/*
 * Runs a word wheel round: resetBoard draws a nine-letter answer and shuffles its letters onto
 * nine tiles. onSizeChanged places the tiles and two buttons, and handleTouch and drawScene both
 * rely on those rectangles. A tap on an unused tile appends its letter to typed and marks used.
 * Enter passes typed to submit, which scores or refuses it and clears both. found holds every
 * accepted word and its size is the points shown, saved and reported.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Word Wheel: nine letters, one in the middle. Tap letters (each once) to make words of four or
 * more letters that use the middle one; a word of the list not found before scores a point, any
 * other is refused. Finding the nine-letter word wins; giving up ends the round with the points.
 */
public final class WordWheelGame extends GameView {
    public final RectF[] tiles = new RectF[9];
    /**
     * used[i] is true once tile i's letter is in typed; it both greys the tile and blocks a second
     * tap on it.
     */
    public final boolean[] used = new boolean[9];
    public final RectF enterRect = new RectF();
    public final RectF giveUpRect = new RectF();
    public final StringBuilder typed = new StringBuilder();
    public final ArrayList<String> found = new ArrayList<>();
    public String answer;
    /** The nine letters; letters[0] is the middle one. */
    public String letters;

    public WordWheelGame(GameActivity activity) {
        super(activity);
        for (int i = 0; i < 9; i++) {
            this.tiles[i] = new RectF();
        }
    }

    @Override
    public void resetBoard() {
        Random random = this.createSeededRandom(0);
        this.answer = WordList.pick(this.getContext(), random, 9);
        char[] c = this.answer.toCharArray();
        // Fisher-Yates shuffle, so whichever answer letter lands at index 0 becomes the middle
        // letter.
        for (int i = c.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char t = c[i];
            c[i] = c[j];
            c[j] = t;
        }
        this.letters = new String(c);
        this.found.clear();
        // The found words and the current entry are both reset, so a new round starts at zero
        // points.
        this.clear();
    }

    public void clear() {
        this.typed.setLength(0);
        Arrays.fill(this.used, false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2.0f;
        float cy = h * 0.45f;
        float radius = Math.min(w, h) * 0.28f;
        // Each tile is a square 52dp across (26dp each side of its centre).
        float tile = this.dp(26.0f);
        for (int i = 0; i < 9; i++) {
            // Tile 0 sits in the middle; tiles 1 to 8 are 45 degrees apart on the circle, tile 1
            // straight above the centre (angle 0, sin 0 and cos 1) and the rest going clockwise.
            double a = Math.PI * 2.0 * (i - 1) / 8.0;
            float x = i == 0 ? cx : cx + (float) Math.sin(a) * radius;
            float y = i == 0 ? cy : cy - (float) Math.cos(a) * radius;
            this.tiles[i].set(x - tile, y - tile, x + tile, y + tile);
        }
        // Both buttons sit 50dp below the circle, 120dp wide and 48dp tall, with a 16dp gap at the
        // centre: give up on the left, enter on the right.
        float top = cy + radius + this.dp(50.0f);
        this.enterRect.set(cx + this.dp(8.0f), top, cx + this.dp(128.0f), top + this.dp(48.0f));
        this.giveUpRect.set(cx - this.dp(128.0f), top, cx - this.dp(8.0f), top + this.dp(48.0f));
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        int plain = night ? 0xFF2A3150 : 0xFFFFFFFF;
        float cx = this.getWidth() / 2.0f;
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.found.size()}, R.string.game_points), cx, this.dp(24.0f), this.dp(15.0f), text);
        this.drawCenteredText(canvas, this.typed.toString(), cx, this.dp(60.0f), this.dp(28.0f), this.resolveColor(R.color.tg_accent));
        // Nothing is drawn for the tiles until resetBoard has set letters.
        for (int i = 0; i < 9 && this.letters != null; i++) {
            RectF r = this.tiles[i];
            // A used tile is greyed; otherwise the middle tile is yellow and the others plain.
            this.fillPaint.setColor(this.used[i] ? (night ? 0xFF1E2338 : 0xFFD5DAE6) : i == 0 ? 0xFFF2C200 : plain);
            canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2.0f, this.fillPaint);
            this.drawCenteredText(canvas, String.valueOf(this.letters.charAt(i)), r.centerX(), r.centerY(), this.dp(22.0f), text);
        }
        this.drawHelper.fillRoundRect(this.dp(12.0f), plain, canvas, this.giveUpRect, false);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[0], R.string.g_gquiz_give_up), this.giveUpRect.centerX(), this.giveUpRect.centerY(), this.dp(15.0f), text);
        this.drawHelper.fillRoundRect(this.dp(12.0f), this.resolveColor(R.color.tg_accent), canvas, this.enterRect, false);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[0], R.string.g_gquiz_enter), this.enterRect.centerX(), this.enterRect.centerY(), this.dp(15.0f), this.resolveColor(R.color.tg_on_accent));
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only the lifting finger counts, so one tap adds one letter, and nothing responds once
        // the result is shown.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < 9; i++) {
            // Tiles are checked before the buttons, and a tap on a used tile falls through to the
            // button checks instead of adding its letter again.
            if (!this.used[i] && this.tiles[i].contains(x, y)) {
                this.used[i] = true;
                this.typed.append(this.letters.charAt(i));
                this.playSound(SoundEffect.TAP);
                return;
            }
        }
        if (this.giveUpRect.contains(x, y)) {
            // Giving up ends the round with the points so far and shows the answer.
            this.showResult(this.found.size(), this.getFormattedString(new Object[] {this.answer}, R.string.g_gquiz_was),
                    this.getFormattedString(new Object[] {this.found.size()}, R.string.game_points), SoundEffect.LOSE);
        } else if (this.enterRect.contains(x, y)) {
            this.submit();
        }
    }

    public void submit() {
        String word = this.typed.toString();
        // A word counts only when it has at least 4 letters, includes the middle letter (used[0]),
        // is new this round and is in the word list.
        boolean ok = word.length() >= 4 && this.used[0] && !this.found.contains(word) && WordList.contains(this.getContext(), word);
        // Cleared before acting on the result, so the tiles are free again whether the word was
        // accepted or refused.
        this.clear();
        if (!ok) {
            this.playSound(SoundEffect.WRONG);
            this.shake(this.dp(6.0f), 0.25f);
            return;
        }
        this.found.add(word);
        // The score is saved after every accepted word, not only at the end.
        this.commitScore(this.found.size());
        // Nine letters means all nine tiles were used, so any accepted nine-letter word wins.
        if (word.length() == 9) {
            this.showResult(this.found.size(), this.getFormattedString(new Object[0], R.string.game_won),
                    this.getFormattedString(new Object[] {this.found.size()}, R.string.game_points), SoundEffect.WIN);
        } else {
            this.playSound(SoundEffect.MATCH);
        }
    }
}
