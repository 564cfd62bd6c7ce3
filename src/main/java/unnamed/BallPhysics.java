/*
 * Ball state is kept in parallel arrays indexed by ball number. simulate works on a copy made by
 * toTable, so the table it is called on never moves. Each substep first moves every ball on the
 * table, slowing it, pocketing it or bouncing it off a cushion, and then resolves every touching
 * pair. The ShotTrace gathers frames and events along the way, with event kind 0 for a collision,
 * 1 for a cushion and 2 for a pocket. A shot ends on the first substep with no moving ball, or
 * after 12 s of substeps.
 */
package unnamed;

/**
 * Balls on a width x height table with cushions and round pockets: equal balls collide
 * elastically, slow down by rolling friction and drop into a pocket whose mouth their centre
 * enters. simulate runs a whole shot in 1/600 s substeps into a ShotTrace.
 */
public final class BallPhysics {
    /**
     * At 600 substeps per second, the loop cap of 600 * 12 is 7200 substeps, which is 12 s of
     * play.
     */
    public static final float SUBSTEP = 1f / 600f;
    public final float width;
    public final float height;
    public final float radius;
    /**
     * The pocket arrays are passed, not copied, into every table made by toTable.
     */
    public final float[] pocketX;
    public final float[] pocketY;
    public final float pocketRadius;
    public final float[] ballX;
    public final float[] ballY;
    public final float[] vx;
    public final float[] vy;
    /**
     * False means pocketed or never placed. A new table starts with every entry false, so the
     * caller must set it for each ball in play.
     */
    public final boolean[] onTable;

    public BallPhysics(int balls, float width, float height, float radius, float[] pocketX, float[] pocketY, float pocketRadius) {
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.pocketX = pocketX;
        this.pocketY = pocketY;
        this.pocketRadius = pocketRadius;
        ballX = new float[balls];
        ballY = new float[balls];
        vx = new float[balls];
        vy = new float[balls];
        onTable = new boolean[balls];
    }

    /** A copy of this table at rest. */
    public BallPhysics toTable() {
        // Velocities are not copied and start at zero, which is why the copy is at rest.
        BallPhysics copy = new BallPhysics(ballX.length, width, height, radius, pocketX, pocketY, pocketRadius);
        System.arraycopy(ballX, 0, copy.ballX, 0, ballX.length);
        System.arraycopy(ballY, 0, copy.ballY, 0, ballY.length);
        System.arraycopy(onTable, 0, copy.onTable, 0, onTable.length);
        return copy;
    }

    /** True when ball could stand at (x, y) without touching another ball or leaving the bed. */
    public boolean isSpotFree(float x, float y, int ball) {
        // The centre must lie at least one radius inside each edge. For example, with width 100
        // and radius 2, x must be between 2 and 98.
        if (x < radius || y < radius || x > width - radius || y > height - radius) return false;
        for (int i = 0; i < ballX.length; i++) {
            // Pocketed balls are ignored; centres exactly two radii apart count as free.
            if (i != ball && onTable[i] && Math.hypot(ballX[i] - x, ballY[i] - y) < radius * 2f) return false;
        }
        return true;
    }

    /** Strikes ball cue with velocity (svx, svy) on a copy of this table and records the shot. */
    public ShotTrace simulate(int cue, float svx, float svy) {
        BallPhysics t = toTable();
        ShotTrace trace = new ShotTrace();
        t.vx[cue] = svx;
        t.vy[cue] = svy;
        int n = ballX.length;
        // The first frame shows the balls before any motion.
        trace.addFrame(t.positions());
        for (int step = 1; step <= 600 * 12; step++) {
            boolean moving = false;
            for (int i = 0; i < n; i++) {
                if (!t.onTable[i]) continue;
                float speed = (float) Math.hypot(t.vx[i], t.vy[i]);
                // Below 0.004 the ball is stopped and does not count as moving.
                if (speed < 0.004f) {
                    t.vx[i] = 0f;
                    t.vy[i] = 0f;
                    continue;
                }
                moving = true;
                // Speed drops by (0.9 + 0.25 × speed) per second of play, and the drop is clamped
                // so a ball never reverses. For example, at speed 10 the drop is 3.4/600 ≈
                // 0.00567, so slow ≈ 0.99943.
                float slow = Math.max(0f, speed - (0.9f + 0.25f * speed) * SUBSTEP) / speed;
                t.vx[i] *= slow;
                t.vy[i] *= slow;
                t.ballX[i] += t.vx[i] * SUBSTEP;
                t.ballY[i] += t.vy[i] * SUBSTEP;
                // Only the centre has to enter a pocket's radius. The event records the speed
                // measured before friction, and the first matching pocket ends the search.
                for (int p = 0; p < pocketX.length; p++) {
                    if (Math.hypot(t.ballX[i] - pocketX[p], t.ballY[i] - pocketY[p]) < pocketRadius) {
                        t.onTable[i] = false;
                        trace.addPocket(i);
                        trace.addEvent(step, 2, speed);
                        break;
                    }
                }
                // A ball that has just been pocketed skips the cushions.
                if (!t.onTable[i]) continue;
                boolean rail = false;
                // The centre is clamped back inside the bed, and the velocity component is
                // reflected, keeping 85% of it.
                if (t.ballX[i] < radius || t.ballX[i] > width - radius) {
                    t.ballX[i] = Math.max(radius, Math.min(width - radius, t.ballX[i]));
                    t.vx[i] = -t.vx[i] * 0.85f;
                    rail = true;
                }
                if (t.ballY[i] < radius || t.ballY[i] > height - radius) {
                    t.ballY[i] = Math.max(radius, Math.min(height - radius, t.ballY[i]));
                    t.vy[i] = -t.vy[i] * 0.85f;
                    rail = true;
                }
                if (rail) {
                    trace.addEvent(step, 1, speed);
                    // A cushion counts for railAfterHit only after the cue has touched another
                    // ball.
                    if (trace.firstHit >= 0) trace.railAfterHit = true;
                }
            }
            // Collisions are resolved after every ball has moved, once for each pair of balls
            // still on the table.
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    if (t.onTable[i] && t.onTable[j]) t.collide(i, j, cue, step, trace);
                }
            }
            // A frame is stored every 5 substeps, which is 120 frames per second of play.
            if (step % 5 == 0) trace.addFrame(t.positions());
            if (!moving) break;
        }
        // Velocities are cleared so that endState is at rest, even when the 12 s cap cut the shot
        // short.
        for (int i = 0; i < n; i++) {
            t.vx[i] = 0f;
            t.vy[i] = 0f;
        }
        trace.endState = t;
        return trace;
    }

    /**
     * Overlapping balls are first pushed apart, each by half the overlap along the line of
     * centres; a zero distance is skipped because it has no direction. Velocities change only if
     * the balls are closing. For example, with vx[i] = 10, vx[j] = 0 and nx = 1, closing is 10 and
     * the impulse is 9.7, leaving i with 0.3 and j with 9.7. firstHit becomes the other ball in
     * the cue's first collision.
     */
    public void collide(int i, int j, int cue, int step, ShotTrace trace) {
        float dx = ballX[j] - ballX[i];
        float dy = ballY[j] - ballY[i];
        float dist = (float) Math.hypot(dx, dy);
        if (dist >= radius * 2f || dist == 0f) return;
        float nx = dx / dist;
        float ny = dy / dist;
        float overlap = radius * 2f - dist;
        ballX[i] -= nx * overlap / 2f;
        ballY[i] -= ny * overlap / 2f;
        ballX[j] += nx * overlap / 2f;
        ballY[j] += ny * overlap / 2f;
        float closing = (vx[i] - vx[j]) * nx + (vy[i] - vy[j]) * ny;
        if (closing <= 0f) return;
        float impulse = closing * 0.97f;
        vx[i] -= impulse * nx;
        vy[i] -= impulse * ny;
        vx[j] += impulse * nx;
        vy[j] += impulse * ny;
        if (trace.firstHit < 0 && (i == cue || j == cue)) trace.firstHit = i == cue ? j : i;
        trace.addEvent(step, 0, closing);
    }

    /** x, y of each ball; NaN for pocketed balls. */
    public float[] positions() {
        // Ball i's x is stored at index 2i and its y at index 2i + 1.
        float[] out = new float[ballX.length * 2];
        for (int i = 0; i < ballX.length; i++) {
            out[i * 2] = onTable[i] ? ballX[i] : Float.NaN;
            out[i * 2 + 1] = onTable[i] ? ballY[i] : Float.NaN;
        }
        return out;
    }
}
