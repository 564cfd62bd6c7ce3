/*
 * Snakes-and-ladders board game for up to four seats on a 100-cell serpentine board. The jumps
 * table, either generated randomly by resetBoard or loaded from JSON by loadConfig, maps a start
 * cell to its destination. A roll enters onDiceRolled, which either animates the token hop by hop
 * through updateAnimation or applies the move at once. resolveLanding then starts a ladder or
 * snake slide, and nextTurn checks for a win and posts the next turn. drawBoard renders the same
 * state each frame, using shared scratch arrays that computeCurve and cellToXY overwrite.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;

import org.json.JSONArray;

public final class SnakesGame extends DiceGameView {
    /**
     * Indexed by cell 1..100 (index 0 unused); each value is the destination cell, or 0 for no
     * jump.
     */
    public final int[] jumps = new int[101];
    public final int[] positions = new int[4];
    /**
     * Seat whose token is mid-hop; -1 whenever no step-by-step move is running.
     */
    public int activePlayer = -1;
    public int targetPos;
    public int tokenPos;
    /**
     * Fraction 0..1 of the current one-cell hop.
     */
    public float moveProgress;
    /**
     * Negative means no ladder or snake slide is in progress; otherwise 0..1 along the slide from
     * fromPos to toPos.
     */
    public float slideProgress = -1f;
    public int fromPos;
    public int toPos;

    public SnakesGame(GameActivity activity) {
        super(activity, new MusicWidgetState(activity, "game_snakes"), 10);
        // linePaint is declared further down, but field initializers run before the constructor
        // body, so it is already set here.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final String getGameId() {
        return "SNAKES";
    }

    @Override
    public final String getTitle() {
        return getFormattedString(new Object[0], R.string.game_snakes);
    }

    @Override
    public final String getHowText() {
        return getFormattedString(new Object[0], R.string.g_snakes_how);
    }

    @Override
    public final String getHowText2() {
        return getFormattedString(new Object[0], R.string.g_snakes_how2);
    }

    @Override
    public final int getTeam(int player) {
        // Seat 1 is team 0 and every other seat is team 1.
        return player == 1 ? 0 : 1;
    }

    @Override
    public final int[] getColors() {
        return MusicWidgetState.seatColors;
    }

    @Override
    public final int getPosition(int player) {
        return this.positions[player];
    }

    @Override
    public final void loadConfig(MatchParser parser) {
        JSONArray jumps = parser.json.optJSONArray("jump");
        // The array must have exactly 101 entries, otherwise the current layout is kept; entries
        // outside 1..100 (optInt yields 0 for missing ones) become 0, meaning no jump.
        if (jumps == null || jumps.length() != this.jumps.length) return;
        for (int i = 0; i < this.jumps.length; ++i) {
            int v = jumps.optInt(i);
            this.jumps[i] = v < 1 || v > 100 ? 0 : v;
        }
        invalidate();
    }

    @Override
    public final void resetBoard() {
        // All tokens restart on cell 1; on a remote board the jumps stay empty until loadConfig
        // supplies them.
        Arrays.fill(positions, 1);
        activePlayer = -1;
        slideProgress = -1;
        int[] jumps = this.jumps;
        Arrays.fill(jumps, 0);
        if (remoteBoard) return;
        // Randomly place ladders and snakes that neither cross nor come too close to the ones already placed;
        // the second pass relaxes the minimum gap.
        boolean[] taken = new boolean[101];
        // Marks cells already used as a jump end; 1 and 100 are reserved so start and finish never
        // hold one.
        taken[1] = true;
        taken[100] = true;
        int ups = 0;
        int downs = 0;
        // Pass 0 aims for 6 of each kind with a 0.85-cell gap. Counters carry over, so pass 1
        // (target 5, gap 0.4) only adds a kind that pass 0 left below 5.
        int[] passUps = {6, 5};
        float[] passGaps = {0.85f, 0.4f};
        for (int pass = 0; pass < 2; ++pass) {
            int maxEach = passUps[pass];
            float minGap = passGaps[pass];
            // Up to 6000 tries per pass, so a pass may end below its target.
            for (int attempt = 0; attempt < 6000 && (ups < maxEach || downs < maxEach); ++attempt) {
                // Pick a ladder while ladders are still needed and either snakes are complete or a
                // coin flip says so.
                boolean ladder = ups < maxEach && (downs >= maxEach || this.random.nextBoolean());
                int from = 2 + this.random.nextInt(98);
                int row = (from - 1) / 10;
                // Ladders climb 1–3 rows and snakes drop 1–4 rows.
                int step = 1 + this.random.nextInt(ladder ? 3 : 4);
                int newRow = ladder ? row + step : row - step;
                // Visual column of the start cell plus a jitter of -2..2; e.g. from=15 is row 1
                // (odd, right to left), so 9-4=5 before jitter.
                int col = (row % 2 == 0 ? (from - 1) % 10 : 9 - ((from - 1) % 10)) + this.random.nextInt(5) - 2;
                if (newRow < 0 || newRow > 9) continue;
                if (col < 0 || col > 9) continue;
                // Inverse of the serpentine layout: newRow 3 (odd) with col 5 gives 30 + (9-5) + 1
                // = 35.
                int to = newRow * 10 + (newRow % 2 == 0 ? col : 9 - col) + 1;
                // Each cell can be an end of at most one jump, so a jump never lands on another's
                // start.
                if (to < 2 || to > 99 || taken[from] || taken[to]) continue;
                cellToXY(from, this.segStart);
                cellToXY(to, this.segEnd);
                boolean clear = true;
                // Tests the candidate against every placed jump in cell units from cellToXY.
                for (int jTo = 2; jTo < 100; ++jTo) {
                    if (jumps[jTo] == 0) continue;
                    cellToXY(jTo, this.otherStart);
                    cellToXY(jumps[jTo], this.otherEnd);
                    float c1 = crossProduct(this.otherStart, this.otherEnd, this.segStart);
                    float c2 = crossProduct(this.otherStart, this.otherEnd, this.segEnd);
                    float d1 = crossProduct(this.segStart, this.segEnd, this.otherStart);
                    float d2 = crossProduct(this.segStart, this.segEnd, this.otherEnd);
                    // Only strict sign changes count as a crossing; touching or collinear cases
                    // are caught by the distance checks below.
                    boolean cross = (c1 > 0 && c2 < 0 || c1 < 0 && c2 > 0) && (d1 > 0 && d2 < 0 || d1 < 0 && d2 > 0);
                    if (cross
                            || distanceToSegment(this.segStart, this.segEnd, this.otherStart) < minGap
                            || distanceToSegment(this.segStart, this.segEnd, this.otherEnd) < minGap
                            || distanceToSegment(this.otherStart, this.otherEnd, this.segStart) < minGap
                            || distanceToSegment(this.otherStart, this.otherEnd, this.segEnd) < minGap) {
                        clear = false;
                        break;
                    }
                }
                if (!clear) continue;
                jumps[from] = to;
                taken[from] = true;
                taken[to] = true;
                if (ladder) ++ups; else ++downs;
            }
        }
    }

    /**
     * Z-component of (b-a)×(p-a): its sign says which side of line ab the point p lies on, and 0
     * means collinear.
     */
    public static float crossProduct(float[] a, float[] b, float[] p) {
        return (b[0] - a[0]) * (p[1] - a[1]) - (b[1] - a[1]) * (p[0] - a[0]);
    }

    /**
     * Projects u onto p0p1 and clamps t to [0,1] so points past an end measure to that endpoint; a
     * zero-length segment measures to p0. E.g. p0(0,0), p1(2,0), u(3,1): t=1.5→1, giving
     * hypot(1,1)≈1.41.
     */
    public static float distanceToSegment(float[] p0, float[] p1, float[] u) {
        float dx = p1[0] - p0[0];
        float dy = p1[1] - p0[1];
        float len2 = dx * dx + dy * dy;
        float t = 0;
        if (len2 != 0) {
            t = ((u[0] - p0[0]) * dx + (u[1] - p0[1]) * dy) / len2;
            t = Math.max(0, Math.min(1, t));
        }
        return (float) Math.hypot(u[0] - p0[0] - t * dx, u[1] - p0[1] - t * dy);
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        float side = 10 * cellSize;
        // Frame margin is 0.3 cell capped at 10dp.
        float pad = Math.min(cellSize * 0.3f, dp(10));
        tmpRect.set(boardX - pad, boardY - pad, boardX + side + pad, boardY + side + pad);
        renderer.drawShadow(canvas, tmpRect, pad, dp(5));
        renderer.fillTexture(canvas, tmpRect, pad, isNightMode() ? -11637958 : -10646962, 13);

        Paint border = fillPaint;
        float[] xy = this.tmpPoint;
        for (int i = 1; i <= 100; i++) {
            cellToXY(i, xy);
            // cellToXY returns centres (n+0.5), so truncating gives the column and row index.
            int cx = (int) xy[0];
            int cy = (int) xy[1];
            tmpRect.set(boardX + cx * cellSize, boardY + cy * cellSize, boardX + (cx + 1) * cellSize, boardY + (cy + 1) * cellSize);
            // Cell 100 gets its own colour; the rest alternate by parity of column+row.
            border.setColor(i == 100 ? -11413 : ((cx + cy) % 2 == 0 ? -2854 : -2231841));
            canvas.drawRect(tmpRect, border);
            if (i == 100) {
                renderer.drawMarker(tmpRect.centerX(), tmpRect.centerY(), cellSize * 0.7f, 0.9f, -5722, canvas);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(cellSize * 0.24f);
            textPaint.setColor(-1725550024);
            String s = String.valueOf(i);
            canvas.drawText(s, tmpRect.left + cellSize * 0.08f, tmpRect.top + cellSize * 0.27f, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        tmpRect.set(boardX, boardY, boardX + side, boardY + side);
        renderer.drawShading(canvas, tmpRect, 0, 0.3f);
        renderer.drawOutline(canvas, tmpRect, dp(2));

        // Snakes: jumps that lead down the board.
        int colorIdx = 0;
        // Snakes are the jumps whose destination is lower than the start; colours cycle PALETTE in
        // start-cell order, so the same layout keeps the same colours each frame.
        for (int i = 2; i < 100; i++) {
            int to = this.jumps[i];
            if (to == 0) continue;
            if (to >= i) continue;

            computeCurve(i, to);
            Path p = this.curvePath;
            p.reset();
            p.moveTo(this.curveCoords[0], this.curveCoords[1]);
            p.cubicTo(this.curveCoords[2], this.curveCoords[3], this.curveCoords[4], this.curveCoords[5], this.curveCoords[6], this.curveCoords[7]);

            int snakeColor = PALETTE[colorIdx % PALETTE.length];
            colorIdx++;

            Paint paint = this.linePaint;

            // Layers: a dark shadow shifted down, then the body at the same 0.36-cell width, a
            // darker centre stripe and a thin highlight shifted up-left.
            paint.setColor(0x40000000);
            paint.setStrokeWidth(this.cellSize * 0.36f);
            canvas.save();
            canvas.translate(0, this.cellSize * 0.05f);
            canvas.drawPath(p, paint);
            canvas.restore();

            paint.setColor(snakeColor);
            canvas.drawPath(p, paint);

            int darkColor = ColorUtils.blend(snakeColor, 0.45f, 0xFF000000);
            paint.setColor(darkColor);
            paint.setStrokeWidth(this.cellSize * 0.14f);
            canvas.drawPath(p, paint);

            canvas.save();
            canvas.translate(-this.cellSize * 0.08f, -this.cellSize * 0.08f);
            paint.setColor(0x80FFFFFF);
            paint.setStrokeWidth(this.cellSize * 0.04f);
            canvas.drawPath(p, paint);
            canvas.restore();

            border.setColor(ColorUtils.blend(snakeColor, 0.35f, 0xFFFFFFFF));
            // Head at the start (upper) cell in a lightened colour; the tail at the destination is
            // darker.
            canvas.drawCircle(this.curveCoords[0], this.curveCoords[1], this.cellSize * 0.22f, border);

            int tailColor = ColorUtils.blend(snakeColor, 0.3f, 0xFF000000);
            border.setColor(tailColor);
            canvas.drawCircle(this.curveCoords[6], this.curveCoords[7], this.cellSize * 0.16f, border);
        }

        // Ladders: jumps that lead up the board.
        for (int i = 2; i < 100; ++i) {
            int j = this.jumps[i];
            // Skips both empty cells (0) and snakes.
            if (j <= i) continue;
            cellToXY(i, xy);
            float x1 = boardX + xy[0] * cellSize;
            float y1 = boardY + xy[1] * cellSize;
            cellToXY(j, xy);
            float x2 = boardX + xy[0] * cellSize;
            float y2 = boardY + xy[1] * cellSize;

            float dx = x2 - x1;
            float dy = y2 - y1;
            // Length is floored at 1 so the unit vector never divides by zero.
            float len = Math.max(1, (float) Math.hypot(dx, dy));
            float ux = dx / len;
            float uy = dy / len;
            float offset = cellSize * 0.19f;
            // Perpendicular offset of 0.19 cell; the two rails sit at ±(ox, oy).
            float ox = -uy * offset;
            float oy = ux * offset;

            Paint paint = this.linePaint;
            paint.setColor(0x40000000);
            paint.setStrokeWidth(this.cellSize * 0.09f);
            float shadowDy = this.cellSize * 0.05f;
            canvas.drawLine(x1 + ox, y1 + oy + shadowDy, x2 + ox, y2 + oy + shadowDy, paint);
            canvas.drawLine(x1 - ox, y1 - oy + shadowDy, x2 - ox, y2 - oy + shadowDy, paint);

            paint.setColor(0xFF9A6A3A);
            paint.setStrokeWidth(this.cellSize * 0.06f);
            // Rungs every 0.36 cell from 0.25 cell, stopping 0.15 cell before the top; with
            // cellSize 100 and len 300, that gives d = 25, 61, …, 277, which is 8 rungs.
            for (float d = this.cellSize * 0.25f; d < len - this.cellSize * 0.15f; d += this.cellSize * 0.36f) {
                float rx = x1 + ux * d;
                float ry = y1 + uy * d;
                canvas.drawLine(rx + ox, ry + oy, rx - ox, ry - oy, paint);
            }

            paint.setColor(0xFFB9834B);
            paint.setStrokeWidth(this.cellSize * 0.08f);
            canvas.drawLine(x1 + ox, y1 + oy, x2 + ox, y2 + oy, paint);
            canvas.drawLine(x1 - ox, y1 - oy, x2 - ox, y2 - oy, paint);

            paint.setColor(0x66FFF3D6);
            paint.setStrokeWidth(this.cellSize * 0.025f);
            float hi = -this.cellSize * 0.015f;
            canvas.drawLine(x1 + ox + hi, y1 + oy + hi, x2 + ox + hi, y2 + oy + hi, paint);
            canvas.drawLine(x1 - ox + hi, y1 - oy + hi, x2 - ox + hi, y2 - oy + hi, paint);
        }

        // Resting tokens; tokens sharing a cell are drawn smaller and spread apart.
        for (int p = 0; p < 4; p++) {
            // Seats whose playerState entry is 0 are not in play; the hopping token and the
            // sliding current player are drawn separately below.
            if (((int[]) this.playerState.data)[p] == 0 || p == this.activePlayer) continue;
            if (this.slideProgress >= 0 && p == this.currentPlayer) continue;
            int cell = this.positions[p];
            cellToXY(cell, xy);
            int count = 0;
            for (int q = 0; q < 4; q++) {
                // Counts tokens resting in this cell using the same filters.
                if (((int[]) this.playerState.data)[q] != 0 && this.positions[q] == cell && q != this.activePlayer && !(this.slideProgress >= 0 && q == this.currentPlayer)) {
                    count++;
                }
            }
            float ox = 0;
            float oy = 0;
            float radius = 0.3f;
            // When shared, even seats shift left and odd seats right, while seats 0–1 go up and
            // 2–3 go down, so four tokens do not overlap.
            if (count > 1) {
                radius = 0.22f;
                int index = p % 2 == 0 ? 0 : 1;
                ox = index == 0 ? -0.2f : 0.2f;
                oy = p < 2 ? -0.18f : 0.2f;
            }
            float cx = boardX + (xy[0] + ox) * cellSize;
            float cy = boardY + (xy[1] + oy) * cellSize;
            renderer.drawToken(canvas, cx, cy, cellSize * radius, MusicWidgetState.seatColors[p]);
        }

        if (this.activePlayer >= 0) {
            // Token hopping from one cell to the next.
            cellToXY(this.tokenPos, xy);
            // xy is tmpPoint, so the start is copied out before the next cellToXY overwrites it.
            float sx = this.tmpPoint[0];
            float sy = this.tmpPoint[1];
            // Hop target is the next cell, capped at 100.
            cellToXY(Math.min(100, this.tokenPos + 1), xy);
            float dx = xy[0] - sx;
            float dy = Easing.lerp(xy[1], sy, this.moveProgress, sy);
            // Sine arc lifts the token by up to 0.4 cell at mid-hop.
            dy -= (float) Math.sin(this.moveProgress * 3.141592653589793) * 0.4f;
            renderer.drawToken(canvas, boardX + (sx + dx * this.moveProgress) * cellSize,
                    boardY + dy * cellSize, cellSize * 0.32f, MusicWidgetState.seatColors[this.activePlayer]);
        } else if (this.slideProgress >= 0) {
            float u = ColorUtils.ease(this.slideProgress);
            float x;
            float y;
            // Ladders move in a straight line; snakes follow the drawn curve.
            if (this.toPos > this.fromPos) {
                cellToXY(this.fromPos, xy);
                float sx = xy[0];
                float sy = xy[1];
                cellToXY(this.toPos, xy);
                x = boardX + Easing.lerp(xy[0], sx, u, sx) * cellSize;
                y = boardY + (sy + (xy[1] - sy) * u) * cellSize;
            } else {
                // Follow the snake's cubic Bezier curve.
                computeCurve(this.fromPos, this.toPos);
                float mu = 1 - u;
                // Cubic Bezier with the control points from computeCurve: u=0 is the head (start
                // cell) and u=1 is the tail.
                x = mu * mu * mu * this.curveCoords[0]
                        + 3 * mu * mu * u * this.curveCoords[2]
                        + 3 * mu * u * u * this.curveCoords[4]
                        + u * u * u * this.curveCoords[6];
                y = mu * mu * mu * this.curveCoords[1]
                        + 3 * mu * mu * u * this.curveCoords[3]
                        + 3 * mu * u * u * this.curveCoords[5]
                        + u * u * u * this.curveCoords[7];
            }
            renderer.drawToken(canvas, x, y, cellSize * 0.32f, MusicWidgetState.seatColors[this.currentPlayer]);
        }
    }

    /**
     * Writes pixel coordinates into the shared curveCoords. Control points sit at 1/3 and 2/3 of
     * the way, pushed 0.35 cell to opposite sides, which gives an S shape. Drawing and sliding
     * both call it just before reading. It also overwrites tmpPoint.
     */
    public final void computeCurve(int from, int to) {
        float[] xy = this.tmpPoint;
        cellToXY(from, xy);
        float x1 = boardX + xy[0] * cellSize;
        float y1 = boardY + xy[1] * cellSize;
        cellToXY(to, xy);
        float x2 = boardX + xy[0] * cellSize;
        float y2 = boardY + xy[1] * cellSize;
        float dx = x2 - x1;
        float dy = y2 - y1;
        float len = Math.max(1, (float) Math.hypot(dx, dy));
        float offset = cellSize * 0.35f;
        float ox = -dy / len * offset;
        float oy = dx / len * offset;
        // Odd start cells bend the other way.
        float dir = from % 2 == 0 ? 1 : -1;
        ox *= dir;
        oy *= dir;
        this.curveCoords[0] = x1;
        this.curveCoords[1] = y1;
        this.curveCoords[2] = x1 + dx * 0.33f + ox;
        this.curveCoords[3] = y1 + dy * 0.33f + oy;
        this.curveCoords[4] = x1 + dx * 0.66f - ox;
        this.curveCoords[5] = y1 + dy * 0.66f - oy;
        this.curveCoords[6] = x2;
        this.curveCoords[7] = y2;
    }

    // Cell 1 is bottom-left; rows alternate direction going up.
    public static void cellToXY(int cell, float[] out) {
        int index = cell - 1;
        int n = index / 10;
        int c = index % 10;
        int lx = n % 2 == 0 ? c : 9 - c;
        out[0] = lx + 0.5f;
        out[1] = 9 - n + 0.5f;
    }

    @Override
    public final void onDiceRolled() {
        int p = this.currentPlayer;
        int cur = this.positions[p];
        int steps = this.diceCount == 2 ? this.firstDie + this.secondDie : this.firstDie;
        // Moves must land exactly on 100; e.g. from 97 a roll of 5 stays put and the text shows 3
        // needed. The posted action follows the same extra-roll rule as nextTurn, with a longer
        // delay.
        if (cur + steps > 100) {
            this.statusText = getFormattedString(new Object[]{playerName(p), 100 - this.positions[p]}, R.string.g_snakes_exact);
            if (this.diceCount == 2 && this.firstDie == this.secondDie) {
                this.bonusTurn = true;
                postTurn(new SnakesTurnAction(this, (byte) 0), 1100);
            } else if (this.diceCount == 1 && this.firstDie == 6) {
                postTurn(new SnakesTurnAction(this, (byte) 0), 1100);
            } else {
                postTurn(new SnakesTurnAction(this, (byte) 1), 1100);
            }
            return;
        }
        this.activePlayer = p;
        this.tokenPos = cur;
        this.targetPos = cur + steps;
        this.moveProgress = 0;
        // Without animation the token lands directly; resolveLanding handles any jump.
        if (skipAnimations) {
            this.tokenPos = this.targetPos;
            resolveLanding();
        } else {
            startAnimation();
        }
    }

    @Override
    public final boolean updateAnimation(float dt) {
        if (this.activePlayer >= 0) {
            // Each hop takes 0.15 s. The loop consumes several cells if a frame is long, and stops
            // once resolveLanding clears activePlayer.
            this.moveProgress += dt / 0.15f;
            while (this.moveProgress >= 1 && this.activePlayer >= 0) {
                this.moveProgress -= 1;
                this.tokenPos++;
                if (this.tokenPos >= this.targetPos) {
                    this.moveProgress = 0;
                    resolveLanding();
                } else {
                    // Intermediate cells click softly; the landing sound comes from
                    // resolveLanding.
                    playSound(SoundEffect.TOKEN, 0.35f);
                }
            }
            return true;
        }
        if (this.slideProgress >= 0) {
            boolean ascend = this.toPos > this.fromPos;
            // Ladder slides take 0.7 s and snake slides 0.9 s.
            this.slideProgress += dt / (ascend ? 0.7f : 0.9f);
            if (this.slideProgress >= 1) {
                this.slideProgress = -1;
                // Until now positions held the jump's start cell, set in resolveLanding.
                this.positions[currentPlayer] = this.toPos;
                float[] xy = this.tmpPoint;
                cellToXY(this.toPos, xy);
                float cx = boardX + (xy[0] * cellSize);
                float cy = boardY + (xy[1] * cellSize);
                // Ladders end with a larger, thicker burst than snakes.
                int color = this.toPos > this.fromPos ? -10929 : -2042168;
                int thickness = this.toPos > this.fromPos ? 24 : 14;
                float size = this.toPos > this.fromPos ? 200f : 110f;
                effects.burst(cx, cy, size, color, thickness);
                playSound(SoundEffect.TOKEN);
                nextTurn();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears activePlayer first, which ends the hop loop. It stores the landing cell, then applies
     * a jump at once or starts a slide that updateAnimation completes.
     */
    public final void resolveLanding() {
        int p = this.activePlayer;
        this.activePlayer = -1;
        this.positions[p] = this.targetPos;
        int j = this.jumps[this.targetPos];
        if (j != 0) {
            this.fromPos = this.targetPos;
            this.toPos = j;
            int id = j > this.targetPos ? R.string.g_snakes_ladder : R.string.g_snakes_slide;
            this.statusText = getFormattedString(new Object[]{playerName(p)}, id);
            if (skipAnimations) {
                this.positions[p] = j;
                nextTurn();
            } else {
                this.slideProgress = 0;
                playSound(j > this.fromPos ? SoundEffect.JUMP : SoundEffect.SLIDE);
            }
        } else {
            playSound(SoundEffect.TOKEN);
            nextTurn();
        }
    }

    public final void nextTurn() {
        int p = this.currentPlayer;
        // Only an exact stop on 100 wins.
        if (this.positions[p] == 100) {
            finishGame(p);
            return;
        }
        // Doubles (two dice) or a six (one die) give another roll.
        boolean d = this.diceCount == 2 ? this.firstDie == this.secondDie : this.firstDie == 6;
        if (d) {
            // bonusTurn is set only for doubles, not for a single-die six.
            this.bonusTurn = this.diceCount == 2;
            postTurn(new SnakesTurnAction(this, (byte) 0), 350);
        } else {
            postTurn(new SnakesTurnAction(this, (byte) 1), 350);
        }
    }

    /**
     * Scratch buffers reused every frame; tmpPoint is shared by drawBoard, computeCurve and
     * updateAnimation, so callers must copy values out before calling another user.
     */
    public final float[] tmpPoint = new float[2];
    public final float[] curveCoords = new float[8];
    public final Path curvePath = new Path();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float[] segStart = new float[2];
    public final float[] segEnd = new float[2];
    public final float[] otherStart = new float[2];
    public final float[] otherEnd = new float[2];
    /**
     * Snake colours, cycled in start-cell order.
     */
    public static final int[] PALETTE = {
            0xFFE85D75, 0xFF3D8BFD, 0xFFB15DE8, 0xFFFF8A3D, 0xFF14B8C4
    };
}
