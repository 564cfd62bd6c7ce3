/*
 * Cuts a square board into random connected shapes and lists them in a tray below the board; the
 * player places a shape by tapping it and then a board cell. Shapes are stored as offsets from
 * their lowest-index square, so fits and setShape can test and stamp a shape at any head cell
 * through owner, which maps each cell to the shape covering it or -1. placed records each shape's
 * head cell or -1, and the game is won once no entry is -1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shape fit: the board is cut into shapes, which wait in the tray below. Tap a shape, then the
 * board cell for its top-left square; a shape that would leave the board or cover another is
 * refused. Tapping a placed shape returns it to the tray. The board full is a win.
 */
public final class ShapeFitGame extends CellPuzzleView {
    public static final int N = 5;
    /** Each shape's squares as row and column steps from its first square (top row, leftmost). */
    public int[][] shapeRows = new int[0][], shapeCols = new int[0][];
    /** Where each shape's first square lay when the board was cut, and where it stands now (-1 in the tray). */
    public int[] home = new int[0], placed = new int[0];
    /**
     * Shape index covering each cell, or -1 when the cell is empty; this array and placed must
     * change together.
     */
    public int[] owner = new int[N * N];
    /**
     * Index of the tray shape picked for placing, or -1 when none is picked.
     */
    public int selected = -1;
    public final RectF slot = new RectF();

    public ShapeFitGame(GameActivity activity) {
        super(activity);
        rows = cols = N;
    }

    @Override
    public float roomBelow() {
        // Tray height in cells: a 0.3 gap plus 1.25 per row of four slots, with (count+3)/4
        // rounding the row count up; for example, 9 shapes give 3 rows, so 0.3 + 3.75 = 4.05.
        return 0.3f + (home.length + 3) / 4 * 1.25f;
    }

    @Override
    public void newPuzzle() {
        Random rnd = createSeededRandom(0);
        int[] cut = new int[N * N];
        java.util.Arrays.fill(cut, -1);
        ArrayList<int[]> shapes = new ArrayList<>();
        ArrayList<Integer> heads = new ArrayList<>();
        for (int i = 0; i < N * N; i++) {
            // Cells already in a shape are skipped, so scanning in index order starts each new
            // shape at the first free cell.
            if (cut[i] >= 0) continue;
            // All cells before i are taken, so i stays the shape's first square.
            ArrayList<Integer> cells = new ArrayList<>();
            cells.add(i);
            cut[i] = heads.size();
            // The target size is 3 or 4, but growth stops when no free neighbour is left, so a
            // shape can end smaller, down to one cell.
            int size = 3 + rnd.nextInt(2);
            while (cells.size() < size) {
                ArrayList<Integer> frontier = new ArrayList<>();
                for (int c : cells) {
                    // Left and right neighbours are guarded against wrapping to another row; up
                    // and down are bounds-checked on the next line.
                    int[] near = {c % N > 0 ? c - 1 : -1, c % N < N - 1 ? c + 1 : -1, c - N, c + N};
                    for (int j : near) if (j >= 0 && j < N * N && cut[j] < 0 && !frontier.contains(j)) frontier.add(j);
                }
                if (frontier.isEmpty()) break;
                // Each new square is a random free cell touching the shape, so every shape stays
                // connected.
                int j = frontier.get(rnd.nextInt(frontier.size()));
                cut[j] = heads.size();
                cells.add(j);
            }
            int[] shape = new int[cells.size()];
            for (int k = 0; k < shape.length; k++) shape[k] = cells.get(k);
            shapes.add(shape);
            heads.add(i);
        }
        int count = shapes.size();
        shapeRows = new int[count][];
        shapeCols = new int[count][];
        home = new int[count];
        placed = new int[count];
        for (int p = 0; p < count; p++) {
            int[] shape = shapes.get(p);
            home[p] = heads.get(p);
            placed[p] = -1;
            shapeRows[p] = new int[shape.length];
            shapeCols[p] = new int[shape.length];
            for (int k = 0; k < shape.length; k++) {
                // Offsets are taken from the head; for example, cells 1 and 6 with head 1 give
                // (0,0) and (1,0). Since the head is the lowest index, row offsets are never
                // negative, but column offsets can be.
                shapeRows[p][k] = shape[k] / N - home[p] / N;
                shapeCols[p][k] = shape[k] % N - home[p] % N;
            }
        }
        owner = new int[N * N];
        java.util.Arrays.fill(owner, -1);
        // Every shape starts in the tray with nothing on the board.
        selected = -1;
    }

    /** Tray slot p: four to a row under the board. */
    public RectF slotRect(int p) {
        // Each slot is a square a quarter of the board wide, starting 0.3 cells below the board;
        // for example, p=5 sits in column 1 of row 1.
        float s = cols * cell / 4f, y = top + rows * cell + cell * 0.3f;
        slot.set(left + (p % 4) * s, y + (p / 4) * s, left + (p % 4 + 1) * s, y + (p / 4 + 1) * s);
        return slot;
    }

    public boolean fits(int p, int head) {
        for (int k = 0; k < shapeRows[p].length; k++) {
            int r = head / N + shapeRows[p][k], c = head % N + shapeCols[p][k];
            // Fails when a square would leave the board or land on an occupied cell; the
            // per-square column test stops a shape from wrapping to the next row.
            if (r < 0 || c < 0 || r >= N || c >= N || owner[r * N + c] >= 0) return false;
        }
        return true;
    }

    public void setShape(int p, int head, int value) {
        // Writes value into each covered cell without bounds checks, so callers must have passed
        // fits for that head first.
        for (int k = 0; k < shapeRows[p].length; k++) owner[(head / N + shapeRows[p][k]) * N + head % N + shapeCols[p][k]] = value;
    }

    @Override
    public void tapped(int i, float x, float y) {
        // A tap off the board only selects an unplaced shape whose slot contains the point; if
        // several slots match, the last one wins.
        if (i < 0) {
            for (int p = 0; p < home.length; p++) {
                if (placed[p] < 0 && slotRect(p).contains(x, y)) {
                    selected = p;
                    playSound(SoundEffect.TAP);
                }
            }
            return;
        }
        // Tapping any square of a placed shape lifts the whole shape, using its stored head to
        // clear all its cells.
        if (owner[i] >= 0) {
            int p = owner[i];
            setShape(p, placed[p], -1);
            placed[p] = -1;
            moved(SoundEffect.TAP);
            return;
        }
        if (selected < 0) return;
        if (!fits(selected, i)) {
            refuse();
            return;
        }
        setShape(selected, i, selected);
        placed[selected] = i;
        selected = -1;
        moved(SoundEffect.PLACE);
        // The game is won once no shape is left in the tray.
        for (int head : placed) if (head < 0) return;
        win();
    }

    public int shapeColor(int p) {
        // Hue steps 47 degrees per shape index, so shapes with neighbouring indices get clearly
        // different colours.
        return Color.HSVToColor(new float[]{p * 47f % 360f, 0.55f, 0.9f});
    }

    @Override
    public void drawBoard(Canvas canvas) {
        for (int i = 0; i < N * N; i++) {
            drawHelper.fillRoundRect(cell * 0.12f, owner[i] >= 0 ? shapeColor(owner[i]) : cellColor(), canvas, cellRect(i, dp(1.5f)));
        }
        for (int p = 0; p < home.length; p++) {
            if (placed[p] >= 0) continue;
            RectF box = slotRect(p);
            if (p == selected) drawHelper.fillRoundRect(dp(10f), resolveColor(R.color.tg_accent), canvas, box);
            int minC = 0, maxC = 0, maxR = 0;
            for (int k = 0; k < shapeRows[p].length; k++) {
                minC = Math.min(minC, shapeCols[p][k]);
                maxC = Math.max(maxC, shapeCols[p][k]);
                maxR = Math.max(maxR, shapeRows[p][k]);
            }
            // Centres the shape's bounding box in the slot at a fifth of the slot width per
            // square; a negative minC shifts x0 right to match.
            float s = box.width() / 5f, x0 = box.centerX() - (maxC + minC + 1) * s / 2f, y0 = box.centerY() - (maxR + 1) * s / 2f;
            for (int k = 0; k < shapeRows[p].length; k++) {
                float x = x0 + shapeCols[p][k] * s, y = y0 + shapeRows[p][k] * s;
                tmpRect.set(x + 1f, y + 1f, x + s - 1f, y + s - 1f);
                drawHelper.fillRoundRect(s * 0.15f, shapeColor(p), canvas, tmpRect);
            }
        }
    }
}
