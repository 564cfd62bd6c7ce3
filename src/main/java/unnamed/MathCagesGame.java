/*
 * Builds a random 4 by 4 Math Cages puzzle, draws it with a number pad below, and takes taps until
 * every cage is satisfied. resetBoard fills solution with a Latin square and splits the grid into
 * cages of up to three cells. It stores each cage's operation, target and head cell in three lists
 * indexed by cage id, and cage maps each cell to its id. Taps set selected and write values, and
 * after each accepted number cageDone is checked for every cage to decide the win. onSizeChanged
 * must set the layout fields before touches are handled.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Math Cages (KenKen): fill the SIZE x SIZE grid with 1..SIZE so that no number repeats in a row or
 * column, and the numbers of each outlined cage give its target with its operation (+, -, \u00d7, \u00f7 or
 * the number itself). Tap a cell, then a number below the grid; the same number again clears it. A
 * number already in the cell's row or column is refused. The score is the time in seconds.
 */
public final class MathCagesGame extends TimedGameView {
    public static final int SIZE = 4;
    /**
     * The answer grid: each value is 1..SIZE, and a cell's index is row * SIZE + column.
     */
    public final int[] solution = new int[SIZE * SIZE];
    /**
     * The player's entries, 0 for an empty cell.
     */
    public final int[] values = new int[SIZE * SIZE];
    /**
     * Cage id of each cell, an index into cageOps, cageTargets and cageHeads; it is -1 only while
     * resetBoard is still assigning cages.
     */
    public final int[] cage = new int[SIZE * SIZE];
    public final ArrayList<Character> cageOps = new ArrayList<>();
    public final ArrayList<Integer> cageTargets = new ArrayList<>();
    /** The first cell of each cage, where its target stands. */
    public final ArrayList<Integer> cageHeads = new ArrayList<>();
    /**
     * Index of the chosen cell, -1 until a grid cell is tapped.
     */
    public int selected = -1;
    /**
     * Clock reading at the last reset, subtracted from the elapsed time for the score.
     */
    public long startTime;
    public float boardLeft;
    public float boardTop;
    public float cellSize;
    public float padTop;

    public MathCagesGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        Random random = this.createSeededRandom(0);
        ArrayList<Integer> rows = new ArrayList<>();
        ArrayList<Integer> cols = new ArrayList<>();
        for (int i = 0; i < SIZE; i++) {
            rows.add(i);
            cols.add(i);
        }
        Collections.shuffle(rows, random);
        Collections.shuffle(cols, random);
        for (int i = 0; i < SIZE * SIZE; i++) {
            // Each row adds one offset to a permutation of column offsets, modulo SIZE, so every
            // row and every column holds 1..SIZE exactly once. For example, rows [2,0,3,1] and
            // cols [1,3,0,2] give row 0 as 4, 2, 3, 1.
            this.solution[i] = (rows.get(i / SIZE) + cols.get(i % SIZE)) % SIZE + 1;
            this.values[i] = 0;
            // -1 marks a cell that the cage scan below has not yet claimed.
            this.cage[i] = -1;
        }
        this.cageOps.clear();
        this.cageTargets.clear();
        this.cageHeads.clear();
        // Cells are scanned in reading order, and a cell already claimed by an earlier cage's
        // growth is skipped, so each cell ends up in exactly one cage.
        for (int start = 0; start < SIZE * SIZE; start++) {
            if (this.cage[start] >= 0) {
                continue;
            }
            int id = this.cageOps.size();
            ArrayList<Integer> cells = new ArrayList<>();
            cells.add(start);
            this.cage[start] = id;
            // Aims for one to three cells, but growth stops after 20 tries, so a cage blocked by
            // edges or claimed cells ends up smaller.
            int want = 1 + random.nextInt(3);
            for (int tries = 0; cells.size() < want && tries < 20; tries++) {
                int from = cells.get(random.nextInt(cells.size()));
                // A coin picks right or down from a random member, and a step off the right edge
                // or the bottom gives -1. Because growth only reaches higher indices, start is the
                // cage's lowest index.
                int next = random.nextBoolean() ? (from % SIZE < SIZE - 1 ? from + 1 : -1) : (from + SIZE < SIZE * SIZE ? from + SIZE : -1);
                if (next >= 0 && this.cage[next] < 0) {
                    this.cage[next] = id;
                    cells.add(next);
                }
            }
            int sum = 0;
            int product = 1;
            for (int cell : cells) {
                sum += this.solution[cell];
                product *= this.solution[cell];
            }
            // a and b are the larger and smaller of the first two cells. Two cells of a cage are
            // neighbours in one row or column, so their values differ and a - b is at least 1.
            int a = Math.max(this.solution[cells.get(0)], cells.size() > 1 ? this.solution[cells.get(1)] : 0);
            int b = Math.min(this.solution[cells.get(0)], cells.size() > 1 ? this.solution[cells.get(1)] : 0);
            // The one-cell test comes first, so a % b only runs for two-cell cages, where b is at
            // least 1. Division is offered only when it is exact: 4 and 2 may give 2 with
            // division, while 3 and 2 give 1 with minus or 5 with plus.
            char op = cells.size() == 1 ? '=' : cells.size() > 2 ? (random.nextBoolean() ? '+' : '\u00d7')
                    : a % b == 0 && random.nextBoolean() ? '\u00f7' : random.nextBoolean() ? '-' : '+';
            this.cageOps.add(op);
            this.cageHeads.add(start);
            // '=' uses the sum too, which for one cell is just its value.
            this.cageTargets.add(op == '=' ? sum : op == '+' ? sum : op == '\u00d7' ? product : op == '-' ? a - b : a / b);
        }
        this.selected = -1;
        this.startTime = this.getElapsedTime();
    }

    /**
     * Fails as soon as a cell of the cage is empty. Otherwise it checks the entries against the
     * target; max and min play the roles of a and b, since the player's two values may lie in
     * either order.
     */
    public boolean cageDone(int id) {
        int sum = 0;
        int product = 1;
        int max = 0;
        int min = SIZE + 1;
        for (int i = 0; i < SIZE * SIZE; i++) {
            if (this.cage[i] == id) {
                int v = this.values[i];
                if (v == 0) {
                    return false;
                }
                sum += v;
                product *= v;
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        int target = this.cageTargets.get(id);
        switch (this.cageOps.get(id)) {
            case '+': case '=': return sum == target;
            case '\u00d7': return product == target;
            case '-': return max - min == target;
            // The default case is division; the modulo test rejects pairs such as 3 and 2, which
            // integer division alone would turn into 1.
            default: return max % min == 0 && max / min == target;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The board is a square whose side is the smaller of the width less 24dp and the height
        // less 200dp, leaving room for the header and the pad.
        float size = Math.min(w - this.dp(24.0f), h - this.dp(200.0f));
        this.cellSize = size / SIZE;
        this.boardLeft = (w - size) / 2.0f;
        this.boardTop = this.dp(70.0f);
        this.padTop = this.boardTop + size + this.dp(20.0f);
    }

    @Override
    public void drawScene(Canvas canvas) {
        boolean night = this.isNightMode();
        canvas.drawColor(night ? 0xFF15192A : 0xFFEEF2FB);
        int text = this.resolveColor(R.color.tg_text_primary);
        float c = this.cellSize;
        Paint p = this.fillPaint;
        for (int i = 0; i < SIZE * SIZE; i++) {
            float x = this.boardLeft + (i % SIZE) * c;
            float y = this.boardTop + (i / SIZE) * c;
            p.setStyle(Paint.Style.FILL);
            p.setColor(i == this.selected ? 0xFFF2C200 : night ? 0xFF262C44 : 0xFFFFFFFF);
            canvas.drawRect(x, y, x + c, y + c, p);
            // Thick lines mark the cage borders.
            p.setColor(text);
            // Each cell draws only its right and bottom edges, 3dp thick at a cage border or the
            // grid's edge and 1 pixel otherwise. The edge test comes first, so cage[i + 1] and
            // cage[i + SIZE] are never read beyond the row or the array.
            float thick = i % SIZE == SIZE - 1 || this.cage[i + 1] != this.cage[i] ? this.dp(3.0f) : 1.0f;
            canvas.drawRect(x + c - thick / 2.0f, y, x + c + thick / 2.0f, y + c, p);
            thick = i / SIZE == SIZE - 1 || this.cage[i + SIZE] != this.cage[i] ? this.dp(3.0f) : 1.0f;
            canvas.drawRect(x, y + c - thick / 2.0f, x + c, y + c + thick / 2.0f, p);
            // Only a cage's head cell carries its target, drawn small in the top-left corner; '='
            // cages show the bare number.
            if (this.cageHeads.get(this.cage[i]) == i) {
                int id = this.cage[i];
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                this.textPaint.setTextSize(c * 0.2f);
                this.textPaint.setColor(text);
                canvas.drawText(this.cageTargets.get(id) + (this.cageOps.get(id) == '=' ? "" : String.valueOf(this.cageOps.get(id))), x + c * 0.08f, y + c * 0.25f, this.textPaint);
                // The shared text paint is set back to centred alignment after the label.
                this.textPaint.setTextAlign(Paint.Align.CENTER);
            }
            if (this.values[i] > 0) {
                this.drawCenteredText(canvas, String.valueOf(this.values[i]), x + c / 2.0f, y + c * 0.58f, c * 0.45f, text);
            }
        }
        // Pad button n sits under column n - 1, so handleTouch can use one column index for both
        // the grid and the pad.
        for (int n = 1; n <= SIZE; n++) {
            float x = this.boardLeft + (n - 1) * c;
            p.setColor(night ? 0xFF3A4160 : 0xFFD5DAE6);
            this.tmpRect.set(x + this.dp(4.0f), this.padTop, x + c - this.dp(4.0f), this.padTop + c * 0.8f);
            canvas.drawRoundRect(this.tmpRect, this.dp(8.0f), this.dp(8.0f), p);
            this.drawCenteredText(canvas, String.valueOf(n), this.tmpRect.centerX(), this.tmpRect.centerY(), c * 0.4f, text);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Acts only when the finger lifts, and not after the result is shown or before
        // onSizeChanged has set a cell size.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown || this.cellSize <= 0.0f) {
            return;
        }
        int col = (int) Math.floor((event.getX() - this.boardLeft) / this.cellSize);
        if (col < 0 || col >= SIZE) {
            return;
        }
        float y = event.getY();
        if (y >= this.boardTop && y < this.boardTop + SIZE * this.cellSize) {
            this.selected = (int) ((y - this.boardTop) / this.cellSize) * SIZE + col;
            this.playSound(SoundEffect.TAP);
            return;
        }
        // Touches outside the pad row, or with no cell chosen, are ignored. The touch band is one
        // cell tall, though the buttons are drawn at 0.8 of that.
        if (y < this.padTop || y > this.padTop + this.cellSize || this.selected < 0) {
            return;
        }
        int n = col + 1;
        int cell = this.selected;
        if (this.values[cell] == n) {
            this.values[cell] = 0;
            return;
        }
        for (int k = 0; k < SIZE; k++) {
            // Scans the cell's row and column: cell 6 (row 1, column 2) checks cells 4 to 7 and
            // cells 2, 6, 10 and 14. The cell itself cannot hold n here, because that case
            // returned above.
            if (this.values[cell / SIZE * SIZE + k] == n || this.values[k * SIZE + cell % SIZE] == n) {
                this.playSound(SoundEffect.WRONG);
                return;
            }
        }
        this.values[cell] = n;
        this.playSound(SoundEffect.PLACE);
        // Cages cover every cell, so all cages checking out also means the grid is full.
        for (int id = 0; id < this.cageOps.size(); id++) {
            if (!this.cageDone(id)) {
                return;
            }
        }
        // Elapsed milliseconds are rounded up to whole seconds, with a minimum of 1; 61,001 ms
        // scores 62.
        int seconds = (int) Math.max(1L, (this.getElapsedTime() - this.startTime + 999L) / 1000L);
        this.showResult(seconds, this.getFormattedString(new Object[0], R.string.game_won),
                this.getFormattedString(new Object[] {seconds}, R.string.game_seconds), SoundEffect.WIN);
    }
}
