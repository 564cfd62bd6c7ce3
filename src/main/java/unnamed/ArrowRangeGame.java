/*
 * Runs an archery minigame on a canvas. The player drags back to aim and draw a bow, and the
 * released arrow flies under gravity and wind, measured in world units. Its flight ends when it
 * crosses the target's plane within the target radius, hits the ground, or overshoots. update
 * advances one fixed tick and steps a three-state machine: aiming, flying, and showing the result.
 * handleTouch acts only while aiming. drawScene renders the same fields, mapping world units to
 * pixels through toScreenX and toScreenY. Each round has ten shots, and reaching getGoal starts
 * the next round with farther targets, stronger wind and, from round 3, a bobbing target; falling
 * short ends the game.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Locale;
import java.util.Random;

public final class ArrowRangeGame extends StageGameView {
    /**
     * Shared scratch rectangle: every drawing step sets it just before use, so nothing carries
     * over between steps.
     */
    public final RectF rectBuffer = this.tmpRect;
    /**
     * Drawn outermost first, each ring 20% smaller, so the five rings cover radius factors 1.0,
     * 0.8, 0.6, 0.4 and 0.2.
     */
    public static final int[] RING_COLORS = {0xFFF4F4F4, 0xFF2A2A2A, 0xFF3BA0E6, 0xFFE84A3C, 0xFFFFD24A};
    private static final int SHOTS_PER_ROUND = 10;
    /**
     * Hit radius in world height units; the drawn target uses getUnit() * 0.9 pixels so it
     * matches, and the mini target scales hits by it.
     */
    private static final float TARGET_RADIUS = 0.9f;

    public final DensityScale scale = new DensityScale(Resources.getSystem().getDisplayMetrics().density);

    public final Random random = new Random();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    /**
     * Recomputed from the view size in both update and drawScene: ground at 80% of the height,
     * distance 0 at 12% of the width.
     */
    public float groundY;
    public float marginX;

    public int round;
    public int score;
    public int roundScore;
    public int shotsFired;

    public float targetDistance;
    /**
     * Eased toward targetDistance and used for the horizontal scale, so the view zooms smoothly
     * when the target moves.
     */
    public float displayedTarget;
    public float wind;
    /**
     * 0 = aiming and accepting touch, 1 = arrow in flight, 2 = showing the shot's result until
     * resultTimer runs out.
     */
    public byte state;
    /**
     * Seconds left in state 2; 1.0 after a hit, 0.9 after a miss.
     */
    public float resultTimer;

    public boolean movingTargets;
    public float movingAmplitude;
    public float movingSpeed;
    /**
     * Accumulated simulated seconds; drives target bobbing, cloud drift, flag flutter and stars.
     */
    public float time;

    /**
     * Radians above horizontal, kept within -0.17..1.4 by updateAim.
     */
    public float aimAngle = 0.25f;
    public boolean dragging;
    public float dragStartX;
    public float dragStartY;
    /**
     * Draw amount from 0 to 1; it sets launch power and how far the string is pulled back.
     */
    public float pullStrength;

    /**
     * Arrow position in world units (x along the range, y height above ground) and velocity in
     * units per second.
     */
    public float arrowX;
    public float arrowY;
    public float arrowVx;
    public float arrowVy;
    public float flightTime;

    // Vertical offset of each hit from the target centre
    public final float[] stuckX = new float[10];
    // Horizontal spread of each hit, used only for the mini target
    public final float[] stuckY = new float[10];
    public int stuckCount;

    /**
     * Gradient cache, rebuilt only when the view height or night mode differs from the values it
     * was built for.
     */
    public LinearGradient skyGradient;
    public int gradientHeight;
    public boolean gradientNight;

    public ArrowRangeGame(GameActivity activity) {
        super(activity, null);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /* Game flow */

    @Override
    public final void resetBoard() {
        round = 1;
        score = 0;
        startRound();
        // Snap the zoom to the new target so a fresh game does not ease in from the previous
        // game's distance.
        displayedTarget = targetDistance;
    }

    @Override
    public final void update() {
        // Layout-derived values are meaningless before the view has a size, so ticks before layout
        // do nothing.
        if (getWidth() <= 0) return;
        groundY = getHeight() * 0.80f;
        marginX = getWidth() * 0.12f;

        final float dt = 1f / 120f; // fixed time step
        time += dt;
        // Each tick closes 1/30 of the gap, e.g. a gap of 6 shrinks to 5.8.
        displayedTarget += (targetDistance - displayedTarget) * Math.min(1f, dt * 4f);

        if (state == 1) {
            flightTime += dt;
            float oldX = arrowX;
            float oldY = arrowY;
            // Wind acts as a horizontal acceleration and gravity as 9.8 downward; velocity changes
            // before position, so each step moves with the new velocity.
            arrowVx += wind * dt;
            arrowVy -= 9.8f * dt;
            arrowX += arrowVx * dt;
            arrowY += arrowVy * dt;

            // The arrow moves in discrete steps, so the plane crossing is detected between the old
            // and new x rather than at an exact x.
            if (oldX < targetDistance && arrowX >= targetDistance) {
                // Interpolate the height at which the arrow crossed the target plane
                float frac = (targetDistance - oldX) / Math.max(0.0001f, arrowX - oldX);
                float hitY = oldY + frac * (arrowY - oldY);
                float targetY = getTargetY();
                float dist = Math.abs(hitY - targetY);
                if (dist <= TARGET_RADIUS) {
                    // Ten points at the centre, dropping one per tenth of the radius: dist 0.45
                    // gives 10 - 5 = 5, and dist 0.9 gives 0, raised to 1.
                    int points = Math.max(1, 10 - (int) (dist / TARGET_RADIUS * 10f));
                    arrowX = targetDistance;
                    arrowY = hitY;
                    roundScore += points;
                    score += points;
                    commitScore(score);
                    // At most ten hits are recorded per round, matching the array size.
                    if (stuckCount < 10) {
                        stuckX[stuckCount] = hitY - targetY;
                        // The horizontal spread is a random fraction of the ring's half-chord at
                        // that height, scaled by 0.7, so the mark stays inside the drawn target.
                        stuckY[stuckCount] = (random.nextFloat() * 2f - 1f) * (float) Math.sqrt(Math.max(0f, TARGET_RADIUS * TARGET_RADIUS - stuckX[stuckCount] * stuckX[stuckCount])) * 0.7f;
                        stuckCount++;
                    }
                    float sx = toScreenX(targetDistance);
                    float sy = toScreenY(hitY);
                    // Only hits closer than 0.09 units to the centre score 10 and get the bullseye
                    // text and larger burst.
                    if (points == 10) {
                        playSound(SoundEffect.STAR);
                        effects.showText(sx, sy - dp(30), getFormattedString(new Object[0], R.string.g_arrowrange_bull), 0xFFFFE27A);
                        effects.burst(sx, sy, 200f, 0xFFFFD24A, 24);
                    } else {
                        playSound(SoundEffect.THUNK);
                        effects.showText(sx, sy - dp(26), "+" + points, 0xFFFFFFFF);
                        effects.burst(sx, sy, 110f, 0xFFE8C890, 8);
                    }
                    // Return right away so the ground and overshoot checks below never turn a
                    // stuck hit into a miss.
                    state = 2;
                    resultTimer = 1.0f;
                    return;
                }
            }

            // Ground contact is a miss, played with the thunk sound (reason 2).
            if (arrowY <= 0f) {
                arrowY = 0f;
                endShot(2);
                return;
            }
            // Flying 40 units past the target or for over 7 seconds counts as a miss with the
            // whoosh sound.
            if (arrowX > targetDistance + 40f || flightTime > 7f) {
                endShot(0);
                return;
            }
        } else if (state == 2) {
            resultTimer -= dt;
            if (resultTimer <= 0f) {
                // A shot is counted only after its result has been shown, so the HUD treats the
                // arrow in flight as already spent.
                shotsFired++;
                if (shotsFired < SHOTS_PER_ROUND) {
                    newTarget();
                } else if (roundScore >= getGoal()) {
                    // Pre-increment so the banner and text show the new round number; startRound
                    // then builds that round's targets.
                    showLevelDoneBanner(++round);
                    effects.showText(getWidth() / 2f, getHeight() * 0.35f, getFormattedString(new Object[]{round}, R.string.g_arrowrange_round), 0xFFFFE27A);
                    startRound();
                } else {
                    // Ten shots below the goal ends the game, reporting this round's score against
                    // the goal.
                    showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{roundScore, getGoal()}, R.string.g_arrowrange_short));
                }
            }
        }
    }

    public final void endShot(int reason) {
        // The ground reason plays the thunk sound; other reasons play the whoosh sound, both at
        // 0.4 volume.
        playSound(reason == 2 ? SoundEffect.THUNK : SoundEffect.WHOOSH, 0.4f);
        // Clamped to the target's x so the miss label stays on screen above the target even when
        // the arrow overshoots far.
        float sx = toScreenX(Math.min(arrowX, targetDistance));
        effects.showText(sx, toScreenY(getTargetY()) - dp(40), getFormattedString(new Object[0], R.string.g_arrowrange_miss), 0xFFFFFFFF);
        state = 2;
        // Entering state 2 lets update count the shot once the 0.9-second timer runs out.
        resultTimer = 0.9f;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Input is ignored unless the game is running and waiting for a shot.
        if (!running || state != 0) return;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                dragStartX = x;
                dragStartY = y;
                pullStrength = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) updateAim(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateAim(x, y);
                    // Short drags do not fire. Power runs from 30 * 0.34 = 10.2 at the threshold
                    // to 30 at full draw.
                    if (pullStrength > 0.12f) {
                        float power = 30f * (0.25f + 0.75f * pullStrength);
                        // Launch point matches the bow drawn at height 1.4 and the trajectory
                        // preview's start.
                        arrowX = 0.4f;
                        arrowY = 1.4f;
                        arrowVx = (float) Math.cos(aimAngle) * power;
                        arrowVy = (float) Math.sin(aimAngle) * power;
                        flightTime = 0f;
                        state = 1;
                        playSound(SoundEffect.WHOOSH, 0.7f);
                    } else {
                        // A cancelled release leaves the string at rest.
                        pullStrength = 0f;
                    }
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                pullStrength = 0f;
                break;
            default:
                break;
        }
    }

    public final void updateAim(float x, float y) {
        // Dragging left and down gives positive dx and dy, so pulling back and down aims upward.
        float dx = dragStartX - x;
        double dy = y - dragStartY;
        float distance = (float) Math.hypot(dx, dy);
        // Full strength at 150dp of drag; 75dp gives 0.5.
        pullStrength = Math.min(1f, distance / dp(150));
        // Within 8dp of the touch point the angle keeps its last value, so tiny jitters do not
        // swing the aim.
        if (distance > dp(8)) {
            // E.g. 100dp left and 100dp down gives atan2(100, 100) = 0.785 rad. dx is floored at
            // 4dp, so dragging right pins the angle to a clamp limit instead of flipping.
            aimAngle = Math.max(-0.17f, Math.min(1.4f, (float) Math.atan2(dy, Math.max(dp(4), dx))));
        }
    }

    public final void startRound() {
        shotsFired = 0;
        roundScore = 0;
        stuckCount = 0;
        // Moving targets begin at round 3: amplitude 0.5 at round 3, rising 0.25 per round to a
        // cap of 1.4; speed 1.0, rising 0.2 per round to a cap of 2.4.
        movingTargets = round >= 3;
        movingAmplitude = Math.min(1.4f, 0.5f + (round - 3) * 0.25f);
        movingSpeed = Math.min(2.4f, 1.0f + (round - 3) * 0.2f);
        newTarget();
    }

    public final void newTarget() {
        // Base distance is 18 in round 1 and grows 6 per round up to 46. Shots then cycle through
        // +0, +6 and +12, so round 1 uses 18, 24 and 30.
        float base = Math.min(46f, 18f + (round - 1) * 6f);
        targetDistance = base + (shotsFired % 3) * 6f;
        if (round >= 2) {
            // From round 2, wind strength is 60-100% of a cap that grows 0.4 per round (1.4 in
            // round 2, 2.6 from round 5), with a random sign.
            float magnitude = Math.min(2.6f, 0.6f + round * 0.4f);
            wind = (random.nextFloat() * 0.4f + 0.6f) * magnitude;
            if (!random.nextBoolean()) wind = -wind;
        } else {
            wind = 0f;
        }
        // Returns to aiming with no leftover drag or pull from the previous shot.
        state = 0;
        dragging = false;
        pullStrength = 0f;
        flightTime = 0f;
    }

    public final int getGoal() {
        // 40 points in round 1, plus 5 per round, capped at 75 from round 8.
        return Math.min(75, 40 + (round - 1) * 5);
    }

    /* Coordinate helpers */

    public final float getUnit() {
        // Pixels per world height unit: 14 units fill the space from the ground up to 70dp below
        // the top.
        return (groundY - dp(70)) / 14f;
    }

    public final float toScreenX(float distance) {
        // The displayed distance always lands at 84% of the width. E.g. width 1000 and
        // displayedTarget 20 give 36 px per unit, so distance 20 maps to 120 + 720 = 840.
        return marginX + (getWidth() * 0.72f / Math.max(10f, displayedTarget)) * distance;
    }

    public final float toScreenY(float height) {
        return groundY - height * getUnit();
    }

    public final float getTargetY() {
        // A static target sits at the launch height of 1.4; a moving one oscillates about 2.4 by
        // movingAmplitude.
        return movingTargets ? 2.4f + movingAmplitude * (float) Math.sin(time * movingSpeed) : 1.4f;
    }

    /* Rendering */

    @Override
    public final void drawScene(Canvas canvas) {
        int viewW = getWidth();
        int viewH = getHeight();
        if (viewW <= 0 || viewH <= 0) return;

        // Recomputed here too, because a frame may be drawn before any update has set them.
        groundY = getHeight() * 0.80f;
        marginX = getWidth() * 0.12f;
        boolean night = isNightMode();

        if (skyGradient == null || gradientHeight != viewH || gradientNight != night) {
            int[] colors = night
                    ? new int[]{0xFF141B4A, 0xFF3B2F78, 0xFF8A5A9A}
                    : new int[]{0xFF4F8FE0, 0xFF8EC2F0, 0xFFD8EEF8};
            skyGradient = new LinearGradient(0, 0, 0, groundY, colors, new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP);
            gradientHeight = viewH;
            gradientNight = night;
        }
        fillPaint.setShader(skyGradient);
        // With a shader set, the paint's alpha still applies, so an opaque color keeps the
        // gradient fully opaque.
        fillPaint.setColor(0xFF000000);
        canvas.drawRect(0, 0, viewW, groundY, fillPaint);
        fillPaint.setShader(null);

        if (night) {
            rectBuffer.set(0, 0, viewW, groundY * 0.6f);
            scale.drawStars(canvas, rectBuffer, 30, 19, time, 0f, 0xFFFFF2C8);
        }
        float sunX = viewW * 0.82f;
        float sunY = groundY * 0.25f;
        drawHelper.drawGlow(sunX, sunY, dp(60), 1f, night ? 0x55FFF2C8 : 0x88FFF6C8, canvas);

        // Clouds drift in the wind's direction, faster in stronger wind, and still drift slowly
        // when the air is calm.
        float cloudOffset = (Math.abs(wind) * 1.5f + 1f) * (dp(10) * time) * (wind < 0 ? -1 : 1);
        float cloudSpan = dp(200) + viewW;
        for (int i = 0; i < 3; i++) {
            // Java's % keeps the sign, so adding cloudSpan and taking % again wraps negative
            // offsets back into 0..cloudSpan.
            float cloudX = ((i * cloudSpan / 3f + cloudOffset) % cloudSpan + cloudSpan) % cloudSpan - dp(100);
            float cloudY = (i * 0.14f + 0.15f) * groundY;
            float size = dp(16 + (i % 2) * 6);
            fillPaint.setColor(night ? 0xFF8A7FB8 : 0xFFFFFFFF);
            canvas.drawCircle(cloudX, cloudY, size, fillPaint);
            canvas.drawCircle(cloudX + size, cloudY + size * 0.3f, size * 0.8f, fillPaint);
            canvas.drawCircle(cloudX - size, cloudY + size * 0.35f, size * 0.7f, fillPaint);
            rectBuffer.set(cloudX - size * 1.6f, cloudY + size * 0.25f, cloudX + size * 1.7f, cloudY + size);
            canvas.drawRoundRect(rectBuffer, size * 0.4f, size * 0.4f, fillPaint);
        }

        fillPaint.setColor(night ? 0xFF2E5A4A : 0xFF7FBF86);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle((i * 0.3f + 0.15f) * viewW, groundY + viewW * 0.12f, viewW * 0.26f, fillPaint);
        }
        for (int i = 0; i < 14; i++) {
            float gx = (i + 0.5f) * viewW / 14f + Easing.noise(i) * dp(10);
            float gh = dp(Easing.noise(i + 30) * 6f + 9f);
            fillPaint.setColor(night ? 0xFF2F6A3A : 0xFF4FA04A);
            canvas.drawCircle(gx, groundY - gh * 0.7f, gh, fillPaint);
        }
        rectBuffer.set(0, groundY, viewW, viewH);
        fillPaint.setColor(night ? 0xFF2F7A3E : 0xFF5DBB5A);
        canvas.drawRect(rectBuffer, fillPaint);
        fillPaint.setColor(night ? 0xFF27683A : 0xFF52AA50);
        for (int i = 0; i < 6; i++) {
            float stripeY = groundY + ((float)(viewH - groundY)) * i / 6f;
            canvas.drawRect(0, stripeY, viewW, stripeY + (viewH - groundY) / 12f, fillPaint);
        }
        // Distance ticks every 10 units, stopping at displayedTarget + 20 or at the right edge.
        for (int distance = 10; distance < displayedTarget + 20; distance += 10) {
            float sx = toScreenX(distance);
            if (sx > viewW) break;
            fillPaint.setColor(0xFFF4F1E8);
            rectBuffer.set(sx - dp(1.5f), groundY - dp(10), sx + dp(1.5f), groundY + dp(4));
            canvas.drawRect(rectBuffer, fillPaint);
        }

        float tx = toScreenX(targetDistance);
        float ty = toScreenY(getTargetY());
        // radiusY matches TARGET_RADIUS on screen; radiusX is half of it, so the target looks seen
        // at an angle.
        float radiusY = getUnit() * 0.9f;
        float radiusX = radiusY * 0.5f;

        strokePaint.setShader(null);
        strokePaint.setColor(0xFF7A4A2A);
        strokePaint.setStrokeWidth(dp(4));
        if (movingTargets) {
            // The pole reaches above the highest point the bobbing target reaches, and the inner
            // rail spans its lowest point to the top.
            float top = toScreenY(movingAmplitude + 2.4f + 0.9f + 0.2f);
            canvas.drawLine(tx + radiusX * 0.9f, groundY, tx + radiusX * 0.9f, top, strokePaint);
            strokePaint.setColor(0xFF5A3A28);
            strokePaint.setStrokeWidth(dp(2));
            canvas.drawLine(tx + radiusX * 0.5f, toScreenY(2.4f - movingAmplitude), tx + radiusX * 0.5f, top, strokePaint);
        } else {
            canvas.drawLine(tx, ty, tx - radiusX * 0.9f, groundY, strokePaint);
            canvas.drawLine(tx, ty, tx + radiusX * 1.3f, groundY, strokePaint);
        }

        fillPaint.setColor(0x33000000);
        rectBuffer.set(tx - radiusX * 1.2f, groundY - dp(3), tx + radiusX * 1.6f, groundY + dp(4));
        canvas.drawOval(rectBuffer, fillPaint);

        fillPaint.setColor(0xFFC9A46A);
        rectBuffer.set(tx - radiusX * 1.12f, ty - radiusY * 1.1f, tx + radiusX * 1.12f, ty + radiusY * 1.1f);
        canvas.drawOval(rectBuffer, fillPaint);
        for (int i = 0; i < RING_COLORS.length; i++) {
            float scale = 1f - i * 0.2f;
            fillPaint.setColor(RING_COLORS[i]);
            rectBuffer.set(tx - radiusX * scale, ty - radiusY * scale, tx + radiusX * scale, ty + radiusY * scale);
            canvas.drawOval(rectBuffer, fillPaint);
        }
        fillPaint.setColor(0x33FFFFFF);
        rectBuffer.set(tx - radiusX * 0.7f, ty - radiusY * 0.95f, tx + radiusX * 0.2f, ty - radiusY * 0.4f);
        canvas.drawOval(rectBuffer, fillPaint);

        String distanceText = getFormattedString(new Object[]{Math.round(targetDistance)}, R.string.g_arrowrange_distance);
        drawHelper.drawText(canvas, distanceText, tx, groundY + dp(18), dp(13), 0xFFFFFFFF);

        float bowX = toScreenX(0f);
        float bowY = groundY;
        // Bow size follows the vertical scale but stays within 26dp to 44dp.
        float bowScale = Math.max(dp(26), Math.min(dp(44), getUnit() * 1.0f));
        float bowTopY = toScreenY(1.4f);
        float handleLength = bowScale * 0.9f;
        // The string is pulled back only while aiming; after release it rests at the bow.
        float stringPull = state == 0 ? pullStrength * bowScale * 0.55f : 0f;

        strokePaint.setShader(null);
        strokePaint.setColor(0xFF3A3F5C);
        float limbWidth = bowScale * 0.16f;
        float curve = bowScale * 0.22f;
        float gripOff = bowScale * 0.25f;
        strokePaint.setStrokeWidth(limbWidth);
        canvas.drawLine(bowX - bowScale * 0.15f, bowY, bowX - bowScale * 0.05f, bowTopY + bowScale * 0.55f, strokePaint);
        canvas.drawLine(bowX + bowScale * 0.18f, bowY, bowX + bowScale * 0.05f, bowTopY + bowScale * 0.55f, strokePaint);
        rectBuffer.set(bowX - curve, bowTopY - gripOff, bowX + curve, bowTopY + bowScale * 0.65f);
        drawHelper.fillRoundRect(bowScale * 0.2f, 0xFF2E8B57, canvas, rectBuffer, false);
        drawHelper.drawBall(bowX, bowTopY - bowScale * 0.48f, curve, 0xFFF0C08A, canvas, false);
        fillPaint.setColor(0xFF1F6B42);
        rectBuffer.set(bowX - gripOff, bowTopY - bowScale * 0.75f, bowX + curve, bowTopY - bowScale * 0.48f);
        canvas.drawArc(rectBuffer, 180f, 180f, true, fillPaint);

        canvas.save();
        canvas.translate(bowX + bowScale * 0.10f, bowTopY);
        // Negated because screen y grows downward while aimAngle grows upward.
        canvas.rotate((float) -Math.toDegrees(aimAngle));
        rectBuffer.set(-handleLength * 0.35f, -handleLength, handleLength * 0.35f, handleLength);
        strokePaint.setColor(0xFF8D5A2B);
        strokePaint.setStrokeWidth(bowScale * 0.09f);
        canvas.drawArc(rectBuffer, -80f, 160f, false, strokePaint);
        strokePaint.setColor(0xFFEDE6D6);
        strokePaint.setStrokeWidth(Math.max(1f, dp(1.2f)));
        // The string ends sit at the ends of the limb arc, which spans -80 to +80 degrees.
        float tipX = (float) Math.cos(Math.toRadians(80)) * handleLength * 0.35f;
        float tipY = handleLength * (float) Math.sin(Math.toRadians(80));
        canvas.drawLine(tipX, -tipY, -stringPull, 0f, strokePaint);
        canvas.drawLine(tipX, tipY, -stringPull, 0f, strokePaint);
        // The nocked arrow rides on the pulled string and disappears once the shot leaves state 0.
        if (state == 0) drawArrow(canvas, -stringPull, bowScale * 1.05f);
        canvas.restore();

        strokePaint.setColor(0xFFF0C08A);
        strokePaint.setStrokeWidth(bowScale * 0.10f);
        canvas.drawLine(bowX, bowTopY - bowScale * 0.05f, (float) Math.cos(aimAngle) * bowScale * 0.30f + (bowX + bowScale * 0.10f), bowTopY - (float) Math.sin(aimAngle) * bowScale * 0.30f, strokePaint);

        float flagX = toScreenX(0f) + dp(46);
        float flagBaseY = groundY - dp(70);
        strokePaint.setColor(0xFFE6E6EE);
        strokePaint.setStrokeWidth(dp(2.5f));
        canvas.drawLine(flagX, groundY, flagX, flagBaseY, strokePaint);
        // Wind strength is normalised by 2.6, the largest wind magnitude newTarget produces, so
        // the flag stands out farthest at maximum wind.
        float windStrength = Math.min(1f, Math.abs(wind) / 2.6f);
        float windDir = wind < 0 ? -1f : 1f;
        float flagLength = dp(10) + windStrength * dp(22);
        float flagSag = dp(14) * (1f - windStrength);
        float flutter = (float) Math.sin(time * (4f + 6f * windStrength)) * dp(2.5f);
        path.reset();
        path.moveTo(flagX, flagBaseY);
        path.lineTo(flagX + windDir * flagLength, flagBaseY + flagSag + dp(6) + flutter);
        path.lineTo(flagX, flagBaseY + dp(13));
        path.close();
        fillPaint.setColor(0xFFFF7A3A);
        canvas.drawPath(path, fillPaint);

        // The aim preview uses the same power formula and start point as the launch in
        // handleTouch.
        if (state == 0 && dragging && pullStrength > 0.05f) {
            float preview = 30f * (0.25f + 0.75f * pullStrength);
            float previewVx = (float) Math.cos(aimAngle) * preview;
            float previewVy = (float) Math.sin(aimAngle) * preview;
            for (int i = 1; i <= 12; i++) {
                float step = i * 0.04f;
                // Closed-form flight at 0.04-second steps: 4.9 is half of gravity, and wind is not
                // included.
                float py = 1.4f + previewVy * step - 4.9f * step * step;
                fillPaint.setColor(ColorUtils.withAlpha(0.85f * (1f - i / 13f), 0xFFFFFFFF));
                canvas.drawCircle(toScreenX(0.4f + previewVx * step), toScreenY(py), dp(2.8f), fillPaint);
            }
        }

        if (state != 0) {
            float ax = toScreenX(arrowX);
            float ay = toScreenY(arrowY);
            // Converts world velocity to screen velocity with toScreenX's scale, negating vy for
            // the downward screen axis, so the arrow points along its flight.
            float vx = getWidth() * 0.72f / Math.max(10f, displayedTarget) * arrowVx;
            float vy = getUnit() * -arrowVy;
            float arrowLength = Math.max(dp(30), Math.min(dp(44), getUnit() * 0.9f));
            canvas.save();
            canvas.translate(ax, ay);
            canvas.rotate((float) Math.toDegrees(Math.atan2(vy, vx)));
            // drawArrow ends the tip at from + length + 6dp, so this offset puts the tip exactly
            // at the arrow's position.
            drawArrow(canvas, -arrowLength - dp(6), arrowLength);
            canvas.restore();
            // Marker at the top edge while the arrow flies above the screen
            if (state == 1 && toScreenY(arrowY) < 0) {
                fillPaint.setColor(0xCCFFFFFF);
                canvas.drawCircle(toScreenX(arrowX), dp(8), dp(4), fillPaint);
            }
        }

        float scoreCenter = viewW / 2f;
        drawHelper.drawGlow(scoreCenter, dp(34), dp(44), 1f, 0x55FFD070, canvas);
        drawHelper.drawText(canvas, String.valueOf(score), scoreCenter, dp(34), dp(34), 0xFFFFF4DC);
        drawHelper.textPaint.setTextAlign(Paint.Align.LEFT);
        String roundText = getFormattedString(new Object[]{round}, R.string.g_arrowrange_round);
        drawHelper.drawText(canvas, roundText, dp(14), dp(24), dp(15), 0xFFFFFFFF);
        String goalText = getFormattedString(new Object[]{roundScore, getGoal()}, R.string.g_arrowrange_goal);
        drawHelper.drawText(canvas, goalText, dp(14), dp(46), dp(13), roundScore >= getGoal() ? 0xFFB8F5A0 : 0xFFFFFFFF);

        float dotGap = dp(9);
        float dotStartX = scoreCenter - (SHOTS_PER_ROUND - 1) * dotGap / 2f;
        strokePaint.setStrokeWidth(dp(2.5f));
        for (int i = 0; i < SHOTS_PER_ROUND; i++) {
            // Bright marks are shots left: after the arrow leaves the bow, that shot already shows
            // as spent. E.g. shotsFired 3 in flight shows 6.
            strokePaint.setColor(i < SHOTS_PER_ROUND - shotsFired - (state == 0 ? 0 : 1) ? 0xFFFFFFFF : 0x44FFFFFF);
            float dotX = dotStartX + i * dotGap;
            canvas.drawLine(dotX, dp(56), dotX, dp(68), strokePaint);
        }
        // The shown value is twice the internal wind, with an arrow for its direction.
        String windText = wind == 0f
                ? getFormattedString(new Object[0], R.string.g_arrowrange_calm)
                : getFormattedString(new Object[]{String.format(Locale.getDefault(), "%.1f", Math.abs(wind) * 2f)}, R.string.g_arrowrange_wind) + (wind > 0 ? " →" : " ←");
        drawHelper.drawText(canvas, windText, dp(14), dp(68), dp(12), 0xFFE6F4FF);
        drawHelper.textPaint.setTextAlign(Paint.Align.CENTER);

        // The mini target has a 30dp radius and sits 14dp in from the top-right corner.
        float miniCenterX = viewW - dp(30) - dp(14);
        float miniCenterY = dp(14) + dp(30);
        for (int i = 0; i < RING_COLORS.length; i++) {
            fillPaint.setColor(RING_COLORS[i]);
            canvas.drawCircle(miniCenterX, miniCenterY, dp(30) * (1f - i * 0.2f), fillPaint);
        }
        for (int i = 0; i < stuckCount; i++) {
            // A hit at the edge of TARGET_RADIUS maps to the 30dp edge; vertical offsets are
            // negated because screen y grows downward.
            float stx = miniCenterX + stuckY[i] / TARGET_RADIUS * dp(30);
            float sty = miniCenterY - stuckX[i] / TARGET_RADIUS * dp(30);
            fillPaint.setColor(0xFF1A1C22);
            canvas.drawCircle(stx, sty, dp(2.6f), fillPaint);
            // The most recent hit is highlighted green.
            fillPaint.setColor(i == stuckCount - 1 ? 0xFF7CFF8A : 0xFFFFFFFF);
            canvas.drawCircle(stx, sty, dp(1.4f), fillPaint);
        }
    }

    /**
     * Draws an arrow along the x axis of the current canvas transform: shaft from `from` to from +
     * length, head beyond it, and fletching at the tail.
     */
    public final void drawArrow(Canvas canvas, float from, float length) {
        strokePaint.setColor(0xFF6A4A2A);
        strokePaint.setStrokeWidth(Math.max(1.5f, dp(2f)));
        canvas.drawLine(from, 0f, from + length, 0f, strokePaint);
        fillPaint.setColor(0xFFB0B8C8);
        path.reset();
        // The head extends 6dp past the shaft end and is 7dp wide.
        path.moveTo(from + length + dp(6), 0f);
        path.lineTo(from + length - dp(1), 0f - dp(3.5f));
        path.lineTo(from + length - dp(1), 0f + dp(3.5f));
        path.close();
        canvas.drawPath(path, fillPaint);
        // Two fletching vanes, mirrored above and below the shaft at the tail.
        fillPaint.setColor(0xFFE84A3C);
        path.reset();
        path.moveTo(from, 0f);
        path.lineTo(from + dp(9), 0f);
        path.lineTo(from + dp(4), 0f - dp(5));
        path.lineTo(from - dp(2), 0f - dp(5));
        path.close();
        canvas.drawPath(path, fillPaint);
        path.reset();
        path.moveTo(from, 0f);
        path.lineTo(from + dp(9), 0f);
        path.lineTo(from + dp(4), 0f + dp(5));
        path.lineTo(from - dp(2), 0f + dp(5));
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.g_arrowrange_hint);
    }

    @Override
    public final void onRevive() {
        // Reviving removes this round's points from the total and replays the same round from its
        // first shot.
        score -= roundScore;
        commitScore(score);
        startRound();
    }
}
