/*
 * resetBoard builds a solved grid and blanks cells to make the puzzle, drawScene paints it, and
 * handleTouch edits it. The shared state is grid, given, selected, filled and startTime. drawScene
 * and handleTouch both call layoutBoard first, so a touch is tested against the same geometry that
 * was drawn. filled tracks how many cells hold a digit, and the game ends when it reaches 81.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Sudoku: fill the grid so every row, column and 3x3 box holds 1 to 9 once. Tap an empty cell,
 * then a number below the grid; a number already in that row, column or box is refused. The
 * eraser clears the selected cell; the given numbers never change. A full grid wins, scored by the
 * seconds taken (fewer is better). The puzzle comes from a shuffled solved grid with cells taken out.
 */
public final class SudokuGame extends GameView {
    /**
     * The number of cells blanked on reset, which leaves 81 - 45 = 36 givens.
     */
    public static final int HOLES = 45;
    public final int[] solution = new int[81];
    public final int[] grid = new int[81];
    /**
     * A cell marked true holds a fixed digit, and handleTouch never selects it.
     */
    public final boolean[] given = new boolean[81];
    public int selected;
    /**
     * The count of non-zero cells in grid. Each placement or erase in handleTouch keeps it in
     * step.
     */
    public int filled;
    /**
     * The score is (getElapsedTime() - startTime) / 1000, in whole seconds.
     */
    public long startTime;
    public float left, top, cell, keysTop, keyWidth;

    public SudokuGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public boolean isLowerBetter() {
        return true;
    }

    @Override
    public void resetBoard() {
        // All the shuffles below draw from this one Random, so the puzzle depends only on how it
        // is seeded.
        Random random = this.createSeededRandom(0);
        int[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        shuffle(digits, random);
        int[] rows = bands(random);
        int[] cols = bands(random);
        // A valid base pattern, with digits relabelled and rows and columns swapped within bands.
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                int br = rows[r], bc = cols[c];
                // Each row is the digits shifted by br * 3 + br / 3, so row 1 starts at index 3
                // and row 3 at index (9 + 1) % 9 = 1. Rows, columns and boxes each hold every
                // digit, and band-preserving permutations keep that true.
                this.solution[r * 9 + c] = digits[(br * 3 + br / 3 + bc) % 9];
            }
        }
        // The first HOLES entries of a shuffled order are 45 distinct cells, which become the
        // holes.
        int[] order = new int[81];
        for (int i = 0; i < 81; i++) order[i] = i;
        shuffle(order, random);
        for (int i = 0; i < 81; i++) {
            this.given[i] = true;
            this.grid[i] = this.solution[i];
        }
        for (int k = 0; k < HOLES; k++) {
            this.given[order[k]] = false;
            this.grid[order[k]] = 0;
        }
        this.filled = 81 - HOLES;
        this.selected = -1;
        this.startTime = this.getElapsedTime();
    }

    /**
     * Fisher-Yates: each position i swaps with a random j in 0..i.
     */
    public static void shuffle(int[] a, Random random) {
        for (int i = a.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = a[i];
            a[i] = a[j];
            a[j] = t;
        }
    }

    /** A shuffled order of the nine lines: the bands shuffled, and the lines within each band. */
    public static int[] bands(Random random) {
        int[] band = {0, 1, 2};
        shuffle(band, random);
        int[] out = new int[9];
        for (int b = 0; b < 3; b++) {
            int[] inner = {0, 1, 2};
            shuffle(inner, random);
            // Lines stay inside their band. For example, band {2, 0, 1} with inner {1, 0, 2} fills
            // out[0..2] with 7, 6, 8.
            for (int k = 0; k < 3; k++) out[b * 3 + k] = band[b] * 3 + inner[k];
        }
        return out;
    }

    /** True when d stands elsewhere in the row, column or box of cell i. */
    public boolean conflicts(int i, int d) {
        int r = i / 9, c = i % 9;
        for (int k = 0; k < 9; k++) {
            // Walks the 3x3 box from its top-left cell. For i = 40 (row 4, column 4), k = 0 gives
            // 30 and k = 8 gives 50.
            int box = (r / 3 * 3 + k / 3) * 9 + c / 3 * 3 + k % 3;
            // Since && binds tighter than ||, each test skips cell i itself, so a cell's own digit
            // is never a conflict.
            if (r * 9 + k != i && this.grid[r * 9 + k] == d || k * 9 + c != i && this.grid[k * 9 + c] == d || box != i && this.grid[box] == d) {
                return true;
            }
        }
        return false;
    }

    public void layoutBoard() {
        // Fits nine cells into the width less 24dp and the height less 180dp, which leaves room
        // for the key row.
        this.cell = Math.min(this.getWidth() - this.dp(24.0f), this.getHeight() - this.dp(180.0f)) / 9;
        this.left = (this.getWidth() - this.cell * 9) / 2.0f;
        this.top = this.dp(24.0f);
        this.keysTop = this.top + this.cell * 9 + this.dp(20.0f);
        // Ten keys span the board width: nine digits and the eraser.
        this.keyWidth = this.cell * 9 / 10;
    }

    @Override
    public void drawScene(Canvas canvas) {
        this.layoutBoard();
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        int accent = this.resolveColor(R.color.tg_accent);
        this.fillPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.fillPaint.setColor(night ? 0xFF2A3245 : Color.WHITE);
        canvas.drawRect(this.left, this.top, this.left + this.cell * 9, this.top + this.cell * 9, this.fillPaint);
        for (int i = 0; i < 81; i++) {
            float x = this.left + (i % 9) * this.cell;
            float y = this.top + (i / 9) * this.cell;
            if (i == this.selected) {
                this.fillPaint.setColor(0x552979FF);
                canvas.drawRect(x, y, x + this.cell, y + this.cell, this.fillPaint);
            }
            if (this.grid[i] != 0) {
                // Givens are drawn in the text colour and entered digits in the accent colour.
                this.drawCenteredText(canvas, String.valueOf(this.grid[i]), x + this.cell / 2, y + this.cell / 2, this.cell * 0.6f, this.given[i] ? text : accent);
            }
        }
        this.fillPaint.setColor(text);
        for (int k = 0; k <= 9; k++) {
            // Lines with k % 3 == 0 are thicker to mark the box borders.
            this.fillPaint.setStrokeWidth(k % 3 == 0 ? this.dp(2.5f) : this.dp(0.8f));
            canvas.drawLine(this.left + k * this.cell, this.top, this.left + k * this.cell, this.top + this.cell * 9, this.fillPaint);
            canvas.drawLine(this.left, this.top + k * this.cell, this.left + this.cell * 9, this.top + k * this.cell, this.fillPaint);
        }
        for (int k = 0; k < 10; k++) {
            this.tmpRect.set(this.left + k * this.keyWidth + this.dp(2.0f), this.keysTop, this.left + (k + 1) * this.keyWidth - this.dp(2.0f), this.keysTop + this.keyWidth * 1.3f);
            this.drawHelper.fillRoundRect(this.dp(8.0f), night ? 0xFF3A4160 : 0xFFD5DAE6, canvas, this.tmpRect);
            this.drawCenteredText(canvas, k < 9 ? String.valueOf(k + 1) : "\u232B", this.tmpRect.centerX(), this.tmpRect.centerY(), this.keyWidth * 0.5f, text);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only a finger lift counts, and no input is taken once the result is shown.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        this.layoutBoard();
        float x = event.getX(), y = event.getY();
        // floor makes a touch just left of or above the board negative, where a plain int cast
        // would round -0.5 up to cell 0.
        int col = (int) Math.floor((x - this.left) / this.cell);
        int row = (int) Math.floor((y - this.top) / this.cell);
        if (col >= 0 && col < 9 && row >= 0 && row < 9) {
            // A given number cannot be selected.
            if (!this.given[row * 9 + col]) {
                this.selected = row * 9 + col;
                this.playSound(SoundEffect.TAP);
            }
            return;
        }
        int key = (int) Math.floor((x - this.left) / this.keyWidth);
        // A key only works with a cell selected and a touch inside the key row, whose height is
        // 1.3 keyWidth.
        if (this.selected < 0 || key < 0 || key >= 10 || y < this.keysTop || y > this.keysTop + this.keyWidth * 1.3f) {
            return;
        }
        int old = this.grid[this.selected];
        if (key == 9) {
            // filled drops only when a digit was actually removed.
            if (old != 0) this.filled--;
            this.grid[this.selected] = 0;
            this.playSound(SoundEffect.TAP);
            return;
        }
        if (this.conflicts(this.selected, key + 1)) {
            this.playSound(SoundEffect.WRONG);
            this.shake(this.dp(5.0f), 0.25f);
            return;
        }
        // Overwriting a digit leaves filled unchanged; only an empty cell filled raises it.
        if (old == 0) this.filled++;
        this.grid[this.selected] = key + 1;
        this.playSound(SoundEffect.PENCIL);
        // Each entered digit passed conflicts and the givens come from a valid solution, so
        // reaching 81 means a finished grid.
        if (this.filled == 81) {
            this.selected = -1;
            // For example, 95,400 ms elapsed scores 95 seconds, since the division truncates.
            int seconds = (int) ((this.getElapsedTime() - this.startTime) / 1000L);
            this.showResult(seconds, this.getFormattedString(new Object[0], R.string.game_won),
                    this.getFormattedString(new Object[] {seconds}, R.string.game_seconds), SoundEffect.WIN);
        }
    }
}
