/*
 * A one-finger dodging game driven by a fixed time step. update advances one STEP: it eases the
 * ship toward targetX, moves every live asteroid down, checks hits and fall-outs, and spawns into
 * free slots of the fixed arrays. handleTouch only sets targetX, and drawScene paints whatever
 * state update left. resetBoard puts shipX back to -1, which marks the ship as not yet placed
 * until the first update that has a width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * The ship drifts after the finger along the bottom of the screen while asteroids fall from the
 * top, faster as time goes on. Each asteroid that falls past scores a point; touching one ends the
 * run. Positions are in view pixels.
 */
public final class SpaceDriftGame extends StageGameView {
    /**
     * At most this many asteroids exist at once; each index is one slot shared by rockX, rockY,
     * rockR and alive.
     */
    public static final int MAX = 12;

    public final Random random = createSeededRandom(43);
    public final Path path = new Path();
    public final float[] rockX = new float[MAX];
    public final float[] rockY = new float[MAX];
    public final float[] rockR = new float[MAX];
    public final boolean[] alive = new boolean[MAX];
    public float shipX = -1f;
    public float targetX;
    public float elapsed;
    public float spawnTimer;
    public int score;

    public SpaceDriftGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final void resetBoard() {
        for (int i = 0; i < MAX; i++) alive[i] = false;
        shipX = -1f;
        elapsed = 0f;
        spawnTimer = 0.5f;
        score = 0;
    }

    public final float shipY() {
        return getHeight() * 0.85f;
    }

    public final float shipR() {
        return Math.min(getWidth(), getHeight()) * 0.05f;
    }

    @Override
    public final void update() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0) return;
        // The ship is centred on the first update that has a width, since the size is not known at
        // reset.
        if (shipX < 0f) shipX = targetX = w / 2f;
        elapsed += STEP;
        // The ship eases toward the finger instead of jumping to it.
        shipX += (targetX - shipX) * Math.min(1f, STEP * 8f);
        // Fall speed grows with elapsed: 0.3·h at the start and 0.5·h at elapsed 20, capped at
        // 0.9·h from elapsed 60.
        float fall = h * Math.min(0.9f, 0.3f + elapsed * 0.01f);
        for (int i = 0; i < MAX; i++) {
            if (!alive[i]) continue;
            rockY[i] += fall * STEP;
            // The ship's hit radius is shrunk to 80% so that grazes near the triangle's corners
            // are forgiven.
            if (Math.hypot(rockX[i] - shipX, rockY[i] - shipY()) < rockR[i] + shipR() * 0.8f) {
                playSound(SoundEffect.BOOM);
                shake(dp(8), 0.4f);
                effects.burst(shipX, shipY(), dp(220), 0xFFFF9A3A, 24);
                showLoss(getFormattedString(new Object[0], R.string.game_boom), score, getFormattedString(new Object[]{score}, R.string.game_points));
                // Returning here stops the step, so no other asteroid moves or scores after the
                // hit.
                return;
            }
            // An asteroid scores only once its top edge has passed the bottom of the view, and its
            // slot is freed for reuse.
            if (rockY[i] - rockR[i] > h) {
                alive[i] = false;
                commitScore(++score);
            }
        }
        spawnTimer -= STEP;
        if (spawnTimer <= 0f) {
            // The spawn interval shrinks from 0.9 at the start to its 0.3 floor at elapsed 60. The
            // timer resets even when every slot is taken, and in that case that turn spawns
            // nothing.
            spawnTimer = Math.max(0.3f, 0.9f - elapsed * 0.01f);
            for (int i = 0; i < MAX; i++) {
                if (alive[i]) continue;
                rockR[i] = Math.min(w, h) * (0.04f + random.nextFloat() * 0.05f);
                // The x range keeps the whole asteroid inside the width, and y starts one radius
                // above the top so it slides in.
                rockX[i] = rockR[i] + random.nextFloat() * (w - 2f * rockR[i]);
                rockY[i] = -rockR[i];
                alive[i] = true;
                break;
            }
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running || getWidth() <= 0) return;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The ship stays on screen.
            targetX = Math.max(shipR(), Math.min(getWidth() - shipR(), event.getX()));
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0) return;
        canvas.drawColor(0xFF0B0E24);
        fillPaint.setColor(0x99FFFFFF);
        for (int i = 0; i < 40; i++) {
            // Star y values wrap modulo h, and i % 3 gives three drift speeds for a parallax look.
            float sy = (Easing.noise(i + 7) * h + elapsed * dp(30) * (1f + i % 3)) % h;
            canvas.drawCircle(Easing.noise(i) * w, sy, dp(1 + i % 2), fillPaint);
        }
        for (int i = 0; i < MAX; i++) {
            if (!alive[i]) continue;
            fillPaint.setColor(0xFF8A7A6A);
            canvas.drawCircle(rockX[i], rockY[i], rockR[i], fillPaint);
            fillPaint.setColor(0xFF6A5A4E);
            canvas.drawCircle(rockX[i] - rockR[i] * 0.3f, rockY[i] - rockR[i] * 0.2f, rockR[i] * 0.3f, fillPaint);
        }
        // Before the first update shipX is still -1, so the ship is drawn at the centre.
        float sx = shipX < 0f ? w / 2f : shipX;
        float r = shipR();
        path.reset();
        path.moveTo(sx, shipY() - r);
        path.lineTo(sx + r * 0.8f, shipY() + r);
        path.lineTo(sx - r * 0.8f, shipY() + r);
        path.close();
        fillPaint.setColor(0xFFDDE6FF);
        canvas.drawPath(path, fillPaint);
        drawHelper.drawText(canvas, String.valueOf(score), w / 2f, dp(32), dp(28), 0xFFFFFFFF);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_space_drift_play);
    }
}
