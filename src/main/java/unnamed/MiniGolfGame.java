/*
 * A fixed-step putting game in which update moves the ball, bounces it off the screen edges and
 * the hole's walls, and then either drops it in the cup or lets friction stop it. handleTouch
 * turns a drag into the ball's velocity, and drawScene paints the current hole from the same
 * fields. A negative ballX marks a ball not yet on the tee, and a positive holeTimer marks the
 * pause after a hole ends; both gate update, touch and drawing. endHole records the count, and
 * when the pause runs out nextHole starts the next hole or shows the final result.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Mini golf over HOLES.length holes: drag back from the ball and let go to putt (the longer the
 * drag, the harder the putt); the ball rolls, slows and bounces off the walls. A ball that rolls
 * slowly enough over the cup drops. A hole not holed in MAX_STROKES putts counts MAX_STROKES + 1.
 * The score is the total of strokes, so lower is better. No putt while the ball still rolls.
 */
public final class MiniGolfGame extends StageGameView {
    /**
     * Once strokes reaches this and the ball stops outside the cup, update ends the hole at
     * MAX_STROKES + 1, so with 6 a missed hole scores 7.
     */
    public static final int MAX_STROKES = 6;
    /** Per hole: tee x, y, cup x, y, then walls as left, top, right, bottom; fractions of the view. */
    public static final float[][] HOLES = {
            {0.5f, 0.85f, 0.5f, 0.22f},
            {0.25f, 0.85f, 0.75f, 0.22f, 0f, 0.5f, 0.55f, 0.55f},
            {0.5f, 0.85f, 0.5f, 0.18f, 0.3f, 0.45f, 0.7f, 0.5f},
    };

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One entry per hole, written by endHole with that hole's strokes or the penalty count.
     */
    public final int[] card = new int[HOLES.length];
    public int hole;
    public int strokes;
    /**
     * Sum of finished holes only; strokes on the current hole are added on top only when a putt
     * commits the score.
     */
    public int total;
    /**
     * -1 means the ball is not on the tee yet; update places it once the view has a width, and
     * touch and drawing skip it until then.
     */
    public float ballX = -1f;
    public float ballY;
    public float ballVx;
    public float ballVy;
    public boolean aiming;
    public float aimX;
    public float aimY;
    /**
     * Set to 1.0 by endHole and lowered by STEP each update; while it is above zero the ball is
     * frozen, hidden and cannot be putted.
     */
    public float holeTimer;

    public MiniGolfGame(GameActivity activity) {
        super(activity, null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean isLowerBetter() {
        return true;
    }

    @Override
    public final void resetBoard() {
        hole = 0;
        total = 0;
        startHole();
    }

    public final void startHole() {
        strokes = 0;
        ballX = -1f;
        ballVx = ballVy = 0f;
        aiming = false;
        holeTimer = 0f;
    }

    /**
     * Scales with the view width: at 1000 px wide the ball is 22 px and the cup catches it within
     * 37.4 px.
     */
    public final float ballR() {
        return getWidth() * 0.022f;
    }

    public final float cupX() {
        return HOLES[hole][2] * getWidth();
    }

    public final float cupY() {
        return HOLES[hole][3] * getHeight();
    }

    public final boolean rolling() {
        return ballVx != 0f || ballVy != 0f;
    }

    @Override
    public final void update() {
        int w = getWidth();
        int h = getHeight();
        // Without a layout the tee, cup and walls would all sit at zero.
        if (w <= 0) return;
        if (ballX < 0f) {
            ballX = HOLES[hole][0] * w;
            ballY = HOLES[hole][1] * h;
        }
        if (holeTimer > 0f) {
            holeTimer -= STEP;
            if (holeTimer <= 0f) nextHole();
            return;
        }
        if (!rolling()) return;
        float r = ballR();
        float oldX = ballX;
        float oldY = ballY;
        ballX += ballVx * STEP;
        ballY += ballVy * STEP;
        boolean hit = false;
        // The top 64 dp is kept clear of play for the hole and score text drawn at 24 and 48 dp.
        if (ballX < r || ballX > w - r) {
            ballX = Math.max(r, Math.min(w - r, ballX));
            ballVx = -ballVx;
            hit = true;
        }
        if (ballY < dp(64) + r || ballY > h - r) {
            ballY = Math.max(dp(64) + r, Math.min(h - r, ballY));
            ballVy = -ballVy;
            hit = true;
        }
        float[] d = HOLES[hole];
        // Each wall is grown by the radius so only the centre is tested. The old position decides
        // which axis flips, and the ball is put back there so it never stays inside a wall.
        for (int i = 4; i + 3 < d.length; i += 4) {
            float left = d[i] * w - r;
            float top = d[i + 1] * h - r;
            float right = d[i + 2] * w + r;
            float bottom = d[i + 3] * h + r;
            if (ballX > left && ballX < right && ballY > top && ballY < bottom) {
                // Came in from the side: bounce sideways; else off the top or bottom face.
                if (oldX <= left || oldX >= right) ballVx = -ballVx;
                else ballVy = -ballVy;
                ballX = oldX;
                ballY = oldY;
                hit = true;
            }
        }
        if (hit) playSound(SoundEffect.BALL_HIT, 0.5f);
        // Taken before friction, from this step's velocity.
        float speed = (float) Math.hypot(ballVx, ballVy);
        // The catch distance of 1.7 radii matches the drawn cup, and a fast ball rolls over: at
        // width 1000, a ball passing at 1100 drops in and one at 1500 does not.
        if (Math.hypot(ballX - cupX(), ballY - cupY()) < r * 1.7f && speed < w * 1.2f) {
            ballX = cupX();
            ballY = cupY();
            ballVx = ballVy = 0f;
            playSound(SoundEffect.GOAL);
            effects.burst(ballX, ballY, dp(140), 0xFFFFFFFF, 14);
            endHole(strokes);
            return;
        }
        // Friction keeps 98.5% of the velocity each update, so the ball only slows until the stop
        // threshold below.
        ballVx *= 0.985f;
        ballVy *= 0.985f;
        // Below 3% of the width the ball is stopped outright; only after the sixth putt does a
        // stop end the hole with the penalty.
        if (speed < w * 0.03f) {
            ballVx = ballVy = 0f;
            if (strokes >= MAX_STROKES) endHole(MAX_STROKES + 1);
        }
    }

    public final void endHole(int count) {
        // Adds this hole to the total and commits it; the 1.0 pause then leads update to nextHole.
        card[hole] = count;
        total += count;
        commitScore(total);
        holeTimer = 1.0f;
    }

    public final void nextHole() {
        if (hole + 1 < HOLES.length) {
            hole++;
            startHole();
        } else {
            showResult(total, getFormattedString(new Object[0], R.string.game_won), getFormattedString(new Object[]{total}, R.string.game_moves), SoundEffect.WIN);
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Putts only while the ball lies still on a hole in play.
        if (!running || rolling() || holeTimer > 0f || ballX < 0f) return;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                aiming = true;
                aimX = event.getX();
                aimY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                aimX = event.getX();
                aimY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A down event that arrived while the ball rolled was dropped by the guard, so
                // aiming stays false and this release does nothing.
                if (!aiming) break;
                aiming = false;
                // The putt goes opposite the pull from the ball to the finger.
                float dx = ballX - event.getX();
                float dy = ballY - event.getY();
                float pull = (float) Math.hypot(dx, dy);
                // Pulls shorter than 12 dp count as taps: no putt and no stroke.
                if (pull < dp(12)) break;
                // Scales the pull so the launch speed is five times its length, capped at 2.5
                // widths: at width 1000, a 100 px pull gives 500, and an 800 px pull gives 2500
                // instead of 4000.
                float power = Math.min(getWidth() * 2.5f, pull * 5f) / pull;
                ballVx = dx * power;
                ballVy = dy * power;
                // The shown score includes this hole's strokes so far, while total itself grows
                // only in endHole.
                commitScore(total + ++strokes);
                playSound(SoundEffect.GOLF_PUTT);
                break;
            default:
                // Cancel and other actions drop the aim without a putt.
                aiming = false;
                break;
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0) return;
        canvas.drawColor(isNightMode() ? 0xFF1E4A2A : 0xFF4FAF5A);
        fillPaint.setColor(0xFF8A5A3A);
        float[] d = HOLES[hole];
        for (int i = 4; i + 3 < d.length; i += 4) {
            canvas.drawRect(d[i] * w, d[i + 1] * h, d[i + 2] * w, d[i + 3] * h, fillPaint);
        }
        fillPaint.setColor(0xFF1A1A1A);
        canvas.drawCircle(cupX(), cupY(), ballR() * 1.7f, fillPaint);
        // The ball is hidden before it is placed and during the pause, while it sits on the cup.
        if (ballX >= 0f && holeTimer <= 0f) {
            if (aiming) {
                strokePaint.setStrokeWidth(dp(3));
                strokePaint.setColor(0xAAFFFFFF);
                // Ends at the finger's point mirrored through the ball, so the line shows the
                // putt's direction at the pull's length.
                canvas.drawLine(ballX, ballY, 2f * ballX - aimX, 2f * ballY - aimY, strokePaint);
            }
            drawHelper.drawBall(ballX, ballY, ballR(), 0xFFFFFFFF, canvas, false);
        }
        String line = (hole + 1) + "/" + HOLES.length + "  ·  " + getFormattedString(new Object[]{strokes}, R.string.game_moves);
        drawHelper.drawText(canvas, line, w / 2f, dp(24), dp(16), 0xFFFFFFFF);
        drawHelper.drawText(canvas, String.valueOf(total), w / 2f, dp(48), dp(16), 0xFFFFFFFF);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_mini_golf_play);
    }
}
