/*
 * A fixed-step timer drives the round. update counts elapsed time, ends the game through
 * showResult at ROUND_SECONDS, shrinks every mole's upTime and spawns a mole whenever spawnTimer
 * runs out. handleTouch clears a hit mole's upTime and scores it, and drawScene reads upTime to
 * draw each hole with or without its mole. The nine cells are worked out from the view size on
 * each call, below a 100 dp band that holds the score and the clock.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Whack-a-mole on a 3 x 3 field for ROUND_SECONDS: moles pop up from random holes and duck back
 * after a moment. Tapping a mole that is up scores a point; tapping an empty hole does nothing.
 * Moles come quicker and stay up shorter as the round goes on.
 */
public final class MolesGame extends StageGameView {
    public static final int HOLES = 9;
    public static final float ROUND_SECONDS = 30f;

    public final Random random = createSeededRandom(45);
    /** Seconds the mole in each hole stays up; 0 when the hole is empty. */
    public final float[] upTime = new float[HOLES];
    public int score;
    public float elapsed;
    public float spawnTimer;

    public MolesGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final void resetBoard() {
        for (int i = 0; i < HOLES; i++) upTime[i] = 0f;
        score = 0;
        elapsed = 0f;
        // The first mole comes half a second into the round rather than at once.
        spawnTimer = 0.5f;
    }

    public final float holeSize() {
        // Cells are square: the smaller of the width and the height below the 100 dp band, split
        // in three, so the grid fits both ways.
        return Math.min(getWidth(), getHeight() - dp(100)) / 3f;
    }

    public final float holeX(int i) {
        // i % 3 is the column and i / 3 the row, and subtracting 1 centres the middle cell; for
        // example, hole 5 is column 2, row 1, one cell right of centre.
        return getWidth() / 2f + (i % 3 - 1) * holeSize();
    }

    public final float holeY(int i) {
        return dp(100) + (getHeight() - dp(100)) / 2f + (i / 3 - 1) * holeSize();
    }

    @Override
    public final void update() {
        elapsed += STEP;
        if (elapsed >= ROUND_SECONDS) {
            showResult(score, getFormattedString(new Object[0], R.string.game_over), getFormattedString(new Object[]{score}, R.string.game_points), SoundEffect.WIN);
            return;
        }
        // Clamped at zero, because a zero upTime is what marks an empty hole.
        for (int i = 0; i < HOLES; i++) upTime[i] = Math.max(0f, upTime[i] - STEP);
        spawnTimer -= STEP;
        if (spawnTimer <= 0f) {
            // The gap shrinks from 0.9 s by 0.015 s per second played: 0.6 s at 20 s and 0.45 s at
            // 30 s, so a 30 s round never reaches the 0.4 floor.
            spawnTimer = Math.max(0.4f, 0.9f - elapsed * 0.015f);
            int hole = random.nextInt(HOLES);
            // A pick that lands on a mole already up is skipped, not refreshed. The stay shrinks
            // from 1.3 s by 0.02 s per second: 0.9 s at 20 s and 0.7 s at 30 s.
            if (upTime[hole] == 0f) upTime[hole] = Math.max(0.6f, 1.3f - elapsed * 0.02f);
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only the first touch of a gesture can hit, so dragging across holes scores nothing.
        if (!running || event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        float half = holeSize() / 2f;
        for (int i = 0; i < HOLES; i++) {
            // The hit area is a square one cell wide around the hole centre, and the first mole
            // that matches ends the scan.
            if (upTime[i] > 0f && Math.abs(event.getX() - holeX(i)) < half && Math.abs(event.getY() - holeY(i)) < half) {
                // Clearing upTime makes the mole vanish at once, so a second tap cannot score it
                // again.
                upTime[i] = 0f;
                commitScore(++score);
                playSound(SoundEffect.WHACK);
                effects.showText(holeX(i), holeY(i) - half * 0.5f, "+1", 0xFFFFE27A);
                return;
            }
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        if (w <= 0) return;
        canvas.drawColor(isNightMode() ? 0xFF20361F : 0xFF6DBE4B);
        float s = holeSize();
        for (int i = 0; i < HOLES; i++) {
            float x = holeX(i);
            float y = holeY(i);
            fillPaint.setColor(0xFF3A2A1C);
            tmpRect.set(x - s * 0.38f, y + s * 0.05f, x + s * 0.38f, y + s * 0.3f);
            canvas.drawOval(tmpRect, fillPaint);
            if (upTime[i] > 0f) {
                fillPaint.setColor(0xFF8A5A3A);
                canvas.drawCircle(x, y, s * 0.26f, fillPaint);
                fillPaint.setColor(0xFF1A1A1A);
                canvas.drawCircle(x - s * 0.09f, y - s * 0.06f, s * 0.035f, fillPaint);
                canvas.drawCircle(x + s * 0.09f, y - s * 0.06f, s * 0.035f, fillPaint);
                fillPaint.setColor(0xFFFF9AA8);
                canvas.drawCircle(x, y + s * 0.04f, s * 0.05f, fillPaint);
            }
        }
        drawHelper.drawText(canvas, String.valueOf(score), w / 2f, dp(32), dp(28), 0xFFFFFFFF);
        // The clock rounds up, so 12.3 s elapsed shows 18.
        drawHelper.drawText(canvas, getFormattedString(new Object[]{(int) Math.ceil(ROUND_SECONDS - elapsed)}, R.string.game_seconds), w - dp(60), dp(32), dp(16), 0xFFFFFFFF);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_moles_play);
    }
}
