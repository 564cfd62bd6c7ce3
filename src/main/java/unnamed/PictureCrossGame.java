/*
 * Generates a random picture, derives each row's and column's clue runs, and lays the board out
 * with three cells of clue room to its left and above it. drawScene draws the clues and cells.
 * handleTouch toggles a cell on each finger lift and scores the round once solved() finds every
 * line's runs equal to its clues. solved compares runs rather than cells, so any filling that
 * gives the same runs as the picture also wins.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picture Cross (nonogram): the numbers beside each row and above each column give the runs of
 * filled cells in that line, in order. Tap a cell to fill it or clear it again. When every row and
 * column matches its numbers the picture is found; the score is the time in seconds.
 */
public final class PictureCrossGame extends TimedGameView {
    public static final int SIZE = 5;
    /** Room for the clues, in cells, left of and above the grid. */
    public static final int CLUES = 3;
    public final boolean[] picture = new boolean[SIZE * SIZE];
    public final boolean[] filled = new boolean[SIZE * SIZE];
    public final ArrayList<ArrayList<Integer>> rowClues = new ArrayList<>();
    public final ArrayList<ArrayList<Integer>> colClues = new ArrayList<>();
    public long startTime;
    public float boardLeft;
    public float boardTop;
    public float cellSize;

    public PictureCrossGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        Random random = this.createSeededRandom(0);
        for (int i = 0; i < this.picture.length; i++) {
            // Each cell is filled with a chance of 60 in 100; the fill state is cleared at the
            // same time.
            this.picture[i] = random.nextInt(100) < 60;
            this.filled[i] = false;
        }
        this.rowClues.clear();
        this.colClues.clear();
        for (int i = 0; i < SIZE; i++) {
            this.rowClues.add(this.runs(this.picture, i, true));
            this.colClues.add(this.runs(this.picture, i, false));
        }
        // The round's clock starts here, so the score counts from the reset, not from when the
        // view was made.
        this.startTime = this.getElapsedTime();
    }

    /** The runs of filled cells in row (or column) i of the grid. */
    public ArrayList<Integer> runs(boolean[] grid, int i, boolean row) {
        ArrayList<Integer> runs = new ArrayList<>();
        int run = 0;
        // k goes one past the last cell so that a run touching the far edge is still added: for T
        // T F T T, the first run is added at k = 2 and the second at k = 5, giving [2, 2]. A line
        // with no filled cells gives an empty list.
        for (int k = 0; k <= SIZE; k++) {
            // Cell k of row i is at i * SIZE + k; cell k of column i is at k * SIZE + i.
            if (k < SIZE && grid[row ? i * SIZE + k : k * SIZE + i]) {
                run++;
            } else if (run > 0) {
                runs.add(run);
                run = 0;
            }
        }
        return runs;
    }

    public boolean solved() {
        for (int i = 0; i < SIZE; i++) {
            // List equality needs the same run lengths in the same order, so [1, 2] and [2, 1] do
            // not match.
            if (!this.runs(this.filled, i, true).equals(this.rowClues.get(i)) || !this.runs(this.filled, i, false).equals(this.colClues.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square leaves 24 dp across and 100 dp down; the smaller of the two decides its side.
        float size = Math.min(w - this.dp(24.0f), h - this.dp(100.0f));
        // The side is split into SIZE + CLUES = 8 cells: a side of 800 px gives cells of 100 px.
        this.cellSize = size / (SIZE + CLUES);
        // The square is centred across, and the grid starts three cells into it, past the row
        // clues.
        this.boardLeft = (w - size) / 2.0f + CLUES * this.cellSize;
        // The grid starts 70 dp from the top plus three cells for the column clues.
        this.boardTop = this.dp(70.0f) + CLUES * this.cellSize;
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        float c = this.cellSize;
        for (int i = 0; i < SIZE; i++) {
            ArrayList<Integer> row = this.rowClues.get(i);
            ArrayList<Integer> col = this.colClues.get(i);
            // An empty clue list still takes one slot and shows "0". The numbers end right at the
            // grid: with two numbers, k = 0 sits 1.5 cells left of it and k = 1 sits 0.5 cells
            // left.
            for (int k = 0; k < Math.max(1, row.size()); k++) {
                String n = row.isEmpty() ? "0" : String.valueOf(row.get(k));
                this.drawCenteredText(canvas, n, this.boardLeft - (Math.max(1, row.size()) - k - 0.5f) * c, this.boardTop + (i + 0.5f) * c, c * 0.45f, text);
            }
            for (int k = 0; k < Math.max(1, col.size()); k++) {
                String n = col.isEmpty() ? "0" : String.valueOf(col.get(k));
                this.drawCenteredText(canvas, n, this.boardLeft + (i + 0.5f) * c, this.boardTop - (Math.max(1, col.size()) - k - 0.5f) * c, c * 0.45f, text);
            }
        }
        Paint p = this.fillPaint;
        for (int i = 0; i < SIZE * SIZE; i++) {
            float x = this.boardLeft + (i % SIZE) * c;
            float y = this.boardTop + (i / SIZE) * c;
            p.setStyle(Paint.Style.FILL);
            p.setColor(this.filled[i] ? (night ? 0xFFE6E8F0 : 0xFF2A2F45) : (night ? 0xFF262C44 : 0xFFFFFFFF));
            // The 1 px inset on each side leaves a 2 px gap between neighbouring cells.
            this.tmpRect.set(x + 1.0f, y + 1.0f, x + c - 1.0f, y + c - 1.0f);
            canvas.drawRect(this.tmpRect, p);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only a finger lift counts. Taps are ignored once the result shows, and before
        // onSizeChanged has set a cell size.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown || this.cellSize <= 0.0f) {
            return;
        }
        // floor keeps taps left of or above the grid negative, so they are rejected; a plain int
        // cast would round them toward zero into column or row 0.
        int col = (int) Math.floor((event.getX() - this.boardLeft) / this.cellSize);
        int row = (int) Math.floor((event.getY() - this.boardTop) / this.cellSize);
        if (col < 0 || row < 0 || col >= SIZE || row >= SIZE) {
            return;
        }
        this.filled[row * SIZE + col] = !this.filled[row * SIZE + col];
        this.playSound(SoundEffect.PENCIL);
        if (this.solved()) {
            // Rounds up to whole seconds, with at least 1: 4200 ms gives (4200 + 999) / 1000 = 5.
            int seconds = (int) Math.max(1L, (this.getElapsedTime() - this.startTime + 999L) / 1000L);
            this.showResult(seconds, this.getFormattedString(new Object[0], R.string.game_won),
                    this.getFormattedString(new Object[] {seconds}, R.string.game_seconds), SoundEffect.WIN);
        }
    }
}
