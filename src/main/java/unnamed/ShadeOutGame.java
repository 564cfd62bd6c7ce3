/*
 * Runs a Hitori-style puzzle on a square grid. generate builds a board from a shuffled Latin
 * square with a hidden shading, newPuzzle sizes the board from the numbers, tapped toggles shading
 * under the no-touching rule, and drawBoard paints the cells. isSolved combines the repeat check
 * with the same connectivity check that generation uses. The solved count is kept in the named
 * preferences, and autoCheck and showErrors are set by the host.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Hitori: shade cells so that no number repeats in a row or column among the unshaded cells,
 * shaded cells never touch side by side, and the unshaded cells stay in one piece. A tap shades
 * or clears a cell; shading next to a shaded cell is refused. Empty numbers make a new puzzle.
 */
public final class ShadeOutGame extends CellPuzzleView {
    /**
     * Side of a generated board; newPuzzle derives the side from the count of numbers instead.
     */
    public static final int N = 6;
    public int[] numbers = new int[0];
    public boolean[] shaded = new boolean[0];
    public boolean[] solution = new boolean[0];
    public boolean autoCheck;
    public boolean showErrors;
    public final SharedPreferences prefs;

    public ShadeOutGame(GameActivity activity, String prefsName) {
        super(activity);
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public void newPuzzle() {
        // A new board is generated only when there are no numbers or the last board was solved, so
        // an unsolved board carries over.
        if (numbers.length == 0 || solved) generate(createSeededRandom(0));
        // The side is recovered from a square count, for example 36 numbers give 6; rounding
        // absorbs floating error in sqrt.
        int n = (int) Math.round(Math.sqrt(numbers.length));
        rows = cols = n;
        // Shading is kept while it matches the board size, so progress survives, and is reset
        // otherwise.
        if (shaded.length != numbers.length) shaded = new boolean[numbers.length];
    }

    /** A shuffled Latin square; some cells, none touching, are shaded and copy a number of their line. */
    public void generate(Random rnd) {
        rows = cols = N;
        int[] rowOrder = shuffled(rnd), colOrder = shuffled(rnd), symbols = shuffled(rnd);
        numbers = new int[N * N];
        // Cell (r,c) gets symbols[(rowOrder[r]+colOrder[c]) mod N]+1, so each row and each column
        // holds 1..N exactly once; for example, rowOrder[r]=2 and colOrder[c]=5 pick symbols[1].
        for (int r = 0; r < N; r++) for (int c = 0; c < N; c++) numbers[r * N + c] = symbols[(rowOrder[r] + colOrder[c]) % N] + 1;
        solution = new boolean[N * N];
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < N * N; i++) order.add(i);
        Collections.shuffle(order, rnd);
        int count = 0;
        for (int i : order) {
            // At most N*N/4 cells are shaded, which is 9 on a 6x6 board, and none of them sits
            // beside another; remaining candidates are skipped once the cap is reached.
            if (count >= N * N / 4 || touchesShaded(solution, i)) continue;
            solution[i] = true;
            // A shading that splits the unshaded cells is undone, so the hidden solution always
            // keeps them in one piece.
            if (whiteConnected(solution)) count++; else solution[i] = false;
        }
        for (int i = 0; i < N * N; i++) {
            if (!solution[i]) continue;
            ArrayList<Integer> same = new ArrayList<>();
            // Candidates are the unshaded cells of the same row or column; because those keep
            // their Latin values, copying one makes a duplicate that only shading cell i removes.
            for (int j = 0; j < N * N; j++) if (!solution[j] && (j / N == i / N || j % N == i % N)) same.add(j);
            numbers[i] = numbers[same.get(rnd.nextInt(same.size()))];
        }
        shaded = new boolean[N * N];
    }

    public static int[] shuffled(Random rnd) {
        int[] a = new int[N];
        for (int i = 0; i < N; i++) a[i] = i;
        // A Fisher-Yates shuffle: each step swaps position i with a random j in 0..i, making every
        // order of 0..N-1 equally likely.
        for (int i = N - 1; i > 0; i--) { int j = rnd.nextInt(i + 1), t = a[i]; a[i] = a[j]; a[j] = t; }
        return a;
    }

    public boolean touchesShaded(boolean[] dark, int i) {
        // Checks the four side neighbours; the column tests stop wrap-around, so with 6 columns
        // cell 6 does not count cell 5 as its left neighbour.
        return (i % cols > 0 && dark[i - 1]) || (i % cols < cols - 1 && dark[i + 1]) || (i >= cols && dark[i - cols]) || (i + cols < dark.length && dark[i + cols]);
    }

    public boolean whiteConnected(boolean[] dark) {
        int start = 0;
        while (start < dark.length && dark[start]) start++;
        boolean[] seen = new boolean[dark.length];
        int[] stack = new int[dark.length];
        int sp = 0, found = 0, white = 0;
        for (boolean d : dark) if (!d) white++;
        if (start == dark.length) return true;
        stack[sp++] = start;
        seen[start] = true;
        while (sp > 0) {
            int i = stack[--sp];
            found++;
            int[] near = {i % cols > 0 ? i - 1 : -1, i % cols < cols - 1 ? i + 1 : -1, i - cols, i + cols};
            // A depth-first flood through unshaded side neighbours; each cell is pushed at most
            // once, so a stack the size of the board is enough.
            for (int j : near) if (j >= 0 && j < dark.length && !dark[j] && !seen[j]) { seen[j] = true; stack[sp++] = j; }
        }
        // The unshaded cells are connected exactly when the flood reached all of them.
        return found == white;
    }

    /** Whether unshaded cell i repeats an unshaded number of its row or column. */
    public boolean repeats(int i) {
        for (int j = 0; j < numbers.length; j++) {
            // Cells share a row when j/cols equals i/cols, and share a column when j%cols equals
            // i%cols.
            if (j != i && !shaded[j] && numbers[j] == numbers[i] && (j / cols == i / cols || j % cols == i % cols)) return true;
        }
        return false;
    }

    public boolean isSolved() {
        for (int i = 0; i < numbers.length; i++) if (!shaded[i] && repeats(i)) return false;
        return whiteConnected(shaded);
    }

    @Override
    public void tapped(int i, float x, float y) {
        if (i < 0) return;
        // Shading a cell beside a shaded one is refused, but clearing a shaded cell is always
        // allowed.
        if (!shaded[i] && touchesShaded(shaded, i)) {
            refuse();
            return;
        }
        shaded[i] = !shaded[i];
        moved(SoundEffect.TAP);
        // The win check runs only with autoCheck on, and each time it passes it increments the
        // stored solved count.
        if (autoCheck && isSolved()) {
            prefs.edit().putInt("solved", prefs.getInt("solved", 0) + 1).apply();
            win();
        }
    }

    @Override
    public void drawBoard(Canvas canvas) {
        int ink = inkColor();
        for (int i = 0; i < numbers.length; i++) {
            fillPaint.setColor(shaded[i] ? 0xFF3A3F4B : cellColor());
            canvas.drawRect(cellRect(i, 0f), fillPaint);
            // An unshaded cell that repeats a number gets the error colour only when showErrors is
            // on.
            int color = shaded[i] ? 0xFF8A90A0 : (showErrors && repeats(i) ? 0xFFE53935 : ink);
            drawCenteredText(canvas, String.valueOf(numbers[i]), left + (i % cols + 0.5f) * cell, top + (i / cols + 0.5f) * cell, cell * 0.5f, color);
        }
        drawGridLines(canvas, 0x66000000);
    }
}
