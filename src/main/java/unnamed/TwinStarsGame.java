package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Star battle with two stars: every row, column and region holds two stars, and no two stars
 * touch, not even at a corner. A tap places or removes a star; a star that would break a rule is
 * refused.
 */
public final class TwinStarsGame extends CellPuzzleView {
    public static final int N = 8;
    public static final int[] REGION_COLORS = {0xFFFFD6D6, 0xFFFFE7C2, 0xFFFFF6B8, 0xFFD9F5C9,
            0xFFC9EEF2, 0xFFD3DDFF, 0xFFE6D6FF, 0xFFF8D3EC};
    public int[] region = new int[0];
    public boolean[] solution = new boolean[0];
    public boolean[] stars = new boolean[0];

    public TwinStarsGame(GameActivity activity) {
        super(activity);
        rows = cols = N;
    }

    @Override
    public void newPuzzle() {
        Random rnd = createSeededRandom(0);
        solution = new boolean[N * N];
        while (!placeRow(0, new int[N], rnd)) {
            solution = new boolean[N * N];
        }
        // Region r starts as the stretch of row r between its two stars, then the free cells join
        // a random neighbouring region until every cell has one.
        region = new int[N * N];
        for (int i = 0; i < region.length; i++) region[i] = -1;
        for (int r = 0; r < N; r++) {
            int a = -1, b = -1;
            for (int c = 0; c < N; c++) if (solution[r * N + c]) { if (a < 0) a = c; else b = c; }
            for (int c = a; c <= b; c++) region[r * N + c] = r;
        }
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < N * N; i++) order.add(i);
        boolean left = true;
        while (left) {
            left = false;
            Collections.shuffle(order, rnd);
            for (int i : order) {
                if (region[i] >= 0) continue;
                int[] near = {i % N > 0 ? i - 1 : -1, i % N < N - 1 ? i + 1 : -1, i - N, i + N};
                int pick = -1;
                for (int k = 0, seen = 0; k < 4; k++) {
                    if (near[k] >= 0 && near[k] < N * N && region[near[k]] >= 0 && rnd.nextInt(++seen) == 0) pick = region[near[k]];
                }
                if (pick >= 0) region[i] = pick; else left = true;
            }
        }
        stars = new boolean[N * N];
    }

    /** Places two stars in row r and the rows below it (backtracking), two to a column, none touching. */
    public boolean placeRow(int r, int[] colCount, Random rnd) {
        if (r == N) return true;
        ArrayList<int[]> pairs = new ArrayList<>();
        for (int a = 0; a < N; a++) for (int b = a + 2; b < N; b++) pairs.add(new int[]{a, b});
        Collections.shuffle(pairs, rnd);
        for (int[] p : pairs) {
            if (colCount[p[0]] >= 2 || colCount[p[1]] >= 2 || touchesAbove(r, p[0]) || touchesAbove(r, p[1])) continue;
            solution[r * N + p[0]] = solution[r * N + p[1]] = true;
            colCount[p[0]]++;
            colCount[p[1]]++;
            if (placeRow(r + 1, colCount, rnd)) return true;
            solution[r * N + p[0]] = solution[r * N + p[1]] = false;
            colCount[p[0]]--;
            colCount[p[1]]--;
        }
        return false;
    }

    public boolean touchesAbove(int r, int c) {
        if (r == 0) return false;
        for (int d = -1; d <= 1; d++) if (c + d >= 0 && c + d < N && solution[(r - 1) * N + c + d]) return true;
        return false;
    }

    /** Whether a star may go on cell i: no star around it, and fewer than two in its row, column and region. */
    public boolean canPlace(int i) {
        int r = i / N, c = i % N, inRow = 0, inCol = 0, inRegion = 0;
        for (int j = 0; j < N * N; j++) {
            if (!stars[j]) continue;
            if (Math.abs(j / N - r) <= 1 && Math.abs(j % N - c) <= 1) return false;
            if (j / N == r) inRow++;
            if (j % N == c) inCol++;
            if (region[j] == region[i]) inRegion++;
        }
        return inRow < 2 && inCol < 2 && inRegion < 2;
    }

    @Override
    public void tapped(int i, float x, float y) {
        if (i < 0) return;
        if (stars[i]) {
            stars[i] = false;
            moved(SoundEffect.TAP);
            return;
        }
        if (!canPlace(i)) {
            refuse();
            return;
        }
        stars[i] = true;
        moved(SoundEffect.STAR);
        int count = 0;
        for (boolean s : stars) if (s) count++;
        // Refusals keep every rule, so 2N stars means every row, column and region is full.
        if (count == 2 * N) win();
    }

    @Override
    public void drawBoard(Canvas canvas) {
        boolean night = isNightMode();
        for (int i = 0; i < region.length; i++) {
            int color = REGION_COLORS[region[i] % REGION_COLORS.length];
            fillPaint.setColor(night ? ColorUtils.withAlpha(0.45f, color) : color);
            canvas.drawRect(cellRect(i, 0f), fillPaint);
            if (stars[i]) drawCenteredText(canvas, "★", left + (i % N + 0.5f) * cell, top + (i / N + 0.5f) * cell, cell * 0.7f, 0xFFE0A000);
        }
        drawGridLines(canvas, 0x40000000);
        int ink = inkColor();
        // Thick lines mark where one region meets another.
        for (int i = 0; i < region.length; i++) {
            float x = left + (i % N) * cell, y = top + (i / N) * cell;
            if (i % N < N - 1 && region[i] != region[i + 1]) drawHelper.drawRoundLine(x + cell, y, x + cell, y + cell, dp(3f), ink, canvas);
            if (i / N < N - 1 && region[i] != region[i + N]) drawHelper.drawRoundLine(x, y + cell, x + cell, y + cell, dp(3f), ink, canvas);
        }
        tmpRect.set(left, top, left + N * cell, top + N * cell);
        drawHelper.strokeInset(dp(3f), ink, canvas, tmpRect);
    }
}
