package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Mancala (kalah): six pits a side with four seeds each and a store on each end. A turn takes all
 * seeds of an own pit and sows them one by one counter-clockwise, skipping the other store. The
 * last seed in the own store gives another turn; in an empty own pit it captures the seeds of the
 * pit opposite. When a side's pits are empty, the other side stores its seeds and the fuller store wins.
 * Pits 0-5 and store 6 are side 1's (bottom row, left to right), pits 7-12 and store 13 side 2's (top row, right to left).
 */
public final class MancalaGame extends DuelBoardGame {
    public final int[] pits = new int[14];

    public MancalaGame(GameActivity activity) {
        super(activity, "mancala");
        this.reset();
    }

    @Override
    public int columns() {
        return 8;
    }

    @Override
    public int rows() {
        return 2;
    }

    @Override
    public void newRound() {
        for (int i = 0; i < 14; i++) {
            this.pits[i] = i % 7 == 6 ? 0 : 4;
        }
    }

    /** The pit shown in the cell, or -1 for a store. */
    public static int pitAt(int row, int col) {
        if (col == 0 || col == 7) {
            return -1;
        }
        return row == 1 ? col - 1 : 13 - col;
    }

    @Override
    public void onCellTap(int row, int col) {
        int pit = pitAt(row, col);
        if (this.humanTurn() && pit >= 0 && pit / 7 == this.turn - 1 && this.pits[pit] > 0) {
            this.sow(pit);
        }
    }

    @Override
    public void computerMove() {
        int pick = -1;
        for (int pit = 7; pit < 13; pit++) {
            // A pit whose last seed lands in the store comes first.
            if (this.pits[pit] == 13 - pit) {
                pick = pit;
            }
        }
        while (pick < 0) {
            int pit = 7 + this.random.nextInt(6);
            pick = this.pits[pit] > 0 ? pit : -1;
        }
        this.sow(pick);
    }

    public void sow(int pit) {
        int store = this.turn == 1 ? 6 : 13;
        int seeds = this.pits[pit];
        this.pits[pit] = 0;
        int at = pit;
        while (seeds > 0) {
            at = (at + 1) % 14;
            if (at != 19 - store) {
                this.pits[at]++;
                seeds--;
            }
        }
        SoundEffect sound = SoundEffect.MARBLE;
        if (at != store && at / 7 == this.turn - 1 && this.pits[at] == 1 && this.pits[12 - at] > 0) {
            this.pits[store] += this.pits[12 - at] + 1;
            this.pits[at] = 0;
            this.pits[12 - at] = 0;
            sound = SoundEffect.WOOD_CAPTURE;
        } else if (at == store) {
            sound = SoundEffect.TOKEN;
        }
        this.playSound(sound);
        if (this.sideEmpty(0) || this.sideEmpty(7)) {
            for (int i = 0; i < 13; i++) {
                if (i != 6) {
                    this.pits[i < 6 ? 6 : 13] += this.pits[i];
                    this.pits[i] = 0;
                }
            }
            int first = this.pits[6], second = this.pits[13];
            this.finish(first > second ? 1 : (second > first ? 2 : 0), this.scoreLine(first, second));
        } else {
            this.passTurn(at == store ? this.turn : 3 - this.turn);
        }
    }

    public boolean sideEmpty(int from) {
        for (int i = from; i < from + 6; i++) {
            if (this.pits[i] > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void drawBoard(Canvas canvas) {
        this.fillPaint.setColor(0xFF9C6B3F);
        canvas.drawRoundRect(this.boardRect, this.cellSize / 2.0f, this.cellSize / 2.0f, this.fillPaint);
        float s = this.cellSize;
        int text = 0xFFFFFFFF;
        for (int col = 0; col < 8; col += 7) {
            int store = col == 7 ? 6 : 13;
            this.fillPaint.setColor(0xFF6E4527);
            canvas.drawRoundRect(this.cellLeft(col) + s * 0.1f, this.boardRect.top + s * 0.1f, this.cellLeft(col) + s * 0.9f,
                    this.boardRect.bottom - s * 0.1f, s * 0.4f, s * 0.4f, this.fillPaint);
            this.drawCenteredText(canvas, String.valueOf(this.pits[store]), this.cellLeft(col) + s / 2.0f, this.boardRect.centerY(), s * 0.4f, text);
        }
        for (int row = 0; row < 2; row++) {
            for (int col = 1; col < 7; col++) {
                this.drawDisc(canvas, row, col, 0xFF6E4527, 1.0f);
                this.drawCenteredText(canvas, String.valueOf(this.pits[pitAt(row, col)]), this.cellLeft(col) + s / 2.0f,
                        this.cellTop(row) + s / 2.0f, s * 0.35f, text);
            }
        }
    }
}
