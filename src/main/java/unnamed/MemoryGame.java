/*
 * Runs a 4 by 4 card-matching game. newPuzzle deals eight pairs in random order, drawScene shows
 * each card's back or its coloured letter, and tapped turns cards and judges pairs. first and
 * second track the cards awaiting a verdict, faceUp records what is shown, and pairs counts
 * matches until every pair is found.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Memory: the cards lie face down in pairs. Tap two cards to turn them; a pair stays face up, two
 * different cards turn back at the next tap. A card already face up is refused. Every two cards
 * turned count one move; matching all pairs wins, and fewer moves is better.
 */
public final class MemoryGame extends CellPuzzleView {
    public static final int COLS = 4;
    public static final int ROWS = 4;
    /**
     * One colour per pair value 0..7, so the table needs COLS * ROWS / 2 entries.
     */
    public static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1, 0xFFFDD835, 0xFF6D4C41};
    public final int[] cards = new int[COLS * ROWS];
    public final boolean[] faceUp = new boolean[COLS * ROWS];
    /**
     * first is the face-up card waiting for a partner, and second is the unmatched card shown
     * beside it; -1 means none.
     */
    public int first, second;
    public int pairs;

    public MemoryGame(GameActivity activity) {
        super(activity);
        this.rows = ROWS;
        this.cols = COLS;
        this.keepsState = false;
        this.underHeader(24.0f, 96.0f, 64.0f);
    }

    @Override
    public void newPuzzle() {
        Random random = this.createSeededRandom(0);
        for (int i = 0; i < this.cards.length; i++) {
            // i / 2 puts each value 0..7 on two cards before the shuffle.
            this.cards[i] = i / 2;
            this.faceUp[i] = false;
        }
        // Fisher-Yates shuffle: each position swaps with a random one at or below it, so every
        // order is equally likely.
        for (int i = this.cards.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = this.cards[i];
            this.cards[i] = this.cards[j];
            this.cards[j] = t;
        }
        this.first = this.second = -1;
        this.pairs = 0;
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutCells();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        this.drawCenteredText(canvas, this.getFormattedString(new Object[] {this.moves}, R.string.game_moves),
                this.getWidth() / 2.0f, this.dp(32.0f), this.dp(18.0f), this.resolveColor(R.color.tg_text_primary));
        float pad = this.cell * 0.06f;
        for (int i = 0; i < this.cards.length; i++) {
            this.cellRect(i, pad);
            if (!this.faceUp[i]) {
                this.drawHelper.fillRoundRect(this.cell * 0.12f, this.resolveColor(R.color.tg_accent), canvas, this.tmpRect, true);
                continue;
            }
            this.drawHelper.fillRoundRect(this.cell * 0.12f, night ? 0xFF2A3245 : Color.WHITE, canvas, this.tmpRect, true);
            this.fillPaint.setColor(COLORS[this.cards[i]]);
            canvas.drawCircle(this.tmpRect.centerX(), this.tmpRect.centerY(), this.cell * 0.26f, this.fillPaint);
            // A letter from A to H names the pair value on top of its colour.
            this.drawCenteredText(canvas, String.valueOf((char) ('A' + this.cards[i])), this.tmpRect.centerX(), this.tmpRect.centerY(), this.cell * 0.26f, Color.WHITE);
        }
    }

    @Override
    public void tapped(int i, float x, float y) {
        // A negative index means the touch missed every card.
        if (i < 0) {
            return;
        }
        // Two different cards stay up until the next tap turns them back.
        if (this.second >= 0) {
            this.faceUp[this.first] = this.faceUp[this.second] = false;
            this.first = this.second = -1;
            this.playSound(SoundEffect.CARD_SLIDE);
        }
        // This check follows the turn-back, so a card hidden just now can be turned up again by
        // the same tap.
        if (this.faceUp[i]) {
            return;
        }
        this.faceUp[i] = true;
        this.playSound(SoundEffect.CARD_FLIP);
        if (this.first < 0) {
            this.first = i;
            return;
        }
        // A move is counted on the second card of each turn, and the score is committed at once.
        this.moves++;
        this.commitScore(this.moves);
        // On a mismatch both cards stay up and second is set, so the next tap hides them.
        if (this.cards[this.first] != this.cards[i]) {
            this.second = i;
            return;
        }
        this.playSound(SoundEffect.CARD_PLACE);
        this.effects.burst(this.left + (i % COLS + 0.5f) * this.cell, this.top + (i / COLS + 0.5f) * this.cell, 90.0f, COLORS[this.cards[i]], 8);
        this.first = -1;
        if (++this.pairs == this.cards.length / 2) {
            this.won(this.moves, R.string.game_moves);
        }
    }
}
