/*
 * Builds a fixed 6 by 6 board, fills it with a random valid solution by backtracking, derives the
 * clues from that solution, and takes the player's digits through a tap on a cell and then a key.
 * The constructor links every white cell to the dark cells heading its across and down runs.
 * newPuzzle, inRuns and isSolved group cells by those heads. selected and entries carry the
 * player's state from tapped to drawBoard, and newPuzzle must run before drawBoard, since the clue
 * arrays start empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Kakuro: fill the white cells with 1 to 9 so each run across or down adds up to the clue in the
 * dark cell before it, with no digit twice in a run. Tap a cell, then a digit; a digit already in
 * one of the cell's runs is refused.
 */
public final class SumCrossGame extends CellPuzzleView {
    /**
     * Row 0 and column 0 are all dark, so every white cell has a cell above and to its left, and i
     * - 1 and i - N never leave the array or wrap to the previous row.
     */
    public static final String[] LAYOUT = {"######", "#..#..", "#.....", "##...#", "#.....", "#..#.."};
    public static final int N = 6;
    public final boolean[] white = new boolean[N * N];
    /** For a white cell, the dark cell heading its run across / down. */
    public final int[] acrossHead = new int[N * N], downHead = new int[N * N];
    public int[] acrossClue = new int[0], downClue = new int[0];
    public int[] solution = new int[0];
    public int[] entries = new int[0];
    public int selected = -1;
    public final RectF keyRect = new RectF();

    public SumCrossGame(GameActivity activity) {
        super(activity);
        rows = cols = N;
        for (int i = 0; i < N * N; i++) {
            white[i] = LAYOUT[i / N].charAt(i % N) == '.';
            if (!white[i]) continue;
            // Example: white cell 8 (row 1, column 2) follows white cell 7, whose left neighbour 6
            // is dark, so both get across head 6. Cell 2 above is dark, so its down head is 2.
            acrossHead[i] = white[i - 1] ? acrossHead[i - 1] : i - 1;
            downHead[i] = white[i - N] ? downHead[i - N] : i - N;
        }
    }

    @Override
    public float roomBelow() {
        return 1.5f;
    }

    @Override
    public void newPuzzle() {
        solution = new int[N * N];
        fill(0, createSeededRandom(0));
        acrossClue = new int[N * N];
        downClue = new int[N * N];
        for (int i = 0; i < N * N; i++) {
            if (!white[i]) continue;
            // A dark cell can head an across and a down run at once and so hold two clues; dark
            // cells heading nothing keep 0.
            acrossClue[acrossHead[i]] += solution[i];
            downClue[downHead[i]] += solution[i];
        }
        entries = new int[N * N];
        selected = -1;
    }

    /** Fills the white cells from i on with random digits, none twice in a run. */
    public boolean fill(int i, Random rnd) {
        if (i == N * N) return true;
        if (!white[i]) return fill(i + 1, rnd);
        // Digits cycle from a random start: start 4 tries 5 to 9, then 1 to 4.
        int start = rnd.nextInt(9);
        for (int k = 0; k < 9; k++) {
            int d = (start + k) % 9 + 1;
            if (inRuns(solution, i, d)) continue;
            solution[i] = d;
            if (fill(i + 1, rnd)) return true;
        }
        // inRuns scans later cells too, so without this reset a stale digit would block choices
        // after backtracking.
        solution[i] = 0;
        return false;
    }

    /** Whether digit d already stands in another cell of cell i's runs. */
    public boolean inRuns(int[] grid, int i, int d) {
        for (int j = 0; j < N * N; j++) {
            // Cells share a run exactly when they share an across or a down head; j != i lets a
            // cell re-enter its own digit.
            if (j != i && white[j] && grid[j] == d && (acrossHead[j] == acrossHead[i] || downHead[j] == downHead[i])) return true;
        }
        return false;
    }

    /** The key of digit d (1 to 9) in the row under the board. */
    public RectF keyRect(int d) {
        // Nine keys span the board's width, 0.35 cell below it and at most one cell tall. The
        // shared RectF is overwritten on each call, so use the result before calling again.
        float w = cols * cell / 9f, y = top + rows * cell + cell * 0.35f;
        keyRect.set(left + (d - 1) * w, y, left + d * w, y + Math.min(w, cell));
        keyRect.inset(dp(2f), dp(2f));
        return keyRect;
    }

    public boolean isSolved() {
        int[] across = new int[N * N], down = new int[N * N];
        for (int i = 0; i < N * N; i++) {
            if (!white[i]) continue;
            if (entries[i] == 0) return false;
            across[acrossHead[i]] += entries[i];
            down[downHead[i]] += entries[i];
        }
        // Non-head cells are 0 in both arrays, so only run sums are compared. Repeats are not
        // checked here; tapped refuses them.
        for (int i = 0; i < N * N; i++) if (across[i] != acrossClue[i] || down[i] != downClue[i]) return false;
        return true;
    }

    @Override
    public void tapped(int i, float x, float y) {
        if (i >= 0) {
            if (white[i]) {
                selected = i;
                playSound(SoundEffect.TAP);
            }
            return;
        }
        for (int d = 1; d <= 9; d++) {
            if (!keyRect(d).contains(x, y) || selected < 0) continue;
            if (inRuns(entries, selected, d)) {
                refuse();
                return;
            }
            entries[selected] = d;
            moved(SoundEffect.PLACE);
            if (isSolved()) win();
            return;
        }
    }

    @Override
    public void drawBoard(Canvas canvas) {
        int ink = inkColor();
        for (int i = 0; i < N * N; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            fillPaint.setColor(white[i] ? (i == selected ? resolveColor(R.color.tg_accent) : cellColor()) : 0xFF3A3F4B);
            canvas.drawRect(cellRect(i, 0f), fillPaint);
            if (white[i]) {
                if (entries[i] > 0) drawCenteredText(canvas, String.valueOf(entries[i]), x + cell / 2f, y + cell / 2f, cell * 0.5f, ink);
                continue;
            }
            // Across clues go above the diagonal on the right, down clues below it on the left.
            if (acrossClue[i] == 0 && downClue[i] == 0) continue;
            drawHelper.drawRoundLine(x, y, x + cell, y + cell, dp(1f), 0xFF8A90A0, canvas);
            if (acrossClue[i] > 0) drawCenteredText(canvas, String.valueOf(acrossClue[i]), x + cell * 0.7f, y + cell * 0.3f, cell * 0.28f, 0xFFFFFFFF);
            if (downClue[i] > 0) drawCenteredText(canvas, String.valueOf(downClue[i]), x + cell * 0.3f, y + cell * 0.7f, cell * 0.28f, 0xFFFFFFFF);
        }
        drawGridLines(canvas, 0x66000000);
        for (int d = 1; d <= 9; d++) {
            RectF key = keyRect(d);
            drawHelper.fillRoundRect(dp(8f), cellColor(), canvas, key, true);
            drawCenteredText(canvas, String.valueOf(d), key.centerX(), key.centerY(), key.height() * 0.5f, ink);
        }
    }
}
