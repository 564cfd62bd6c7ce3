package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Nurikabe: shade the sea so that each island (a group of unshaded cells) holds exactly one number,
 * equal to its size; the sea is one piece and has no 2x2 pool. A tap turns a cell to sea, then to a
 * land dot, then back; numbered cells cannot be shaded.
 */
public final class IslandMapGame extends CellPuzzleView {
    public static final int N = 7;
    /** The island size on its numbered cell, else 0. */
    public int[] clues = new int[0];
    /** 0 unknown, 1 sea, 2 land dot. */
    public int[] marks = new int[0];
    public boolean[] sea = new boolean[0];

    public IslandMapGame(GameActivity activity) {
        super(activity);
        rows = cols = N;
    }

    @Override
    public void newPuzzle() {
        Random rnd = createSeededRandom(0);
        while (!generate(rnd)) {
            // a dead end: start again from open sea
        }
        marks = new int[N * N];
    }

    /** Raises land out of every 2x2 pool while the sea stays in one piece and no island tops 6 cells. */
    public boolean generate(Random rnd) {
        sea = new boolean[N * N];
        java.util.Arrays.fill(sea, true);
        while (true) {
            ArrayList<Integer> pools = new ArrayList<>();
            for (int r = 0; r < N - 1; r++) for (int c = 0; c < N - 1; c++) if (isPool(sea, r * N + c)) pools.add(r * N + c);
            if (pools.isEmpty()) break;
            int p = pools.get(rnd.nextInt(pools.size()));
            ArrayList<Integer> cells = new ArrayList<>();
            Collections.addAll(cells, p, p + 1, p + N, p + N + 1);
            Collections.shuffle(cells, rnd);
            boolean raised = false;
            for (int i : cells) {
                sea[i] = false;
                if (seaConnected(sea) && islandSize(sea, i, null) <= 6) { raised = true; break; }
                sea[i] = true;
            }
            if (!raised) return false;
        }
        clues = new int[N * N];
        boolean[] seen = new boolean[N * N];
        for (int i = 0; i < N * N; i++) {
            if (sea[i] || seen[i]) continue;
            ArrayList<Integer> island = new ArrayList<>();
            islandSize(sea, i, island);
            for (int j : island) seen[j] = true;
            clues[island.get(rnd.nextInt(island.size()))] = island.size();
        }
        return true;
    }

    public static boolean isPool(boolean[] dark, int i) {
        return dark[i] && dark[i + 1] && dark[i + N] && dark[i + N + 1];
    }

    public static int[] near(int i) {
        return new int[]{i % N > 0 ? i - 1 : -1, i % N < N - 1 ? i + 1 : -1, i - N, i + N < N * N ? i + N : -1};
    }

    /** Size of the group of cells like cell i (sea or land), collecting its cells into group. */
    public static int islandSize(boolean[] dark, int i, ArrayList<Integer> group) {
        boolean[] seen = new boolean[N * N];
        ArrayList<Integer> stack = new ArrayList<>();
        stack.add(i);
        seen[i] = true;
        int size = 0;
        while (!stack.isEmpty()) {
            int k = stack.remove(stack.size() - 1);
            size++;
            if (group != null) group.add(k);
            for (int j : near(k)) if (j >= 0 && dark[j] == dark[i] && !seen[j]) { seen[j] = true; stack.add(j); }
        }
        return size;
    }

    public static boolean seaConnected(boolean[] dark) {
        int total = 0, first = -1;
        for (int i = 0; i < dark.length; i++) if (dark[i]) { total++; if (first < 0) first = i; }
        return first >= 0 && islandSize(dark, first, null) == total;
    }

    /** The rules: one connected sea without pools, and each island with one number equal to its size. */
    public boolean isSolved() {
        boolean[] dark = new boolean[N * N];
        for (int i = 0; i < dark.length; i++) dark[i] = marks[i] == 1;
        if (!seaConnected(dark)) return false;
        for (int r = 0; r < N - 1; r++) for (int c = 0; c < N - 1; c++) if (isPool(dark, r * N + c)) return false;
        for (int i = 0; i < dark.length; i++) {
            if (dark[i] || clues[i] == 0) continue;
            ArrayList<Integer> island = new ArrayList<>();
            islandSize(dark, i, island);
            int numbered = 0;
            for (int j : island) if (clues[j] > 0) numbered++;
            if (numbered != 1 || island.size() != clues[i]) return false;
        }
        // An island without a number would be missed above; every land cell must reach a number.
        int land = 0, counted = 0;
        for (int i = 0; i < dark.length; i++) { if (!dark[i]) land++; counted += clues[i]; }
        return land == counted;
    }

    @Override
    public void tapped(int i, float x, float y) {
        if (i < 0) return;
        if (clues[i] > 0) {
            refuse();
            return;
        }
        marks[i] = (marks[i] + 1) % 3;
        moved(marks[i] == 1 ? SoundEffect.PLACE : SoundEffect.TAP);
        if (isSolved()) win();
    }

    @Override
    public void drawBoard(Canvas canvas) {
        int ink = inkColor();
        for (int i = 0; i < marks.length; i++) {
            fillPaint.setColor(marks[i] == 1 ? 0xFF2F6FB5 : cellColor());
            canvas.drawRect(cellRect(i, 0f), fillPaint);
            float cx = left + (i % N + 0.5f) * cell, cy = top + (i / N + 0.5f) * cell;
            if (clues[i] > 0) drawCenteredText(canvas, String.valueOf(clues[i]), cx, cy, cell * 0.5f, ink);
            else if (marks[i] == 2) drawHelper.drawBall(cx, cy, cell * 0.09f, 0xFF6D8F3A, canvas, true);
        }
        drawGridLines(canvas, 0x66000000);
    }
}
