/*
 * Runs one shot at a time through three calls. handleTouch turns a finished swipe into a velocity
 * and sets flying, update advances the ball by one STEP per call, and drawScene maps the world to
 * pixels through unit(). Inside update the order is gravity, movement, the two ring ends, the
 * backboard, then the scoring check and the out-of-court check, so a ball scored in a step is not
 * also counted as a miss. After a basket the ball freezes for settle seconds before newBall; a
 * miss calls newBall at once unless it ends the game.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Basketball shots in world units: the view is 10 units wide, y grows upward from the bottom. A
 * swipe up from the ball throws it with 3 units/s per unit swiped (at most 30); a short or downward
 * swipe throws nothing. A ball that drops through the ring from above scores; one that leaves the
 * court without scoring is a miss, and the third miss ends the game. From 5 baskets on the hoop
 * drifts from side to side.
 */
public final class HoopShotGame extends StageGameView {
    public static final float BALL_X = 5f;
    public static final float BALL_Y = 2f;
    public static final float BALL_R = 0.45f;
    /**
     * The ring spans hoopX ± 0.9, but a ball scores only with its centre within 0.9 − 0.225 =
     * 0.675 of hoopX.
     */
    public static final float RIM_HALF = 0.9f;
    public static final float HOOP_Y = 13f;
    public static final float GRAVITY = 25f;
    /**
     * Reaching HOOP_Y from BALL_Y needs vy² ≥ 2·25·11 = 550, about 23.5 units/s. That takes an
     * upward swipe of roughly 7.8 units.
     */
    public static final float SWIPE_SCALE = 3f;
    public static final int MAX_MISSES = 3;
    public float ballX;
    public float ballY;
    public float vx;
    public float vy;
    public float hoopX;
    /**
     * True from a throw until the basket settles, a miss or the loss. While it is set, touches are
     * ignored and the hoop stays still.
     */
    public boolean flying;
    public boolean scoredShot;
    public float settle;
    public float time;
    public int score;
    public int misses;
    public boolean dragging;
    public float downX;
    public float downY;

    public HoopShotGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public void resetBoard() {
        score = 0;
        misses = 0;
        time = 0f;
        hoopX = 5f;
        newBall();
    }

    public void newBall() {
        ballX = BALL_X;
        ballY = BALL_Y;
        vx = 0f;
        vy = 0f;
        flying = false;
        scoredShot = false;
        settle = 0f;
    }

    @Override
    public String getHint() {
        return getFormattedString(new Object[0], R.string.g_hoopshot_hint);
    }

    public float unit() {
        return getWidth() / 10f;
    }

    public float screenX(float x) {
        return x * unit();
    }

    /**
     * Flips y so world 0 is the bottom edge. For example, width 1000 and height 2000 give unit
     * 100, and HOOP_Y 13 lands at pixel 2000 − 1300 = 700.
     */
    public float screenY(float y) {
        return getHeight() - y * unit();
    }

    @Override
    public void update() {
        time += STEP;
        // From 5 points the hoop sways between x 2.5 and 7.5, with a period of about 7.9 s. It
        // only moves between shots, so the target never shifts under a ball in the air.
        if (score >= 5 && !flying) {
            hoopX = 5f + 2.5f * (float) Math.sin(time * 0.8f);
        }
        if (!flying) return;
        if (scoredShot) {
            settle -= STEP;
            if (settle <= 0f) newBall();
            return;
        }
        float oldY = ballY;
        vy -= GRAVITY * STEP;
        ballX += vx * STEP;
        ballY += vy * STEP;
        bounceOffRim(hoopX - RIM_HALF);
        bounceOffRim(hoopX + RIM_HALF);
        // The backboard stands just behind the ring's right end.
        if (vx > 0f && ballX + BALL_R > hoopX + RIM_HALF + 0.3f && ballX < hoopX + RIM_HALF + 0.3f && ballY > HOOP_Y && ballY < HOOP_Y + 3f) {
            vx = -vx * 0.6f;
            playSound(SoundEffect.THUNK, 0.5f);
        }
        // A basket needs a falling ball that was at or above ring height before the step and is
        // below it after, with its centre inside the narrowed window.
        if (vy < 0f && oldY >= HOOP_Y && ballY < HOOP_Y && Math.abs(ballX - hoopX) < RIM_HALF - BALL_R * 0.5f) {
            scoredShot = true;
            settle = 0.6f;
            commitScore(++score);
            playSound(SoundEffect.GOAL);
            effects.burst(screenX(hoopX), screenY(HOOP_Y), 160f, 0xFFFF9A3A, 16);
            effects.showText(screenX(hoopX), screenY(HOOP_Y + 2f), getFormattedString(new Object[0], R.string.g_hoopshot_swish), 0xFFFFFFFF);
            return;
        }
        // The court has no ceiling, so a high ball falls back. Only leaving past x −1 or 11, or
        // below y −1, counts as a miss.
        if (ballY < -1f || ballX < -1f || ballX > 11f) {
            misses++;
            playSound(SoundEffect.WRONG, 0.6f);
            if (misses >= MAX_MISSES) {
                flying = false;
                showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{score}, R.string.game_points));
                return;
            }
            newBall();
        }
    }

    /**
     * Treats one ring end as a point at height HOOP_Y and pushes the ball off it when their
     * centres are closer than 0.55.
     */
    public void bounceOffRim(float rimX) {
        float dx = ballX - rimX;
        float dy = ballY - HOOP_Y;
        float dist = (float) Math.hypot(dx, dy);
        float reach = BALL_R + 0.1f;
        if (dist < reach && dist > 0.0001f) {
            float nx = dx / dist;
            float ny = dy / dist;
            float along = vx * nx + vy * ny;
            // Only motion toward the ring end is reflected, and removing 1.6 times the inward part
            // reverses it at 60%. For example, vy −10 straight onto the top gives vy +6.
            if (along < 0f) {
                vx -= 1.6f * along * nx;
                vy -= 1.6f * along * ny;
                playSound(SoundEffect.BOUNCE, 0.5f);
            }
            ballX = rimX + nx * reach;
            ballY = HOOP_Y + ny * reach;
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (!running || flying) return;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) break;
                dragging = false;
                // Screen y grows downward, so up is positive for an upward swipe; both values are
                // in world units.
                float dx = (event.getX() - downX) / unit();
                float up = (downY - event.getY()) / unit();
                // Only an upward swipe of at least one unit throws.
                if (up < 1f) break;
                vx = dx * SWIPE_SCALE;
                vy = up * SWIPE_SCALE;
                // The speed cap keeps the direction. A swipe 4 up and 1 right gives (3, 12), about
                // 12.4, so it is left alone; 12 straight up gives vy 36, scaled to 30.
                float speed = (float) Math.hypot(vx, vy);
                if (speed > 30f) {
                    vx *= 30f / speed;
                    vy *= 30f / speed;
                }
                flying = true;
                playSound(SoundEffect.WHOOSH, 0.6f);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float u = unit();
        drawHelper.drawGradient(canvas, w, h, 0xFF243B6B, 0xFF0F1830);
        fillPaint.setColor(0xFFB8733A);
        canvas.drawRect(0, screenY(1f), w, h, fillPaint);
        float rimY = screenY(HOOP_Y);
        // The board's left face at hoopX + 1.2 matches the collision face used in update.
        tmpRect.set(screenX(hoopX + RIM_HALF + 0.3f), screenY(HOOP_Y + 3f), screenX(hoopX + RIM_HALF + 0.5f), screenY(HOOP_Y - 0.5f));
        fillPaint.setColor(0xFFF2F2F2);
        canvas.drawRect(tmpRect, fillPaint);
        drawHelper.drawRoundLine(screenX(hoopX - RIM_HALF), rimY, screenX(hoopX + RIM_HALF), rimY, dp(4), 0xFFFF5A2A, canvas);
        for (int i = 0; i <= 4; i++) {
            float top = screenX(hoopX - RIM_HALF + i * RIM_HALF / 2f);
            float bottom = screenX(hoopX - RIM_HALF * 0.6f + i * RIM_HALF * 0.3f);
            drawHelper.drawRoundLine(top, rimY, bottom, rimY + u, dp(1.5f), 0xCCFFFFFF, canvas);
        }
        drawHelper.drawBall(screenX(ballX), screenY(ballY), BALL_R * u, 0xFFFF8A2A, canvas, false);
        drawCenteredText(canvas, String.valueOf(score), w / 2f, dp(40), dp(30), 0xFFFFFFFF);
        drawCenteredText(canvas, getFormattedString(new Object[]{misses}, R.string.g_hoopshot_misses), w / 2f, dp(70), dp(14), 0xCCFFFFFF);
    }
}
