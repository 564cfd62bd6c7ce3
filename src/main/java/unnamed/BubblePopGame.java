/*
 * Plays a bubble shooter. handleTouch aims and launches a bubble, update moves it each call until
 * it touches the ceiling line or a bubble, and stick drops it into the nearest empty cell. stick
 * then runs popFrom, which uses fill both to find the same-colour group and to find what still
 * hangs from the top row, counts shots that popped nothing toward pushRow, and ends with checkEnd.
 * The flags flying, aiming and over gate input and movement, so only one bubble is ever in flight.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayDeque;
import java.util.Random;

/**
 * Bubble shooter on a hex grid of ROWS x COLS (0 = empty, 1–4 = colour; every other row is shifted
 * half a cell, and shifted flips when a new row pushes in from the top). Drag above the shooter to
 * aim, let go to fire; the bubble bounces off the side walls and sticks to the first bubble or the
 * ceiling it meets. Three or more of a colour joined together pop (10 each) and bubbles left
 * hanging fall (20 each). Every fifth shot that pops nothing pushes a new row in. Clearing the board
 * wins; a bubble in the last row loses.
 */
public final class BubblePopGame extends StageGameView {
    public static final int ROWS = 12;
    public static final int COLS = 8;
    /**
     * Index 0 is the empty cell and is never drawn; 1 to 4 are the bubble colours that grid holds.
     */
    public static final int[] COLOURS = {0, 0xFFFF4D6A, 0xFFFFC93A, 0xFF3AB8FF, 0xFF6AD66A};
    public final Random random = new Random();
    public final int[][] grid = new int[ROWS][COLS];
    /**
     * Flipped by each pushRow: rows move down by one, which changes their parity, so flipping
     * keeps every bubble at the same horizontal offset.
     */
    public boolean shifted;
    public int current;
    public int next;
    public boolean flying;
    public float flyX;
    public float flyY;
    public float flyVx;
    public float flyVy;
    public float aimX;
    public float aimY;
    public boolean aiming;
    /**
     * Shots since the last pushed row that popped nothing; a shot that pops does not reset it.
     */
    public int dryShots;
    public int score;
    public boolean over;

    public BubblePopGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public void resetBoard() {
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                // Only the top five rows start filled.
                grid[r][c] = r < 5 ? 1 + random.nextInt(4) : 0;
            }
        }
        shifted = false;
        flying = false;
        aiming = false;
        dryShots = 0;
        score = 0;
        over = false;
        current = pickColour();
        next = pickColour();
    }

    @Override
    public String getHint() {
        return getFormattedString(new Object[0], R.string.g_bubblepop_hint);
    }

    /** A colour still on the board, so every bubble can be matched. */
    public int pickColour() {
        // present[v] becomes 1 once colour v is seen, and n counts the distinct colours, giving a
        // uniform choice among them.
        int[] present = new int[5];
        int n = 0;
        for (int[] row : grid) {
            for (int v : row) {
                if (v > 0 && present[v] == 0) {
                    present[v] = 1;
                    n++;
                }
            }
        }
        if (n == 0) return 1 + random.nextInt(4);
        int pick = random.nextInt(n);
        for (int v = 1; v <= 4; v++) {
            // The post-decrement counts down through the colours found: with colours 1 and 3
            // present and pick 1, colour 1 fails (1 ≠ 0) and colour 3 is returned.
            if (present[v] == 1 && pick-- == 0) return v;
        }
        return 1;
    }

    public float cell() {
        // Eight cells plus half a cell for the offset rows fill the width: an 850-pixel view gives
        // d = 100.
        return getWidth() / (COLS + 0.5f);
    }

    public boolean offsetRow(int r) {
        return ((r + (shifted ? 1 : 0)) & 1) == 1;
    }

    public float cellX(int r, int c) {
        float d = cell();
        return d / 2f + c * d + (offsetRow(r) ? d / 2f : 0f);
    }

    public float cellY(int r) {
        float d = cell();
        // Hex packing puts rows 0.866 × d apart, with row 0 centred 1.5 × d down; with d = 100,
        // row 2 sits at 323.2.
        return d + d / 2f + r * d * 0.866f;
    }

    public float shooterX() {
        return getWidth() / 2f;
    }

    public float shooterY() {
        return getHeight() - cell() * 1.5f;
    }

    @Override
    public void update() {
        if (!flying || over) return;
        float d = cell();
        flyX += flyVx * STEP;
        flyY += flyVy * STEP;
        // The walls sit half a cell in from each edge, where the bubble's rim meets the side of
        // the view.
        if (flyX < d / 2f) {
            flyX = d / 2f;
            flyVx = -flyVx;
        } else if (flyX > getWidth() - d / 2f) {
            flyX = getWidth() - d / 2f;
            flyVx = -flyVx;
        }
        // Reaching the top row's centre line counts as hitting the ceiling, even with no bubble
        // there.
        boolean hit = flyY <= cellY(0);
        for (int r = 0; r < ROWS && !hit; r++) {
            for (int c = 0; c < COLS; c++) {
                // A bubble counts as touching when the centres are closer than 0.85 of a cell.
                if (grid[r][c] != 0 && Math.hypot(flyX - cellX(r, c), flyY - cellY(r)) < d * 0.85f) {
                    hit = true;
                    break;
                }
            }
        }
        if (hit) stick();
    }

    public void stick() {
        flying = false;
        int bestR = -1;
        int bestC = -1;
        double best = Double.MAX_VALUE;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                double dist = Math.hypot(flyX - cellX(r, c), flyY - cellY(r));
                // The bubble takes the nearest empty cell in the whole grid, not only a cell
                // beside the bubble it hit.
                if (grid[r][c] == 0 && dist < best) {
                    best = dist;
                    bestR = r;
                    bestC = c;
                }
            }
        }
        // A full grid leaves the shot unplaced and current unchanged.
        if (bestR < 0) return;
        grid[bestR][bestC] = current;
        playSound(SoundEffect.BLOCK_PLACE, 0.6f);
        int popped = popFrom(bestR, bestC);
        // The counter advances only when nothing popped; the fifth such shot pushes a row and
        // resets it.
        if (popped == 0 && ++dryShots >= 5) {
            dryShots = 0;
            pushRow();
        }
        current = next;
        next = pickColour();
        // checkEnd also runs after a pushed row, so a row pushed into the last row ends the game
        // at once.
        checkEnd();
    }

    /** Pops the group of the bubble at (r, c) when it has three or more, then drops the loose ones. */
    public int popFrom(int r, int c) {
        boolean[][] group = new boolean[ROWS][COLS];
        int size = fill(r, c, grid[r][c], group);
        // A group smaller than three changes nothing and scores nothing.
        if (size < 3) return 0;
        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLS; j++) {
                if (group[i][j]) {
                    effects.burst(cellX(i, j), cellY(i), 120f, COLOURS[grid[i][j]], 6);
                    grid[i][j] = 0;
                }
            }
        }
        boolean[][] held = new boolean[ROWS][COLS];
        for (int j = 0; j < COLS; j++) {
            // Colour -1 lets the fill spread through every colour and mark all bubbles joined to
            // the top row; the bubbles it misses are hanging and fall.
            if (grid[0][j] != 0) fill(0, j, -1, held);
        }
        int dropped = 0;
        for (int i = 0; i < ROWS; i++) {
            for (int j = 0; j < COLS; j++) {
                if (grid[i][j] != 0 && !held[i][j]) {
                    grid[i][j] = 0;
                    dropped++;
                }
            }
        }
        // Popped bubbles score 10 and fallen ones 20, so four popped and two dropped give 80.
        score += size * 10 + dropped * 20;
        commitScore(score);
        playSound(SoundEffect.BALLOON_POP);
        // stick only checks this total for zero.
        return size + dropped;
    }

    /** Marks the bubbles joined to (r, c) with the colour (any colour when colour is -1). */
    public int fill(int r, int c, int colour, boolean[][] mark) {
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        queue.add(new int[]{r, c});
        // The start cell is marked and counted without a colour check, so fill from a lone bubble
        // returns 1.
        mark[r][c] = true;
        int n = 0;
        while (!queue.isEmpty()) {
            int[] at = queue.poll();
            n++;
            int ar = at[0];
            int ac = at[1];
            // In an offset row the cells above and below are columns c and c + 1; in other rows
            // they are c − 1 and c. For example, column 3 of an offset row touches columns 3 and 4
            // of the rows above and below.
            int shift = offsetRow(ar) ? 0 : -1;
            int[][] around = {{ar, ac - 1}, {ar, ac + 1}, {ar - 1, ac + shift}, {ar - 1, ac + shift + 1}, {ar + 1, ac + shift}, {ar + 1, ac + shift + 1}};
            for (int[] nb : around) {
                int nr = nb[0];
                int nc = nb[1];
                // Skips cells outside the grid, cells already marked and empty cells.
                if (nr < 0 || nr >= ROWS || nc < 0 || nc >= COLS || mark[nr][nc] || grid[nr][nc] == 0) continue;
                if (colour != -1 && grid[nr][nc] != colour) continue;
                mark[nr][nc] = true;
                queue.add(nb);
            }
        }
        return n;
    }

    public void pushRow() {
        // Copies bottom-up so each row is moved before it is overwritten; the old last row is
        // lost.
        for (int r = ROWS - 1; r > 0; r--) {
            System.arraycopy(grid[r - 1], 0, grid[r], 0, COLS);
        }
        for (int c = 0; c < COLS; c++) {
            grid[0][c] = 1 + random.nextInt(4);
        }
        shifted = !shifted;
        playSound(SoundEffect.THUNK);
        shake(dp(5), 0.2f);
    }

    public void checkEnd() {
        boolean any = false;
        // Any bubble in the last row loses, and this is checked before the empty-board win.
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                if (grid[r][c] != 0) {
                    any = true;
                    if (r == ROWS - 1) {
                        over = true;
                        showLoss(getFormattedString(new Object[0], R.string.g_bubblepop_down), score, getFormattedString(new Object[]{score}, R.string.game_points));
                        return;
                    }
                }
            }
        }
        if (!any) {
            over = true;
            showResult(score, getFormattedString(new Object[0], R.string.g_bubblepop_cleared), getFormattedString(new Object[]{score}, R.string.game_points), SoundEffect.WIN);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (!running || flying || over) return;
        int action = event.getActionMasked();
        // Down and move events only track the finger; the aim line is drawn from the shooter to it
        // until release.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            aiming = true;
            aimX = event.getX();
            aimY = event.getY();
        } else if (action == MotionEvent.ACTION_UP && aiming) {
            aiming = false;
            float dx = event.getX() - shooterX();
            float dy = event.getY() - shooterY();
            // Only aims at least 10 degrees above the horizontal fire.
            if (dy >= 0f || Math.abs(dy) < Math.abs(dx) * 0.176f) return;
            // The aim direction is normalised, so the launch speed is always 14 cells whatever the
            // drag length.
            float len = (float) Math.hypot(dx, dy);
            float speed = cell() * 14f;
            flyVx = dx / len * speed;
            flyVy = dy / len * speed;
            flyX = shooterX();
            flyY = shooterY();
            flying = true;
            playSound(SoundEffect.WHOOSH, 0.5f);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture drops the aim without firing.
            aiming = false;
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float d = cell();
        drawHelper.drawGradient(canvas, w, h, isNightMode() ? 0xFF101830 : 0xFF2A4A8A, isNightMode() ? 0xFF202040 : 0xFF6A8ACA);
        fillPaint.setColor(0x55FFFFFF);
        // A thin line half a cell above the last row's centre marks where a bubble ends the game.
        canvas.drawRect(0, cellY(ROWS - 1) - d * 0.5f, w, cellY(ROWS - 1) - d * 0.45f, fillPaint);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                if (grid[r][c] != 0) drawHelper.drawBall(cellX(r, c), cellY(r), d * 0.47f, COLOURS[grid[r][c]], canvas, false);
            }
        }
        if (aiming && !flying) {
            drawHelper.drawRoundLine(shooterX(), shooterY(), aimX, aimY, dp(2), 0x88FFFFFF, canvas);
        }
        if (flying) drawHelper.drawBall(flyX, flyY, d * 0.47f, COLOURS[current], canvas, false);
        else drawHelper.drawBall(shooterX(), shooterY(), d * 0.47f, COLOURS[current], canvas, false);
        // The next colour shows as a smaller ball to the right of the shooter.
        drawHelper.drawBall(shooterX() + d * 1.6f, shooterY() + d * 0.2f, d * 0.3f, COLOURS[next], canvas, false);
        drawCenteredText(canvas, String.valueOf(score), w / 2f, d * 0.6f, dp(24), 0xFFFFFFFF);
        // Shots left before a row is pushed: 5 − dryShots.
        drawCenteredText(canvas, getFormattedString(new Object[]{5 - dryShots}, R.string.g_bubblepop_shots), w / 5f, h - d * 0.5f, dp(13), 0xCCFFFFFF);
    }
}
