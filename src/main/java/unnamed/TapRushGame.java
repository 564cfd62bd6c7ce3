/*
 * Runs a tap-the-target game in which six slots hold targets that appear, shrink and expire.
 * update ages the live slots, counts each one that expires untapped as a miss, and spawns a new
 * target into a free slot when the spawn timer runs out. handleTouch clears a slot that was hit
 * and scores it. drawScene paints the slots and the score and lives readout. All of these share
 * the slot arrays, score, misses and spawnTimer, which resetBoard sets before a run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Targets pop up at random spots and shrink away. A tap on a target scores a point; a tap on empty
 * space does nothing. Each target that vanishes untapped is a miss, and LIVES misses end the run.
 * Targets come faster and live shorter as the score grows.
 */
public final class TapRushGame extends StageGameView {
    public static final int MAX = 6;
    public static final int LIVES = 3;

    public final Random random = createSeededRandom(8);
    /**
     * These are parallel per-slot arrays: index i describes one target, and alive[i] says whether
     * that slot is in use; age and life count in the same units as STEP.
     */
    public final float[] targetX = new float[MAX];
    public final float[] targetY = new float[MAX];
    public final float[] age = new float[MAX];
    public final float[] life = new float[MAX];
    public final boolean[] alive = new boolean[MAX];
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int score;
    public int misses;
    public float spawnTimer;

    public TapRushGame(GameActivity activity) {
        super(activity, null);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void resetBoard() {
        // Only alive needs clearing, because the other slot arrays are rewritten when a slot is
        // next spawned into.
        for (int i = 0; i < MAX; i++) alive[i] = false;
        score = 0;
        misses = 0;
        spawnTimer = 0.4f;
    }

    /**
     * Example: a 1080 by 1920 view gives a radius of 86.4 px.
     */
    public final float radius() {
        return Math.min(getWidth(), getHeight()) * 0.08f;
    }

    @Override
    public final void update() {
        if (getWidth() <= 0) return;
        for (int i = 0; i < MAX; i++) {
            if (!alive[i]) continue;
            age[i] += STEP;
            if (age[i] >= life[i]) {
                alive[i] = false;
                misses++;
                playSound(SoundEffect.WRONG);
                effects.showText(targetX[i], targetY[i], "✕", 0xFFFF5A5A);
                // Returning here skips spawning in the frame that ends the run.
                if (misses >= LIVES) {
                    shake(dp(6), 0.3f);
                    showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{score}, R.string.game_points));
                    return;
                }
            }
        }
        spawnTimer -= STEP;
        if (spawnTimer <= 0f) {
            // The gap between spawns shrinks as the score grows: score 10 gives 0.8, and from
            // score 33 on it stays at the 0.35 floor.
            spawnTimer = Math.max(0.35f, 1.0f - score * 0.02f);
            // Only the first free slot is filled; with all MAX slots alive nothing spawns, though
            // the timer has already been reset.
            for (int i = 0; i < MAX; i++) {
                if (alive[i]) continue;
                float r = radius();
                targetX[i] = r + random.nextFloat() * (getWidth() - 2f * r);
                // The top dp(72) stays clear for the score and hearts, and the radius margin keeps
                // the whole target on screen.
                targetY[i] = dp(72) + r + random.nextFloat() * (getHeight() - dp(72) - 2f * r);
                age[i] = 0f;
                // Score 10 gives a life of 1.7; from score 40 on it stays at 0.8.
                life[i] = Math.max(0.8f, 2.0f - score * 0.03f);
                alive[i] = true;
                break;
            }
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running || event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        // The hit area is 10% larger than the drawn ring, and one tap clears at most one target,
        // the lowest-index one it reaches.
        float r = radius() * 1.1f;
        for (int i = 0; i < MAX; i++) {
            if (alive[i] && Math.hypot(event.getX() - targetX[i], event.getY() - targetY[i]) <= r) {
                alive[i] = false;
                commitScore(++score);
                playSound(SoundEffect.POINT);
                effects.burst(targetX[i], targetY[i], dp(160), 0xFFFFC83A, 12);
                return;
            }
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        if (getWidth() <= 0) return;
        canvas.drawColor(isNightMode() ? 0xFF1A1830 : 0xFF3A7BD5);
        float r = radius();
        strokePaint.setStrokeWidth(dp(4));
        for (int i = 0; i < MAX; i++) {
            if (!alive[i]) continue;
            // The target shrinks as its time runs out.
            float left = 1f - age[i] / life[i];
            fillPaint.setColor(0xFFFFFFFF);
            // At spawn the disc fills the ring; just before expiry it is 0.4 of its size.
            canvas.drawCircle(targetX[i], targetY[i], r * (0.4f + 0.6f * left), fillPaint);
            fillPaint.setColor(0xFFE84A3C);
            canvas.drawCircle(targetX[i], targetY[i], r * (0.4f + 0.6f * left) * 0.6f, fillPaint);
            strokePaint.setColor(0x88FFFFFF);
            canvas.drawCircle(targetX[i], targetY[i], r, strokePaint);
        }
        drawHelper.drawText(canvas, String.valueOf(score), getWidth() / 2f, dp(32), dp(28), 0xFFFFFFFF);
        StringBuilder hearts = new StringBuilder();
        // Filled hearts are the lives left: after one miss there are two filled hearts and one
        // hollow one.
        for (int i = 0; i < LIVES; i++) hearts.append(i < LIVES - misses ? "♥" : "♡");
        drawHelper.drawText(canvas, hearts.toString(), getWidth() - dp(50), dp(32), dp(18), 0xFFFFFFFF);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_tap_rush_play);
    }
}
