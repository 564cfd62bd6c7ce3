/*
 * Runs a realtime runner on StageGameView: update advances the cube and spikes by one STEP,
 * handleTouch starts jumps, and drawScene maps world units to pixels through unit(), with the
 * ground line at 80% of the view height. spikeX and spikeScored are parallel arrays compacted in
 * place each step, and spikeCount is their live length. A crash sets dead, which isFinished
 * reports and which stops both update and touch. onRevive clears dead and the spikes but keeps
 * score and time, so the speed carries on.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Side-scrolling runner in world units (the ground is y = 0, the cube is one unit): spikes slide in
 * from the right ever faster; a tap jumps, but only from the ground. Touching a spike ends the run.
 * Each spike that passes behind the cube scores a point.
 */
public final class DashGameView extends StageGameView {
    public static final float PLAYER_X = 3f;
    public static final float GRAVITY = 60f;
    public static final float JUMP_SPEED = 17f;
    public final Random random = new Random();
    public final Path path = new Path();
    public final float[] spikeX = new float[16];
    public final boolean[] spikeScored = new boolean[16];
    public int spikeCount;
    public float playerY;
    public float velocityY;
    public boolean onGround;
    public boolean dead;
    public float speed;
    public float nextSpawn;
    public float time;
    public int score;

    public DashGameView(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public void resetBoard() {
        spikeCount = 0;
        playerY = 0f;
        velocityY = 0f;
        onGround = true;
        dead = false;
        speed = 6f;
        nextSpawn = 14f;
        time = 0f;
        score = 0;
    }

    @Override
    public boolean isRealtime() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return dead;
    }

    @Override
    public void onRevive() {
        // Clears the spikes near the cube so the run goes on.
        dead = false;
        spikeCount = 0;
        nextSpawn = 14f;
        playerY = 0f;
        velocityY = 0f;
        onGround = true;
    }

    @Override
    public String getHint() {
        return getFormattedString(new Object[0], R.string.g_dash_hint);
    }

    /**
     * Pixels per world unit: a view 1000 px tall gives 100.
     */
    public float unit() {
        return getHeight() / 10f;
    }

    @Override
    public void update() {
        if (dead) return;
        time += STEP;
        // Speed rises linearly from 6 and is capped at 12 once time reaches 75 (6 + 75 × 0.08 =
        // 12).
        speed = Math.min(12f, 6f + time * 0.08f);
        float dx = speed * STEP;
        // With JUMP_SPEED 17 and GRAVITY 60, a jump peaks near 17² / 120 ≈ 2.4 units, so the cube
        // clears a spike only by leaving the ground early enough.
        if (!onGround) {
            velocityY -= GRAVITY * STEP;
            playerY += velocityY * STEP;
            if (playerY <= 0f) {
                playerY = 0f;
                velocityY = 0f;
                onGround = true;
            }
        }
        // Compaction is in place: kept never exceeds i, so writing to slot kept never overwrites a
        // spike not yet read.
        int kept = 0;
        for (int i = 0; i < spikeCount; i++) {
            float x = spikeX[i] - dx;
            boolean scored = spikeScored[i];
            // A spike scores once, when its right edge (x + 1) has passed the cube's left edge at
            // 3.
            if (!scored && x + 1f < PLAYER_X) {
                scored = true;
                commitScore(++score);
                playSound(SoundEffect.POINT, 0.5f);
            }
            // A spike hits in its inner part: 0.2–0.8 across and 0.7 high.
            if (x + 0.8f > PLAYER_X && x + 0.2f < PLAYER_X + 1f && playerY < 0.7f) {
                crash();
                return;
            }
            // Spikes left of -2 are dropped, which frees slots in the 16-entry arrays.
            if (x > -2f) {
                spikeX[kept] = x;
                spikeScored[kept] = scored;
                kept++;
            }
        }
        spikeCount = kept;
        nextSpawn -= dx;
        // With all slots full, nextSpawn stays at or below 0, so a spike spawns as soon as a slot
        // frees.
        if (nextSpawn <= 0f && spikeCount < spikeX.length) {
            // Before layout the width is 0, so a width of 20 units is assumed; the spike starts
            // one unit past the right edge.
            float viewWidth = getWidth() > 0 ? getWidth() / unit() : 20f;
            spikeX[spikeCount] = viewWidth + 1f;
            spikeScored[spikeCount] = false;
            spikeCount++;
            // Gaps of 6–12 units, a little wider as the speed rises.
            nextSpawn = 6f + random.nextFloat() * 6f + speed * 0.2f;
        }
    }

    public void crash() {
        dead = true;
        playSound(SoundEffect.BOOM);
        shake(dp(8), 0.3f);
        // The burst's y is measured up from the ground line at 80% of the height, as in drawScene.
        effects.burst(PLAYER_X * unit(), getHeight() * 0.8f - playerY * unit(), 200f, 0xFFFFC83A, 20);
        showLoss(getFormattedString(new Object[0], R.string.g_dash_crash), score, getFormattedString(new Object[]{score}, R.string.game_points));
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (!running || dead || event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        // Only a cube on the ground can jump.
        if (!onGround) return;
        onGround = false;
        velocityY = JUMP_SPEED;
        playSound(SoundEffect.JUMP);
    }

    @Override
    public void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float u = unit();
        float ground = h * 0.8f;
        drawHelper.drawGradient(canvas, w, h, isNightMode() ? 0xFF14143A : 0xFF3A6FE0, isNightMode() ? 0xFF3A1F6A : 0xFF8E5AE8);
        fillPaint.setColor(0xFF1E1E3A);
        canvas.drawRect(0, ground, w, h, fillPaint);
        fillPaint.setColor(0xFFFFFFFF);
        canvas.drawRect(0, ground, w, ground + dp(2), fillPaint);
        fillPaint.setColor(0xFF222233);
        for (int i = 0; i < spikeCount; i++) {
            float x = spikeX[i] * u;
            path.reset();
            path.moveTo(x, ground);
            path.lineTo(x + u / 2f, ground - u);
            path.lineTo(x + u, ground);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
        canvas.save();
        float cx = PLAYER_X * u + u / 2f;
        // Canvas y grows downwards, so the cube's world height is subtracted from the ground line.
        float cy = ground - playerY * u - u / 2f;
        // The cube turns a quarter per jump, as it flies.
        if (!onGround) canvas.rotate(Math.min(90f, (JUMP_SPEED - velocityY) / (2f * JUMP_SPEED) * 90f), cx, cy);
        tmpRect.set(cx - u / 2f, cy - u / 2f, cx + u / 2f, cy + u / 2f);
        drawHelper.fillRoundRect(dp(4), 0xFFFFC83A, canvas, tmpRect);
        canvas.restore();
        drawCenteredText(canvas, String.valueOf(score), w / 2f, dp(40), dp(30), 0xFFFFFFFF);
    }
}
