/*
 * Each frame, update moves the player's mallet to the clamped finger target and takes its velocity
 * from that jump. It then moves the computer's mallet at a capped speed, advances and slows the
 * puck, bounces it off the side boards and tests the ends for goals before resolving both mallet
 * hits. handleTouch only records the target that update reads. A negative puckX means no face-off
 * has been placed yet. goal either starts the next face-off or ends the match through the result
 * screens.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * Air hockey, portrait: the player's mallet follows the finger in the bottom half, the computer's
 * mallet guards the top half and strikes the puck when it comes over. A puck through the gap in
 * the far end is a goal; the first to WIN_GOALS wins. The puck glides on once hit, slowing only
 * to a floor speed. Positions are in view pixels.
 */
public final class HockeyGame extends StageGameView {
    /**
     * goal compares each side's count with this using >=, so the match ends on the goal that
     * reaches it.
     */
    public static final int WIN_GOALS = 7;

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A negative value is the "not placed" mark: resetBoard sets it, update's next frame calls
     * faceOff(true) so the player serves, and drawScene skips the mallets and puck until then.
     */
    public float puckX = -1f;
    public float puckY;
    public float puckVx;
    public float puckVy;
    public float playerX;
    public float playerY;
    /**
     * Derived from how far the mallet jumped in one step, so a fast swipe gives strike a large
     * mallet velocity and a hard hit.
     */
    public float playerVx;
    public float playerVy;
    /**
     * The last finger position from handleTouch; update clamps it into the player's half before
     * the mallet takes it.
     */
    public float targetX;
    public float targetY;
    public float aiX;
    public float aiY;
    public float aiVx;
    public float aiVy;
    public int playerGoals;
    public int aiGoals;

    public HockeyGame(GameActivity activity) {
        super(activity, null);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void resetBoard() {
        playerGoals = 0;
        aiGoals = 0;
        puckX = -1f;
    }

    /**
     * The sizes scale with view width; on a 1080 px wide view the puck radius is 48.6, the mallet
     * radius 81 and the goal mouth 388.8 px.
     */
    public final float puckR() {
        return getWidth() * 0.045f;
    }

    public final float malletR() {
        return getWidth() * 0.075f;
    }

    public final float goalW() {
        return getWidth() * 0.36f;
    }

    /** Puts the puck at rest in the half of the side that conceded, mallets back home. */
    public final void faceOff(boolean playerServes) {
        int w = getWidth();
        int h = getHeight();
        puckX = w / 2f;
        puckY = h * (playerServes ? 0.62f : 0.38f);
        puckVx = puckVy = 0f;
        playerX = targetX = w / 2f;
        playerY = targetY = h * 0.85f;
        aiX = w / 2f;
        aiY = h * 0.15f;
    }

    @Override
    public final void update() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0) return;
        if (puckX < 0f) faceOff(true);
        float pr = puckR();
        float mr = malletR();
        // The player's mallet jumps to the finger, kept inside its own half.
        float nx = Math.max(mr, Math.min(w - mr, targetX));
        // The clamp keeps the whole mallet below the centre line; with h = 1920 and mr = 81, y
        // stays in 1041 to 1839.
        float ny = Math.max(h / 2f + mr, Math.min(h - mr, targetY));
        playerVx = (nx - playerX) / STEP;
        playerVy = (ny - playerY) / STEP;
        playerX = nx;
        playerY = ny;
        // The computer chases the puck in its half (from above, to send it down), else goes home.
        float gx = w / 2f + (puckX - w / 2f) * 0.5f;
        float gy = h * 0.12f;
        if (puckY < h / 2f) {
            gx = puckX;
            gy = puckY - pr;
        }
        gx = Math.max(mr, Math.min(w - mr, gx));
        gy = Math.max(mr, Math.min(h / 2f - mr, gy));
        float dist = (float) Math.hypot(gx - aiX, gy - aiY);
        float maxMove = w * 0.9f * STEP;
        // k shortens a long move to maxMove; for example a 200 px gap with maxMove 50 gives k =
        // 0.25 and a 50 px step, and aiVx/aiVy hold that shortened speed for strike.
        float k = dist > maxMove ? maxMove / dist : 1f;
        aiVx = (gx - aiX) * k / STEP;
        aiVy = (gy - aiY) * k / STEP;
        aiX += aiVx * STEP;
        aiY += aiVy * STEP;

        puckX += puckVx * STEP;
        puckY += puckVy * STEP;
        // The air table barely slows the puck: once hit it never drops below a slow glide.
        float speed = (float) Math.hypot(puckVx, puckVy);
        float glide = h * 0.15f;
        // Normally the speed drops 0.3% per step, but any moving puck that would end below glide
        // is rescaled to exactly glide, even speeding up; with h = 1920, glide is 288, so speed
        // 100 becomes 288. A puck at rest stays at rest.
        float slow = speed > 0f && speed * 0.997f < glide ? glide / speed : 0.997f;
        puckVx *= slow;
        puckVy *= slow;
        if (puckX < pr || puckX > w - pr) {
            puckX = Math.max(pr, Math.min(w - pr, puckX));
            puckVx = -puckVx;
            playSound(SoundEffect.PUCK, 0.4f);
        }
        // Reaching the top end inside the mouth scores for the player and the bottom end for the
        // computer; the early return skips strike because faceOff or the result has already taken
        // over.
        boolean inGoalMouth = Math.abs(puckX - w / 2f) < goalW() / 2f;
        if (puckY < pr) {
            if (inGoalMouth) {
                goal(true);
                return;
            }
            puckY = pr;
            puckVy = Math.abs(puckVy);
            playSound(SoundEffect.PUCK, 0.4f);
        } else if (puckY > h - pr) {
            if (inGoalMouth) {
                goal(false);
                return;
            }
            puckY = h - pr;
            puckVy = -Math.abs(puckVy);
            playSound(SoundEffect.PUCK, 0.4f);
        }
        // Mallet hits come after the wall tests so that strike's clamping keeps a pushed puck on
        // the board.
        strike(false);
        strike(true);
    }

    /** Bounces the puck off a mallet: the puck's speed relative to the mallet is reflected. */
    public final void strike(boolean ai) {
        float mx = ai ? aiX : playerX;
        float my = ai ? aiY : playerY;
        float mvx = ai ? aiVx : playerVx;
        float mvy = ai ? aiVy : playerVy;
        float dx = puckX - mx;
        float dy = puckY - my;
        float d = (float) Math.hypot(dx, dy);
        float min = puckR() + malletR();
        // A zero distance gives no direction to push along, so the hit is skipped rather than
        // dividing by zero.
        if (d >= min || d == 0f) return;
        float nx = dx / d;
        float ny = dy / d;
        float pr = puckR();
        puckX = Math.max(pr, Math.min(getWidth() - pr, mx + nx * min));
        puckY = Math.max(pr, Math.min(getHeight() - pr, my + ny * min));
        // A puck pinned against the boards stays; the mallet gives way.
        if (ai) {
            aiX = puckX - nx * min;
            aiY = puckY - ny * min;
        } else {
            playerX = puckX - nx * min;
            playerY = puckY - ny * min;
        }
        float rvx = puckVx - mvx;
        float rvy = puckVy - mvy;
        // Only a puck closing on the mallet bounces: its relative velocity is mirrored about the
        // contact normal and the mallet's velocity added back; a still mallet below a puck moving
        // at vy = -300 sends it back at 300.
        float dot = rvx * nx + rvy * ny;
        if (dot < 0f) {
            puckVx = mvx + rvx - 2f * dot * nx;
            puckVy = mvy + rvy - 2f * dot * ny;
            float speed = (float) Math.hypot(puckVx, puckVy);
            // The cap is 1.8 heights per unit time, 3456 on a 1920 px high view.
            float max = getHeight() * 1.8f;
            if (speed > max) {
                puckVx *= max / speed;
                puckVy *= max / speed;
            }
            playSound(SoundEffect.PUCK);
        }
    }

    public final void goal(boolean byPlayer) {
        if (byPlayer) playerGoals++;
        else aiGoals++;
        playSound(SoundEffect.GOAL);
        // The burst rises from the end where the goal went in: y 0 for the player's goals, the
        // bottom for the computer's.
        effects.burst(puckX, byPlayer ? 0f : getHeight(), dp(200), byPlayer ? 0xFFFFD24A : 0xFFFF5A5A, 20);
        commitScore(playerGoals);
        String line = playerGoals + " – " + aiGoals;
        if (playerGoals >= WIN_GOALS) {
            showResult(playerGoals, getFormattedString(new Object[0], R.string.game_you_win), line, SoundEffect.WIN);
        } else if (aiGoals >= WIN_GOALS) {
            showLoss(getFormattedString(new Object[0], R.string.game_phone_wins), playerGoals, line);
        } else {
            faceOff(!byPlayer);
        }
    }

    /**
     * Only down and move update the target, so on lift the mallet stays where the finger left it.
     */
    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running) return;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            targetX = event.getX();
            targetY = event.getY();
        }
    }

    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0) return;
        canvas.drawColor(isNightMode() ? 0xFF1A2230 : 0xFFEAF4FA);
        strokePaint.setStrokeWidth(dp(3));
        strokePaint.setColor(0x663BA0E6);
        canvas.drawLine(0, h / 2f, w, h / 2f, strokePaint);
        canvas.drawCircle(w / 2f, h / 2f, w * 0.15f, strokePaint);
        fillPaint.setColor(0xFF2A2A2A);
        // The dark bars mark the same centred mouth width that update tests, 6 dp deep at each
        // end.
        canvas.drawRect(w / 2f - goalW() / 2f, 0, w / 2f + goalW() / 2f, dp(6), fillPaint);
        canvas.drawRect(w / 2f - goalW() / 2f, h - dp(6), w / 2f + goalW() / 2f, h, fillPaint);
        if (puckX >= 0f) {
            drawHelper.drawBall(aiX, aiY, malletR(), 0xFFE84A3C, canvas, false);
            drawHelper.drawBall(playerX, playerY, malletR(), 0xFF3BA0E6, canvas, false);
            fillPaint.setColor(0xFF222222);
            canvas.drawCircle(puckX, puckY, puckR(), fillPaint);
        }
        // Each score is drawn on its own side of the centre line in that side's mallet colour: the
        // computer above, the player below.
        drawHelper.drawText(canvas, String.valueOf(aiGoals), dp(30), h / 2f - dp(24), dp(24), 0xFFE84A3C);
        drawHelper.drawText(canvas, String.valueOf(playerGoals), dp(30), h / 2f + dp(24), dp(24), 0xFF3BA0E6);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.howto_hockey_play);
    }
}
