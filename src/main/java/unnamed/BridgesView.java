/*
 * Runs a grid puzzle in which numbered islands must be joined by horizontal or vertical bridges of
 * one or two planks, so that each island's plank total equals its number, no two bridges cross,
 * and all islands form one connected group. resetBoard clears the play state, increments gen_ and
 * starts a background thread with a WorkerTask to build the next puzzle. handleTouch turns a swipe
 * from an island, or a tap on a bridge lane, into a bridge index. It cycles that bridge's plank
 * count through 0, 1, 2, records the old value for undo, and checks for a win. drawScene reads the
 * same planks_, pulse_ and plankAnim_ arrays every frame, recomputes island totals and keeps
 * redrawing for its animations.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public final class BridgesView extends GameView {

    /**
     * Each array is indexed by level_ 0, 1 and 2, matching the easy, medium and hard labels in
     * LEVEL_LABELS; the level button cycles through LEVEL_COUNTS.length levels.
     */
    public static final int[] LEVEL_SIZES = {7, 9, 11};
    public static final int[] LEVEL_COUNTS = {9, 15, 22};
    public static final int[] LEVEL_LABELS = {
            R.string.game_easy, R.string.game_medium, R.string.game_hard};
    // Row and column steps for the directions up, right, down, left.
    public static final int[] DIR_ROW = {-1, 0, 1, 0};
    /**
     * Index 1 means same row and a larger column, so a swipe right matches a bridge whose far
     * island has row offset 0 and column offset +1.
     */
    public static final int[] DIR_COL = {0, 1, 0, -1};

    /**
     * Holds the chosen level under the key "level", read in the constructor and rewritten whenever
     * the level button is pressed.
     */
    public final SharedPreferences prefs_;
    public int level_;

    /**
     * Holds parallel per-bridge arrays (from, to, horizontal, crossings) and per-island arrays
     * (counts, rows, cols), reached through casts; drawScene checks for null before using it.
     */
    public BridgePuzzle puzzle_;
    /**
     * Plank count 0, 1 or 2 for each bridge, indexed like puzzle_.from and puzzle_.to.
     */
    public int[] planks_ = new int[0];
    /**
     * Uptime in milliseconds when a bridge last gained a plank; 0 makes drawScene draw the bridge
     * at full length.
     */
    public long[] plankAnim_ = new long[0];
    /**
     * Per-island start time of the pop animation, set 200 ms after the move that completes that
     * island.
     */
    public long[] pulse_ = new long[0];
    /**
     * Reusable buffer of island totals for drawScene, reallocated only when the island count
     * changes.
     */
    public int[] degrees_ = new int[0];

    public boolean playing_, solved_;
    public int moves_;
    public long elapsed_;
    public long startTime_;
    /**
     * Start of the win glow sweep; while it is 0, drawScene draws no sweep.
     */
    public long winTime_;

    /**
     * Each entry is {bridge index, plank count before the move}; undo pops the last entry and
     * writes the old count back.
     */
    public final ArrayList<int[]> history_ = new ArrayList<>();
    /**
     * countSolutions only ever increments this counter, so it must be reset before each count, or
     * the node limit is hit at once and the result is 2.
     */
    public int searchNodes_;

    public final GameHud ui_ = new GameHud();
    public final Paint linePaint_ = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint plankPaint_ = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint_ = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path pathBuf_ = new Path();

    /**
     * Cached water gradient, rebuilt only when the board's top, bottom or night mode differs from
     * gradTop_, gradBot_ and gradDark_.
     */
    public LinearGradient gradient_;
    public float gradTop_, gradBot_;
    public boolean gradDark_;

    public float downX_, downY_, lastX_, lastY_;
    /**
     * Index of the island pressed on ACTION_DOWN, or -1 when the touch did not start on an island.
     */
    public int dragIsland_ = -1;

    /**
     * Incremented on each reset and passed to the worker thread and to the delayed win runnable;
     * volatile makes a write visible to reads on other threads.
     */
    public volatile int gen_;
    public final ViewTask tick_ = new ViewTask(this, (byte) 10);

    public BridgesView(GameActivity activity) {
        super(activity);
        prefs_ = activity.getSharedPreferences("game_bridges", Context.MODE_PRIVATE);
        // The saved level is kept in stored so that, when lockInfo is present, pickOption can
        // choose from it among the three named levels.
        int stored = level_ = PrefValues.getIntInRange(prefs_, "level", 0, 2, 0);
        OptionPicker options = this.lockInfo;
        if (options != null) {
            level_ = options.pickOption(stored, new String[]{"easy", "medium", "hard"});
        }

        linePaint_.setStrokeCap(Paint.Cap.ROUND);
        plankPaint_.setColor(0x806B4423);
        glowPaint_.setStyle(Paint.Style.STROKE);
        glowPaint_.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void resetBoard() {
        playing_ = false;
        solved_ = false;
        moves_ = 0;
        elapsed_ = 0L;
        dragIsland_ = -1;
        history_.clear();
        removeCallbacks(tick_);

        // The new generation is captured before the thread starts, so the worker receives the
        // value current at this reset.
        int g = ++gen_;
        int level = level_;
        Random rng = createSeededRandom(0);
        new Thread(new WorkerTask(this, level, g, rng, (byte) 3), "bridges").start();
    }

    /**
     * Union-find count of connected groups: it starts with one group per island and drops by one
     * for each bridge with planks that joins two groups. For 3 islands with planks on 0-1 and 1-2,
     * the count goes 3, 2, 1, giving true; with no islands the count stays 0, giving false.
     */
    public static boolean connectsAll(BridgePuzzle p, int[] planks) {
        int n = ((int[]) p.counts).length;
        int[] root = new int[n];
        for (int i = 0; i < n; i++) {
            root[i] = i;
        }
        int c = n;
        for (int i = 0; i < planks.length; i++) {
            if (planks[i] <= 0) continue;
            int a = find(root, ((int[]) p.from)[i]);
            int b = find(root, ((int[]) p.to)[i]);
            if (a != b) {
                root[a] = b;
                c--;
            }
        }
        return c == 1;
    }

    /**
     * Returns the root of i while halving the path, pointing each visited node at its grandparent
     * so later lookups take fewer steps.
     */
    private static int find(int[] root, int i) {
        while (root[i] != i) {
            root[i] = root[root[i]];
            i = root[i];
        }
        return i;
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int action = e.getActionMasked();
        // A release that did not start on an island is first tested against the buttons: 0 cycles
        // the level and 1 undoes.
        if (action == MotionEvent.ACTION_UP && dragIsland_ < 0) {
            int btn = ui_.hitTest(x, y);
            if (btn == 0) {
                playSound(SoundEffect.TAP);
                // When showLockedMessage returns true, the level stays unchanged.
                if (showLockedMessage()) return;
                // Wraps from the last level back to 0, for example from 2 to 0 with three levels.
                level_ = (level_ + 1) % LEVEL_COUNTS.length;
                prefs_.edit().putInt("level", level_).apply();
                resetBoard();
                commitScore(0);
                return;
            }
            if (btn == 1) {
                // Undo only restores the plank count; moves_ and the build animation time are left
                // as they are.
                if (playing_ && !solved_ && !history_.isEmpty()) {
                    int[] last = history_.remove(history_.size() - 1);
                    planks_[last[0]] = last[1];
                    playSound(SoundEffect.SLIDE);
                }
                return;
            }
        }
        // Board input is ignored while the puzzle is still being built or after it has been
        // solved.
        if (!playing_ || solved_) return;

        // The latest position is stored for every action, including moves, so drawScene can draw
        // the drag preview.
        lastX_ = x;
        lastY_ = y;

        if (action == MotionEvent.ACTION_DOWN) {
            downX_ = x;
            downY_ = y;
            // The nearest island within half a cell, but never less than 22 dp, becomes the drag
            // start.
            float hitR = Math.max(cellSize() * 0.5f, dp(22));
            float best = Float.MAX_VALUE;
            dragIsland_ = -1;
            for (int i = 0; i < ((int[]) puzzle_.counts).length; i++) {
                float dx = x - cx(i), dy = y - cy(i);
                float d = (float) Math.hypot(dx, dy);
                if (d < hitR && d < best) {
                    best = d;
                    dragIsland_ = i;
                }
            }
            return;
        }
        // Move events end here, after lastX_ and lastY_ have been updated.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return;

        // The drag is cleared before the cancel check, so a cancelled gesture also ends the
        // preview.
        int island = dragIsland_;
        dragIsland_ = -1;
        if (action == MotionEvent.ACTION_CANCEL) return;

        float dx = x - downX_;
        float dy = y - downY_;
        int plank = -1;

        // A swipe longer than 0.45 cell from an island chooses a direction by its larger axis,
        // with ties going vertical. For dx 60, dy 10 the direction is 1 (right), and a bridge to
        // an island in the same row and a higher column matches.
        if (island >= 0 && Math.hypot(dx, dy) > cellSize() * 0.45f) {
            int dir;
            if (Math.abs(dx) > Math.abs(dy)) {
                dir = dx > 0 ? 1 : 3;
            } else {
                dir = dy > 0 ? 2 : 0;
            }
            int[] from = (int[]) puzzle_.from;
            int[] to = (int[]) puzzle_.to;
            for (int b = 0; b < from.length; b++) {
                int o = from[b] == island ? to[b]
                        : to[b] == island ? from[b] : -1;
                if (o < 0) continue;
                int[] rows = (int[]) puzzle_.rows;
                int[] cols = (int[]) puzzle_.cols;
                if (Integer.signum(rows[o] - rows[island]) == DIR_ROW[dir]
                        && Integer.signum(cols[o] - cols[island]) == DIR_COL[dir]) {
                    plank = b;
                    break;
                }
            }
        } else if (island < 0 && Math.hypot(dx, dy) < cellSize() * 0.5f) {
            float tol = cellSize() * 0.4f;
            int[] from = (int[]) puzzle_.from;
            int[] to = (int[]) puzzle_.to;
            for (int b = 0; b < from.length; b++) {
                float minX = Math.min(cx(from[b]), cx(to[b]));
                float maxX = Math.max(cx(from[b]), cx(to[b]));
                float minY = Math.min(cy(from[b]), cy(to[b]));
                float maxY = Math.max(cy(from[b]), cy(to[b]));
                if (((boolean[]) puzzle_.horizontal)[b] ? x > minX && x < maxX && Math.abs(y - minY) < tol
                        : y > minY && y < maxY && Math.abs(x - minX) < tol) {
                    plank = b;
                    break;
                }
            }
        }

        // Cycles 0 to 1 to 2 and back to 0.
        if (plank >= 0) {
            int next = (planks_[plank] + 1) % 3;
            // Crossings are checked only when an empty bridge gets its first plank; a blocked move
            // plays the wrong sound and is neither counted nor recorded.
            if (next > 0 && planks_[plank] == 0) {
                for (int n : ((int[][]) puzzle_.crossings)[plank]) {
                    if (planks_[n] > 0) {
                        playSound(SoundEffect.WRONG, 0.7f);
                        return;
                    }
                }
            }
            history_.add(new int[]{plank, planks_[plank]});
            planks_[plank] = next;
            moves_++;
            playSound(next != 0 ? SoundEffect.PLANK : SoundEffect.SLIDE);

            // Island totals are rebuilt from all bridges rather than adjusted, so they always
            // match planks_.
            int[] counts = (int[]) puzzle_.counts;
            int[] from = (int[]) puzzle_.from;
            int[] to = (int[]) puzzle_.to;
            int n = counts.length;
            int[] deg = new int[n];
            for (int i = 0; i < planks_.length; i++) {
                deg[from[i]] += planks_[i];
                deg[to[i]] += planks_[i];
            }
            long now = SystemClock.uptimeMillis();
            if (next > 0) {
                plankAnim_[plank] = now;
            }
            // Only the two ends of the changed bridge can have just reached their number, so only
            // they pulse and burst, and only when a plank was added.
            for (int i : new int[]{from[plank], to[plank]}) {
                if (next > 0 && deg[i] == counts[i]) {
                    pulse_[i] = now + 200L;
                    effects.burst(cx(i), cy(i), 80f, 0xFF4CB963, 7);
                }
            }
            boolean done = true;
            for (int i = 0; i < n; i++) {
                if (deg[i] != counts[i]) {
                    done = false;
                    break;
                }
            }
            // A win needs every island's total to equal its number and all islands to be linked by
            // bridges with planks.
            if (done && connectsAll(puzzle_, planks_)) {
                solved_ = true;
                elapsed_ = getElapsedTime() - startTime_;
                removeCallbacks(tick_);
                // Whole seconds, truncated; 65432 ms gives 65.
                int secs = (int) ((getElapsedTime() - startTime_) / 1000L);
                commitScore(secs);
                winTime_ = now + 200L;
                for (int i = 0; i < ((int[]) puzzle_.counts).length; i++) {
                    effects.burst(cx(i), cy(i), 140f,
                            (i % 2 == 0) ? 0xFFFFD24A : 0xFF4CB963, 5);
                }
                RectF board = (RectF) ui_.bounds;
                effects.showText(board.centerX(), board.centerY(),
                        getFormattedString(new Object[0], R.string.game_won), 0xFFFFFFFF);
                int g = gen_;
                // The runnable receives the current generation and the score seconds, and runs 1.1
                // s after the win.
                postDelayed(new DelayedRunnable(this, g, secs, (byte) 0), 1100L);
            }
        }
    }

    public final float cellSize() {
        // Board width divided by the grid side; a 700 px board with size 7 gives 100 px cells.
        return ((RectF) ui_.bounds).width() / puzzle_.size;
    }

    public final float cx(int i) {
        // Column centre: with left 40 and 100 px cells, column 2 gives 40 + 2.5 * 100 = 290.
        return ((RectF) ui_.bounds).left + (((int[]) puzzle_.cols)[i] + 0.5f) * cellSize();
    }

    public final float cy(int i) {
        return ((RectF) ui_.bounds).top + (((int[]) puzzle_.rows)[i] + 0.5f) * cellSize();
    }

    /**
     * Draws one plank between two centres: an offset shadow, a dark rounded body, a lighter inner
     * strip inset by r, then cross slats every 0.75 width. The thickness is placed around y1 for
     * horizontal planks and x1 for vertical ones. It overwrites scrimPaint's colour and cardRect,
     * which drawScene also uses.
     */
    public final void drawPlank(Canvas canvas, float x1, float y1, float x2, float y2,
                                boolean horiz, float width) {
        float bx1 = Math.min(x1, x2), bx2 = Math.max(x1, x2);
        float by1 = Math.min(y1, y2), by2 = Math.max(y1, y2);
        if (horiz) {
            by1 = y1 - width / 2;
            by2 = y1 + width / 2;
        } else {
            bx1 = x1 - width / 2;
            bx2 = x1 + width / 2;
        }

        scrimPaint.setColor(0x33000000);
        cardRect.set(bx1 + width * 0.15f, by1 + width * 0.3f,
                bx2 + width * 0.15f, by2 + width * 0.3f);
        canvas.drawRect(cardRect, scrimPaint);

        scrimPaint.setColor(0xFF6B4423);
        cardRect.set(bx1, by1, bx2, by2);
        float r = width * 0.2f;
        canvas.drawRoundRect(cardRect, r, r, scrimPaint);

        scrimPaint.setColor(0xFFC08A52);
        if (horiz) {
            cardRect.set(bx1, by1 + r, bx2, by2 - r);
        } else {
            cardRect.set(bx1 + r, by1, bx2 - r, by2);
        }
        canvas.drawRect(cardRect, scrimPaint);

        plankPaint_.setStrokeWidth(Math.max(1, width * 0.1f));
        float step = width * 0.75f;
        if (horiz) {
            for (float x = bx1 + step / 2; x < bx2; x += step) {
                canvas.drawLine(x, by1 + r, x, by2 - r, plankPaint_);
            }
        } else {
            for (float y = by1 + step / 2; y < by2; y += step) {
                canvas.drawLine(bx1 + r, y, bx2 - r, y, plankPaint_);
            }
        }
    }

    /**
     * Backtracking over bridges that counts solutions only up to 2, enough to
     * prove uniqueness; after too many search nodes it gives up and returns 2.
     */
    public final int countSolutions(BridgePuzzle p, int b, int[] planks, int[] deg,
                                    int[] capRem, int count) {
        // The node budget covers the whole search, so a search that runs too long reports no
        // unique solution.
        if (++searchNodes_ > 400000) {
            return 2;
        }
        int[] counts = (int[]) p.counts;
        if (b == planks.length) {
            for (int i = 0; i < deg.length; i++) {
                if (deg[i] != counts[i]) return count;
            }
            return connectsAll(p, planks) ? count + 1 : count;
        }

        int a = ((int[]) p.from)[b], bb = ((int[]) p.to)[b];
        // capRem counts the undecided bridges at each island, so it must start as each island's
        // bridge count, with deg and planks at zero. Decrementing both ends before trying weights
        // makes the pruning test count only later bridges.
        capRem[a]--;
        capRem[bb]--;
        for (int w = 0; w <= 2 && count < 2; w++) {
            // Larger weights only overshoot further, so the loop stops instead of continuing.
            if (deg[a] + w > counts[a] || deg[bb] + w > counts[bb]) break;
            // Cada ponte restante adiciona no máx. 2 a um eixo → poda.
            if (counts[a] - deg[a] - w > 2 * capRem[a]
                    || counts[bb] - deg[bb] - w > 2 * capRem[bb]) continue;
            // Only earlier bridges can hold planks here, because each branch resets planks[b] to 0
            // on return, so the crossing check sees decided bridges only.
            if (w > 0) {
                boolean crossing = false;
                for (int n : ((int[][]) p.crossings)[b]) {
                    if (planks[n] > 0) {
                        crossing = true;
                        break;
                    }
                }
                if (crossing) continue;
            }
            planks[b] = w;
            deg[a] += w;
            deg[bb] += w;
            // The running count is threaded through, so the loop condition stops all branching
            // once two solutions are found.
            count = countSolutions(p, b + 1, planks, deg, capRem, count);
            deg[a] -= w;
            deg[bb] -= w;
            planks[b] = 0;
        }
        // Restoring capRem leaves the caller's state as it was before this bridge was tried.
        capRem[a]++;
        capRem[bb]++;
        return count;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the tick before posting it keeps only one tick queued, and it runs only while a
        // game is in progress.
        if (playing_ && !solved_) {
            removeCallbacks(tick_);
            post(tick_);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(tick_);
        super.onDetachedFromWindow();
    }

    @Override
    public final void drawScene(Canvas canvas) {
        boolean dark = isNightMode();
        int w = getWidth();
        int h = getHeight();

        int bgTop = dark ? 0xFF1C2333 : 0xFFF6F1FF;
        int bgBot = dark ? 0xFF151A26 : 0xFFE9F0FF;
        drawHelper.drawGradient(canvas, w, h, bgTop, bgBot);

        // Lays out the board and buttons before ui_.bounds is read.
        ui_.layout(this, 2, 0f);
        RectF board = (RectF) ui_.bounds;
        String status = playing_
                ? getFormattedString(new Object[]{((int[]) puzzle_.counts).length},
                        R.string.g_bridges_status)
                : getFormattedString(new Object[0], R.string.game_making);
        ui_.drawStatus(this, canvas, status,
                getFormattedString(new Object[0], R.string.g_bridges_hint));
        ui_.drawButton(this, canvas, 0, getFormattedString(new Object[0], LEVEL_LABELS[level_]),
                false, true);
        ui_.drawButton(this, canvas, 1, getFormattedString(new Object[0], R.string.g_bridges_undo),
                false, playing_ && !history_.isEmpty());
        long now = SystemClock.uptimeMillis();

        float f = dp(4);
        cardRect.set(board.left - f, board.top - f, board.right + f, board.bottom + f);
        drawHelper.drawShadow(canvas, cardRect, dp(18), dp(3));
        drawHelper.fillRoundRect(dp(18), dark ? 0xFF2A3245 : 0xFFFFFFFF, canvas, cardRect, true);
        if (gradient_ == null || gradTop_ != board.top || gradBot_ != board.bottom
                || gradDark_ != dark) {
            gradTop_ = board.top;
            gradBot_ = board.bottom;
            gradDark_ = dark;
            gradient_ = new LinearGradient(0, gradTop_, 0, gradBot_,
                    dark ? 0xFF1A5470 : 0xFF8FDCEB,
                    dark ? 0xFF0C2E44 : 0xFF3BA6C8,
                    Shader.TileMode.CLAMP);
        }
        cardRect.set(board);
        scrimPaint.setColor(0xFF000000);
        // scrimPaint is shared with drawPlank, which needs solid colours, so the shader is
        // cleared right after use.
        scrimPaint.setShader(gradient_);
        canvas.drawRoundRect(cardRect, dp(14), dp(14), scrimPaint);
        scrimPaint.setShader(null);

        // Until a puzzle is ready, only the empty board is drawn.
        if (!playing_ || puzzle_ == null) {
            return;
        }

        float cellSize = cellSize();
        canvas.save();
        canvas.clipRect(board);
        float gridRaw = cellSize * 0.05f;
        float grid = Math.max(1f, gridRaw);
        glowPaint_.setStrokeWidth(grid);
        glowPaint_.setColor(0x38FFFFFF);
        // Waves drift one cell every 6 seconds; at now % 6000 = 3000 they are shifted half a cell.
        float shiftX = (now % 6000L) / 6000f * cellSize;
        // Waves sit on every other row, with alternate wave rows offset by one column. Columns run
        // to size inclusive so the drift leaves no gap, and the clip keeps them inside the board.
        for (int row = 0; row < puzzle_.size; row += 2) {
            int phase = (row / 2) % 2;
            for (int col = phase; col < puzzle_.size + 1; col += 2) {
                float gx = board.left + (col + 0.1f) * cellSize + shiftX;
                float gy = GridMath.cellCenter(row, 1f, cellSize, board.top) + cellSize * 0.04f
                        * (float) Math.sin(now / 700.0 + row + col);
                pathBuf_.rewind();
                pathBuf_.moveTo(gx - cellSize * 0.18f, gy);
                pathBuf_.quadTo(gx - cellSize * 0.09f, gy - cellSize * 0.08f,
                        gx, gy);
                pathBuf_.quadTo(gx + cellSize * 0.09f, gy - cellSize * 0.08f,
                        gx + cellSize * 0.18f, gy);
                canvas.drawPath(pathBuf_, glowPaint_);
            }
        }
        canvas.restore();

        // Planks are 0.16 cell wide but at least 5 dp; a double bridge draws two planks at 0.8
        // width, shifted 0.13 cell to either side.
        float plankWidth = cellSize * 0.16f;
        float drawWidth = Math.max(dp(5), plankWidth);
        float laneOffset = cellSize * 0.13f;
        int[] from = (int[]) puzzle_.from;
        int[] to = (int[]) puzzle_.to;
        boolean[] horizontal = (boolean[]) puzzle_.horizontal;
        for (int i = 0; i < planks_.length; i++) {
            if (planks_[i] == 0) continue;
            float ax = cx(from[i]);
            float ay = cy(from[i]);
            float bx = cx(to[i]);
            float by = cy(to[i]);
            long built = plankAnim_[i];
            // The far end grows over 200 ms; 100 ms after building, spawn is 0.5 before easing.
            float spawn = built == 0 ? 1f : Math.min(1f, (now - built) / 200f);
            if (spawn < 1f) {
                float s = ColorUtils.ease(spawn);
                bx = (bx - ax) * s + ax;
                by = (by - ay) * s + ay;
            }
            if (planks_[i] == 1) {
                drawPlank(canvas, ax, ay, bx, by, horizontal[i], drawWidth);
            } else {
                // A horizontal bridge's two lanes are offset vertically, and a vertical bridge's
                // horizontally.
                float ox = horizontal[i] ? 0 : laneOffset;
                float oy = horizontal[i] ? laneOffset : 0;
                drawPlank(canvas, ax - ox, ay - oy, bx - ox, by - oy, horizontal[i],
                        drawWidth * 0.8f);
                drawPlank(canvas, ax + ox, ay + oy, bx + ox, by + oy,
                        horizontal[i], drawWidth * 0.8f);
            }
        }

        // Dashed preview along the drag's larger axis, with dashes and gaps each plankWidth long.
        // For len -100 and plankWidth 16 the dashes run 0 to -16, -32 to -48, -64 to -80, and -96
        // to -100.
        if (dragIsland_ >= 0) {
            linePaint_.setColor(0xCCFFFFFF);
            linePaint_.setStrokeWidth(Math.max(dp(2), cellSize * 0.06f));
            float dx = lastX_ - downX_;
            float dy = lastY_ - downY_;
            boolean horiz = Math.abs(dx) > Math.abs(dy);
            float len = horiz ? dx : dy;
            float sx = cx(dragIsland_);
            float sy = cy(dragIsland_);
            for (float pos = 0; pos < Math.abs(len); pos += plankWidth * 2) {
                float p1 = Math.signum(len) * pos;
                float p2 = Math.signum(len) * Math.min(Math.abs(len), pos + plankWidth);
                if (horiz) {
                    canvas.drawLine(sx + p1, sy, sx + p2, sy, linePaint_);
                } else {
                    canvas.drawLine(sx, sy + p1, sx, sy + p2, linePaint_);
                }
            }
        }

        int[] counts = (int[]) puzzle_.counts;
        if (degrees_.length != counts.length) {
            degrees_ = new int[counts.length];
        }
        int[] deg = degrees_;
        Arrays.fill(deg, 0);

        for (int i = 0; i < planks_.length; i++) {
            deg[from[i]] += planks_[i];
            deg[to[i]] += planks_[i];
        }

        float dot = cellSize * 0.4f;
        // Win sweep progress over 900 ms, or -1 when there has been no win.
        float wave = winTime_ > 0 ? (now - winTime_) / 900f : -1;
        for (int i = 0; i < counts.length; i++) {
            float ix = cx(i);
            float iy = cy(i);
            boolean solvedIsland = deg[i] == counts[i];
            boolean over = deg[i] > counts[i];
            long pulseStart = pulse_[i];
            float pop = 1f;
            // After its start, the pop scales the island from 0.85 up to 1 over 260 ms.
            if (pulseStart > 0) {
                long pa = now - pulseStart;
                if (pa < 260) {
                    pop = 0.85f + 0.15f * ColorUtils.ease(pa / 260f);
                }
            }

            // Each island's ring breathes out of phase with its neighbours, offset by 1.7 radians
            // per index.
            float breathe = 0.5f + 0.5f * (float) Math.sin(now / 520.0 + i * 1.7);
            linePaint_.setColor(ColorUtils.withAlpha(0.25f + 0.2f * breathe, 0xFFFFFFFF));
            linePaint_.setStrokeWidth(Math.max(dp(1.5f), gridRaw));
            linePaint_.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(ix, iy, (1.1f + 0.05f * breathe) * dot * pop,
                    linePaint_);
            linePaint_.setStyle(Paint.Style.FILL);

            if (i == dragIsland_) {
                drawHelper.drawGlow(ix, iy, dot * 1.7f, 0.8f, 0xFFFFF3C4, canvas);
            }
            // Red when over the number, green when exact, sand otherwise.
            int fill = over ? 0xFFE5484D : solvedIsland ? 0xFF4CB963 : 0xFFF0D49A;
            drawHelper.drawBall(ix, iy, dot * pop, fill, canvas, true);

            // A band moves across normalized column positions from -0.2 to 1.2, and islands within
            // 0.25 of it glow, brighter the closer they are. At wave 0.5 the band is at 0.5, so
            // column 3 of 7 (dxd 0.5) glows fully.
            if (wave >= 0 && wave < 1) {
                float dxd = (((int[]) puzzle_.cols)[i] + 0.5f) / puzzle_.size;
                float band = wave * 1.4f - 0.2f;
                float intensity = Math.abs(dxd - band);
                if (intensity < 0.25f) {
                    drawHelper.drawGlow(ix, iy, dot * 1.8f, 1f - intensity / 0.25f,
                            0xFFFFF3C4, canvas);
                }
            }

            // A translucent copy drawn slightly lower acts as a text shadow.
            drawCenteredText(canvas, String.valueOf(counts[i]),
                    ix, iy + dot * 0.06f, dot * 1.1f * pop, 0x40000000);
            drawCenteredText(canvas, String.valueOf(counts[i]),
                    ix, iy, dot * 1.1f * pop,
                    over || solvedIsland ? 0xFFFFFFFF : 0xFF5A3A12);
        }

        // Requests the next frame every time, so the waves, pulses and sweep keep moving.
        postInvalidateOnAnimation();
    }

    @Override
    public final GameState getControls() {
        // Time is frozen at the win, counts live while playing, and is 0 while a puzzle is being
        // built.
        long time = solved_ ? elapsed_ : playing_ ? getElapsedTime() - startTime_ : 0L;
        return new GameState(solved_, time, moves_, time / 1000L);
    }
}
