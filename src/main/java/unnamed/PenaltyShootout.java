/*
 * Runs a penalty-shootout game on a canvas view. The player swipes from the ball to shoot, a
 * keeper dives, a wall of defenders appears from round 3, and each rival kick is decided by a
 * random draw. handleTouch turns a finished swipe into aim, curl, power and flight time and enters
 * the kick phase. update then moves through the phases, from hold to kick, result and reaction,
 * and back to hold through resetRound. Positions are kept in metres, and drawScene projects them
 * to pixels through toScreenX and toScreenY, which need updateLayout to have set depth, horizon
 * and centerX first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Holds all game state in mutable fields that update writes and drawScene reads. The phase byte
 * selects which branch of update runs and whether touches are accepted.
 */
public final class PenaltyShootout extends StageGameView {
    /**
     * Shared scratch rectangle from the base view; each drawing step overwrites it, so its
     * contents never carry from one step to the next.
     */
    public final RectF rect = this.tmpRect;
    /**
     * Fixed amount, equal to 1/120, added to time and phaseTime on each update; the kick's
     * progress and the result-phase ball motion advance by it as well.
     */
    private static final float STEP = 0.008333334f;

    /**
     * HOLD waits for a swipe, KICK flies the ball, RESULT lets the outcome play out before the
     * rival kicks, and REACTION shows the rival's result before the next kick.
     */
    private static final byte HOLD = 0;
    private static final byte KICK = 1;
    private static final byte RESULT = 2;
    private static final byte REACTION = 3;

    /**
     * Depth of the camera plane, behind the penalty spot at z 0; getDepthScale divides by the
     * distance from this plane, so z 0 gets depth/4.5 pixels per metre.
     */
    private static final float SCREEN_Z = -4.5f;
    /**
     * Camera height in metres: toScreenY puts a point at this height on the horizon line and lower
     * points below it.
     */
    private static final float HEIGHT = 1.6f;
    /**
     * Depth the ball reaches when progress hits 1, where the goal mouth is judged; the posts are
     * drawn at PENALTY_Z, which has the same value.
     */
    private static final float KICK_Z = 11.0f;
    private static final float PENALTY_Z = 11.0f;
    /**
     * Depth of the back net, behind the posts; a scored ball travels on until depth 12.2.
     */
    private static final float LINE_Z = 12.3f;
    /**
     * Keeper and wall depths also set the ball's draw order: beyond KEEPER_Z it is painted before
     * the keeper, between WALL_Z and KEEPER_Z after the posts, and nearer than WALL_Z after the
     * wall.
     */
    private static final float KEEPER_Z = 10.7f;
    private static final float WALL_Z = 6.5f;
    private static final float GOAL_HALF_WIDTH = 3.66f;
    private static final float GOAL_HEIGHT = 2.44f;
    private static final float BALL_RADIUS = 0.11f;

    public final Random random = new Random();

    /**
     * Swipe points in screen pixels; addTrailPoint halves the trail when all 48 slots are used.
     */
    public final float[] trailX = new float[48];
    public final float[] trailY = new float[48];
    /**
     * Results of the first five kicks of a round: -1 not taken, 1 goal, 0 miss; sudden-death kicks
     * are not stored here.
     */
    public final int[] playerResults = new int[5];
    public final int[] rivalResults = new int[5];

    public final DensityScale stadium;
    public final Path path = new Path();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Current phase and the seconds spent in it; every assignment of phase also sets phaseTime
     * back to zero.
     */
    public byte phase;
    public float phaseTime;
    public float time;
    public int goals;
    public int round;
    public int playerShots;
    public int rivalShots;
    public int suddenDeathShots;
    public boolean suddenDeath;
    public boolean lastResultWin;
    public boolean rivalScoredSudden;
    public boolean diving;

    /**
     * Projection values set by updateLayout from the view size: depth is the pixel-scale
     * numerator, horizon is the screen y of eye height, and centerX is the screen x of world x 0.
     */
    public float depth;
    public float horizon;
    public float centerX;

    /**
     * Ball position in metres: ballX sideways, ballY height, ballDistance depth from the spot. The
     * velocity fields are per-second values, set when a kick ends and used in the result phase.
     */
    public float ballX;
    public float ballY;
    public float ballDistance;
    public float ballVz;
    public float ballVy;
    public float ballVx;
    public float ballSpin;
    public float ballFlash;
    public float goalX;
    public float goalY;

    /**
     * Keeper pose: keeperX/keeperY is a body centre in metres at depth KEEPER_Z, and keeperAngle
     * tilts the body from upright in radians, with a positive angle leaning toward +x.
     */
    public float keeperBaseX;
    public float keeperAngle;
    public float keeperX;
    public float keeperY;
    public float keeperTargetX;
    public float keeperTargetY;
    public float diveProgress;
    public float diveDuration;

    public float wallX;
    public float wallHeight;
    public int wallCount;

    public boolean dragging;
    public long touchStartTime;
    public int trailCount;

    /**
     * aimX and aimY are where the ball ends at the goal plane, relative to the spot and the
     * ground; curl and power are the extra sideways and upward offsets at their peak in
     * mid-flight.
     */
    public float aimX;
    public float aimY;
    public float curl;
    public float power;

    /**
     * progress runs from 0 to 1 over flightTime seconds of the kick.
     */
    public float progress;
    public float flightTime;

    /**
     * One-shot flags that keep the wall and keeper tests to a single run per kick; goalScored
     * changes the result-phase motion and starts the crowd wave.
     */
    public boolean blockChecked;
    public boolean saveChecked;
    public boolean goalScored;

    public String message = "";
    public float messageTimer;
    public int messageColor;

    /**
     * Cached sky gradient, with the height and night mode it was built for.
     */
    public LinearGradient gradient;
    public int lastHeight;
    public boolean lastDark;

    public PenaltyShootout(GameActivity activity) {
        super(activity, null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        stadium = new DensityScale(getResources().getDisplayMetrics().density);
    }

    /**
     * Paints back to front: sky, stars, floodlights, crowd, boards, striped pitch, markings, net,
     * keeper, posts, wall, swipe trail and HUD. The ball is drawn at one of three points in this
     * order, chosen by its depth, so nearer objects cover it.
     */
    @Override
    public final void drawScene(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view not yet laid out has zero size; returning here keeps the layout and the gradient
        // from being built with it.
        if (w <= 0 || h <= 0) {
            return;
        }
        // Layout is recomputed every frame, so a size change is picked up before any projection
        // below.
        updateLayout();
        boolean dark = isNightMode();

        // The gradient ends at horizon, so it is rebuilt only when the height or night mode
        // changes, not on each frame.
        if (gradient == null || lastHeight != h || lastDark != dark) {
            gradient = new LinearGradient(0, 0, 0, horizon, dark
                    ? new int[]{0xFF0B1030, 0xFF1C2358, 0xFF35306E}
                    : new int[]{0xFF2A4A9E, 0xFF5072C8, 0xFF8C8FD8},
                    new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP);
            lastHeight = h;
            lastDark = dark;
        }

        // The opaque black color gives the paint full alpha so the shader draws unfaded; the
        // shader is cleared right after so later fills use plain colors.
        fillPaint.setShader(gradient);
        fillPaint.setColor(0xFF000000);
        canvas.drawRect(0, 0, w, horizon + dp(2), fillPaint);
        fillPaint.setShader(null);

        rect.set(0, 0, w, horizon * 0.5f);
        stadium.drawStars(canvas, rect, dark ? 30 : 12, 0x4D, time, 0f, 0xFFFFF2C8);

        // s takes -1 and then 1, giving one floodlight mast on each side, 42 percent of the width
        // from the centre.
        for (int s = -1; s <= 1; s += 2) {
            strokePaint.setStrokeWidth(dp(3));
            strokePaint.setColor(0xFF2A2F48);
            float poleY = horizon * 0.22f;
            float poleX = w / 2f + s * w * 0.42f;
            canvas.drawLine(poleX, poleY, poleX, horizon, strokePaint);
            drawHelper.drawGlow(poleX, poleY, w * 0.32f, 1f, 0x66FFF2C0, canvas);
            fillPaint.setColor(0xFFFFF8E0);
            rect.set(poleX - dp(16), poleY - dp(6), poleX + dp(16), poleY + dp(6));
            canvas.drawRoundRect(rect, dp(3), dp(3), fillPaint);
        }

        // The crowd stand fills the band from 58 percent of the horizon height down to the
        // horizon.
        float turfTop = horizon - horizon * 0.42f;
        fillPaint.setColor(dark ? 0xFF1A1734 : 0xFF33306A);
        canvas.drawRect(0, turfTop, w, horizon, fillPaint);

        float stripe = Math.max(dp(2.5f), w * 0.009f);
        // Rows are spaced three stripe widths apart to fit the stand, with at least two rows.
        int rows = Math.max(2, (int) ((horizon - turfTop) / (stripe * 3f)));
        for (int i = 0; i < rows; i++) {
            float y = Easing.addProduct(i, stripe, 3f, 1.8f * stripe + turfTop);
            int columns = (int) (w / (stripe * 2.8f));
            for (int j = 0; j < columns; j++) {
                // The seed comes only from row and column, so it does not change between frames.
                // The roll then picks the color: under 0.4, 0.7 and 0.85 for the first three
                // colors, and the last color above that.
                int seed = i * 97 + j * 13;
                float roll = Easing.noise(seed);
                int c = roll < 0.4f ? 0xFFE5484D : roll < 0.7f ? 0xFFFFFFFF : roll < 0.85f ? 0xFF3FA7FF : 0xFFFFC145;
                // The crowd bobs only while a scored kick's result plays out; adding the seed to
                // the sine offsets each dot so they do not move in step.
                float wave = phase == RESULT && goalScored
                        ? (float) Math.sin(time * 14f + seed) * stripe * 0.7f : 0f;
                fillPaint.setColor(ColorUtils.blend(c, dark ? 0.5f : 0.3f, 0xFF000000));
                canvas.drawCircle(Easing.addProduct(i & 1, stripe, 1.4f, Easing.addProduct(j, stripe, 2.8f, stripe)),
                        y + wave, stripe, fillPaint);
            }
        }

        // Advertising strip just above the horizon, with six light bars.
        float boardTop = horizon - dp(10);
        fillPaint.setColor(dark ? 0xFF283070 : 0xFF3A48A8);
        canvas.drawRect(0, boardTop, w, horizon + dp(2), fillPaint);
        fillPaint.setColor(0x33FFFFFF);
        for (int i = 0; i < 6; i++) {
            float x = w * i / 6f;
            canvas.drawRect(x + dp(4), boardTop + dp(2), x + w / 6f - dp(4), boardTop + dp(4), fillPaint);
        }

        // Pitch bands 1.5 m deep from z 16.5 toward the camera, clipped between the horizon and
        // the view bottom, with bands off screen skipped; the parity of z/1.5 alternates the two
        // greens.
        for (float z = 16.5f; z > -3.5f; z -= 1.5f) {
            float top = Math.max(horizon, toScreenY(0f, z));
            float bottom = Math.min(h, toScreenY(0f, z - 1.5f));
            if (bottom <= top) {
                continue;
            }
            fillPaint.setColor((Math.round(z / 1.5f) & 1) == 0 ? dark ? 0xFF1F6B32 : 0xFF3FA34E
                    : dark ? 0xFF246F37 : 0xFF48AE57);
            canvas.drawRect(0, top, w, bottom, fillPaint);
        }

        strokePaint.setColor(0xDDFFFFFF);
        strokePaint.setStrokeWidth(Math.max(1.5f, dp(2)));
        // Goal line at depth 11, then a box outline 5.5 m deep and 9.16 m to each side of centre.
        canvas.drawLine(0, toScreenY(0f, PENALTY_Z), w, toScreenY(0f, PENALTY_Z), strokePaint);
        path.reset();
        path.moveTo(toScreenX(-9.16f, PENALTY_Z), toScreenY(0f, PENALTY_Z));
        path.lineTo(toScreenX(-9.16f, PENALTY_Z - 5.5f), toScreenY(0f, PENALTY_Z - 5.5f));
        path.lineTo(toScreenX(9.16f, PENALTY_Z - 5.5f), toScreenY(0f, PENALTY_Z - 5.5f));
        path.lineTo(toScreenX(9.16f, PENALTY_Z), toScreenY(0f, PENALTY_Z));
        canvas.drawPath(path, strokePaint);

        fillPaint.setColor(0xDDFFFFFF);
        // Penalty spot: a flat oval around the ball's start, its half-height 0.08 m at the scale
        // for z 0.
        float spotScale = getDepthScale(0f);
        rect.set(toScreenX(-BALL_RADIUS * 2f, 0f), toScreenY(0f, 0f) - spotScale * 0.08f,
                toScreenX(BALL_RADIUS * 2f, 0f), toScreenY(0f, 0f) + spotScale * 0.08f);
        canvas.drawOval(rect, fillPaint);

        stadium.drawVignette(canvas, w, h, dark ? 0x88000000 : 0x44000000);

        strokePaint.setStrokeWidth(Math.max(1f, dp(1)));
        strokePaint.setColor(0x88FFFFFF);
        fillPaint.setColor(0x22FFFFFF);
        // The back net spans the goal width at depth 12.3 with its top at 2.196 m, 0.9 of the goal
        // height; the side struts below join the posts at depth 11 to it at the same 0.9 ratio.
        rect.set(toScreenX(-GOAL_HALF_WIDTH, LINE_Z), toScreenY(2.196f, LINE_Z),
                toScreenX(GOAL_HALF_WIDTH, LINE_Z), toScreenY(0f, LINE_Z));
        canvas.drawRect(rect, fillPaint);
        // Net bulge follows ballFlash, which is set to 1 on a goal and lowered by 0.0125 on each
        // update, so it fades over 80 updates; at zero the net is drawn flat.
        float netBulge = ballFlash * getDepthScale(KICK_Z) * 0.35f;
        float impactX = toScreenX(goalX, LINE_Z);
        float impactY = toScreenY(goalY, LINE_Z);
        // Fifteen vertical strands, each bowing down near the impact x: full bow at the impact,
        // none beyond 30 percent of the net width away.
        for (int i = 0; i <= 14; i++) {
            float sx = Easing.partOffset(rect.width(), i, 14f, rect.left);
            float bow = Math.max(0f, 1f - Math.abs(sx - impactX) / (rect.width() * 0.3f)) * netBulge;
            canvas.drawLine(sx, rect.top, sx, rect.bottom + bow * 0.3f, strokePaint);
        }
        for (int i = 0; i <= 6; i++) {
            float sy = Easing.partOffset(rect.height(), i, 6f, rect.top);
            float bow = Math.max(0f, 1f - Math.abs(sy - impactY) / (rect.height() * 0.6f)) * netBulge;
            canvas.drawLine(rect.left, sy + bow * 0.2f, rect.right, sy + bow * 0.2f, strokePaint);
        }
        for (int s = -1; s <= 1; s += 2) {
            float g = s * GOAL_HALF_WIDTH;
            float sx = toScreenX(g, KICK_Z);
            float fx = toScreenX(g, LINE_Z);
            canvas.drawLine(sx, toScreenY(2.44f, KICK_Z), fx, toScreenY(2.196f, LINE_Z), strokePaint);
            canvas.drawLine(sx, toScreenY(1.22f, KICK_Z), fx, toScreenY(1.098f, LINE_Z), strokePaint);
            canvas.drawLine(sx, toScreenY(0f, KICK_Z), fx, toScreenY(0f, LINE_Z), strokePaint);
        }

        // A ball still beyond the keeper's depth is drawn before him, so his body covers it.
        if (ballDistance > KEEPER_Z) {
            drawBall(canvas);
        }

        // Keeper skeleton: hips sit 0.15 m below the centre point along the body axis, shoulders
        // 0.45 m above it and the head 0.82 m above it, all turned by keeperAngle; an angle of 0
        // is upright.
        float keeperScale = getDepthScale(KEEPER_Z);
        float keeperSin = (float) Math.sin(keeperAngle);
        float keeperCos = (float) Math.cos(keeperAngle);

        float keeperHipX = keeperX - keeperSin * 0.15f;
        float keeperHipY = keeperY - keeperCos * 0.15f;
        float keeperShoulderX = keeperX + keeperSin * 0.45f;
        float keeperShoulderY = keeperY + keeperCos * 0.45f;

        fillPaint.setColor(0x33000000);
        rect.set(toScreenX(keeperX - 0.6f, KEEPER_Z), toScreenY(0f, KEEPER_Z) - keeperScale * 0.08f,
                toScreenX(keeperX + 0.6f, KEEPER_Z), toScreenY(0f, KEEPER_Z) + keeperScale * 0.08f);
        canvas.drawOval(rect, fillPaint);

        strokePaint.setStrokeWidth(keeperScale * 0.2f);
        strokePaint.setColor(0xFF2A2F48);
        for (int s = -1; s <= 1; s += 2) {
            float sideX = keeperCos * s;
            float sideY = s * -keeperSin;
            // Feet are held at least 0.05 m above the ground, so a tilted keeper's legs never drop
            // below the pitch.
            float footY = Math.max(0.05f, sideY * 0.22f + (keeperHipY - keeperCos * 0.85f));
            canvas.drawLine(toScreenX(sideX * 0.12f + keeperHipX, KEEPER_Z), toScreenY(sideY * 0.12f + keeperHipY, KEEPER_Z),
                    toScreenX(sideX * 0.22f + (keeperHipX - keeperSin * 0.85f), KEEPER_Z),
                    toScreenY(footY, KEEPER_Z),
                    strokePaint);
        }

        strokePaint.setStrokeWidth(keeperScale * 0.16f);
        strokePaint.setColor(0xFFFFB300);
        for (int s = -1; s <= 1; s += 2) {
            // The arms pull in to a 0.18 m spread once the dive has started, and spread to 0.5 m
            // otherwise.
            float reach = diving && diveProgress > 0f ? 0.18f : 0.5f;
            float sideX = keeperCos * s;
            float sideY = s * -keeperSin;
            float handX = sideX * reach + (keeperSin * 0.7f + keeperShoulderX);
            float handY = reach * sideY + (keeperCos * 0.7f + keeperShoulderY);
            canvas.drawLine(toScreenX(sideX * 0.2f + keeperShoulderX, KEEPER_Z), toScreenY(sideY * 0.2f + keeperShoulderY, KEEPER_Z),
                    toScreenX(handX, KEEPER_Z), toScreenY(handY, KEEPER_Z), strokePaint);
            drawHelper.drawBall(toScreenX(handX, KEEPER_Z), toScreenY(handY, KEEPER_Z),
                    keeperScale * 0.13f, 0xFF4FC3F7, canvas, false);
        }
        strokePaint.setStrokeWidth(keeperScale * 0.5f);
        strokePaint.setColor(ColorUtils.blend(0xFFFFB300, 0.15f, 0xFF000000));
        canvas.drawLine(toScreenX(keeperHipX, KEEPER_Z), toScreenY(keeperHipY, KEEPER_Z),
                toScreenX(keeperShoulderX, KEEPER_Z), toScreenY(keeperShoulderY, KEEPER_Z), strokePaint);
        strokePaint.setStrokeWidth(keeperScale * 0.4f);
        strokePaint.setColor(0xFFFFB300);
        canvas.drawLine(toScreenX(keeperHipX, KEEPER_Z), toScreenY(keeperHipY + 0.03f, KEEPER_Z),
                toScreenX(keeperShoulderX, KEEPER_Z), toScreenY(keeperShoulderY + 0.03f, KEEPER_Z), strokePaint);
        float headX = keeperX + keeperSin * 0.82f;
        float headY = keeperY + keeperCos * 0.82f;
        drawHelper.drawBall(toScreenX(headX, KEEPER_Z), toScreenY(headY, KEEPER_Z),
                keeperScale * 0.15f, 0xFFC98E68, canvas, false);
        fillPaint.setColor(0xFF3A2418);
        rect.set(toScreenX(headX - 0.15f, KEEPER_Z), toScreenY(headY + 0.16f, KEEPER_Z),
                toScreenX(headX + 0.15f, KEEPER_Z), toScreenY(headY + 0.02f, KEEPER_Z));
        canvas.drawArc(rect, 180, 180, true, fillPaint);

        // Posts and crossbar are drawn at depth 11 after the keeper, so they sit in front of him;
        // their thickness is 0.12 m scaled, and never less than 3 dp.
        float poleThickness = Math.max(dp(3), getDepthScale(PENALTY_Z) * 0.12f);
        float leftPost = toScreenX(-GOAL_HALF_WIDTH, PENALTY_Z);
        float rightPost = toScreenX(GOAL_HALF_WIDTH, PENALTY_Z);
        float ground = toScreenY(0f, PENALTY_Z);
        float barY = toScreenY(GOAL_HEIGHT, PENALTY_Z);
        fillPaint.setColor(0x33000000);
        canvas.drawRect(leftPost, ground - dp(1), rightPost,
                ground + poleThickness * 0.6f, fillPaint);
        rect.set(leftPost - poleThickness / 2f, barY - poleThickness / 2f,
                leftPost + poleThickness / 2f, ground);
        drawHelper.fillRoundRect(poleThickness / 2f, 0xFFF4F6FA, canvas, rect, false);
        rect.set(rightPost - poleThickness / 2f, barY - poleThickness / 2f,
                rightPost + poleThickness / 2f, ground);
        drawHelper.fillRoundRect(poleThickness / 2f, 0xFFF4F6FA, canvas, rect, false);
        rect.set(leftPost - poleThickness / 2f, barY - poleThickness / 2f,
                rightPost + poleThickness / 2f, barY + poleThickness / 2f);
        drawHelper.fillRoundRect(poleThickness / 2f, 0xFFF4F6FA, canvas, rect, false);

        // A ball between the wall and the keeper is drawn here, in front of the keeper and posts
        // but behind the wall.
        if (ballDistance > WALL_Z && ballDistance <= KEEPER_Z) {
            drawBall(canvas);
        }

        // Wall players stand 0.55 m apart around wallX, and each is raised by wallHeight while
        // jumping.
        if (wallCount > 0) {
            float wallScale = getDepthScale(WALL_Z);
            // span is half the wall width: four players give 1.1 m.
            float spacing = 0.55f, span = wallCount * spacing / 2f;
            for (int i = 0; i < wallCount; i++) {
                float x = Easing.offsetPosition(i, 0.5f, spacing, wallX - span);
                float crouch = wallHeight;
                fillPaint.setColor(0x33000000);
                rect.set(toScreenX(x - 0.3f, WALL_Z), toScreenY(0f, WALL_Z) - wallScale * 0.06f,
                        toScreenX(x + 0.3f, WALL_Z), toScreenY(0f, WALL_Z) + wallScale * 0.06f);
                canvas.drawOval(rect, fillPaint);
                rect.set(toScreenX(x - 0.2f, WALL_Z), toScreenY(crouch + 0.85f, WALL_Z),
                        toScreenX(x + 0.2f, WALL_Z), toScreenY(crouch, WALL_Z));
                drawHelper.fillRoundRect(wallScale * 0.08f, 0xFF1E2A55, canvas, rect, false);
                rect.set(toScreenX(x - 0.25f, WALL_Z), toScreenY(crouch + 1.6f, WALL_Z),
                        toScreenX(x + 0.25f, WALL_Z), toScreenY(0.8f + crouch, WALL_Z));
                drawHelper.fillRoundRect(wallScale * 0.12f, 0xFFD8334A, canvas, rect, false);
                fillPaint.setColor(0x66FFFFFF);
                canvas.drawRect(toScreenX(x - 0.04f, WALL_Z), toScreenY(1.55f + crouch, WALL_Z),
                        toScreenX(x + 0.04f, WALL_Z), toScreenY(crouch + 0.85f, WALL_Z), fillPaint);
                drawHelper.drawBall(toScreenX(x, WALL_Z), toScreenY(1.74f + crouch, WALL_Z),
                        wallScale * 0.13f, 0xFFB98463, canvas, false);
            }
        }

        // A ball nearer than the wall is drawn over everything on the pitch.
        if (ballDistance <= WALL_Z) {
            drawBall(canvas);
        }

        // Trail segments thicken and brighten toward the newest point, since segment i uses fade
        // i/trailCount.
        if (dragging && trailCount > 1) {
            for (int i = 1; i < trailCount; i++) {
                float fade = (float) i / trailCount;
                strokePaint.setStrokeWidth(dp(3) + dp(6) * fade);
                strokePaint.setColor(ColorUtils.withAlpha(0.25f + 0.55f * fade, 0xFFFFFFFF));
                canvas.drawLine(trailX[i - 1], trailY[i - 1], trailX[i], trailY[i], strokePaint);
            }
        }

        // Round pill in the top left, sized to its title plus 14 dp on each side.
        String title = getFormattedString(new Object[]{round}, R.string.g_spotkick_round);
        drawHelper.textPaint.setTextSize(dp(16));
        float pillHalf = drawHelper.textPaint.measureText(title) / 2f + dp(14);
        rect.set(dp(12), dp(12), dp(12) + pillHalf * 2f, dp(48));
        stadium.fillRoundRect(dp(18), 0f, 0xFF2E3A6E, canvas, rect);
        drawHelper.drawText(canvas, title, rect.centerX(), rect.centerY(), dp(16), 0xFFFFFFFF);

        // Two score rows sit at the top right, player above rival, and the sudden-death label goes
        // under them while it applies.
        float dotSize = dp(8), right = w - dp(16);
        drawScoreRow(canvas, getFormattedString(new Object[0], R.string.g_spotkick_you), playerResults,
                right, dp(24), dotSize);
        drawScoreRow(canvas, getFormattedString(new Object[0], R.string.g_spotkick_rival), rivalResults,
                right, dp(48), dotSize);
        if (suddenDeath) {
            drawHelper.drawText(canvas, getFormattedString(new Object[0], R.string.g_spotkick_sudden_short),
                    right - dotSize * 5f, dp(70), dp(12), 0xFFFFD24A);
        }

        if (messageTimer > 0f) {
            // The message stays fully opaque until its last 0.4 s and then fades; it also drifts
            // up 8 dp as its timer falls from 1 to 0.
            float fade = ColorUtils.clamp01(messageTimer * 2.5f);
            float y = getHeight() * 0.2f + (1f - ColorUtils.clamp01(messageTimer)) * -dp(8);
            drawHelper.drawGlow(w / 2f, y, dp(100), fade, ColorUtils.withAlpha(0.4f, messageColor), canvas);
            drawHelper.textPaint.setTextSize(dp(28));
            float width = drawHelper.textPaint.measureText(message);
            // Text wider than the view minus 40 dp is scaled down in proportion so that it fits.
            float size = width > w - dp(40) ? dp(28) * (w - dp(40)) / width : dp(28);
            drawHelper.drawText(canvas, message, w / 2f, y, size, ColorUtils.withAlpha(fade, messageColor));
        }
    }

    /**
     * Starts a new game at round 1 with zero goals; resetScores then clears the round and sets up
     * the first kick.
     */
    @Override
    public final void resetBoard() {
        round = 1;
        goals = 0;
        time = 0f;
        resetScores();
    }

    @Override
    public final void update() {
        time += STEP;
        phaseTime += STEP;
        // Both values decay toward zero and are clamped so they never go negative.
        messageTimer = Math.max(0f, messageTimer - STEP);
        ballFlash = Math.max(0f, ballFlash - 0.012500001f);

        // While waiting, the keeper sways along the line with amplitude min(0.6, 0.2 + 0.08 ×
        // round): 0.28 m in round 1, capped at 0.6 from round 5.
        if (phase == HOLD && !diving) {
            keeperBaseX = 0.2f + round * 0.08f;
            keeperBaseX = Math.min(0.6f, keeperBaseX);
            keeperBaseX *= (float) Math.sin(time * 1.3f);
            keeperX = keeperBaseX;
            keeperY = 1f;
            keeperAngle = 0f;
        }
        // The dive waits while the kick runs and phaseTime is below diveDuration. Once that delay
        // passes, or the kick ends first, diveProgress rises by a fixed step each update until it
        // reaches 1.
        if (diving && !(phaseTime < diveDuration && phase == KICK)) {
            diveProgress = Math.min(1f, diveProgress + 0.019841272f);
            float eased = ColorUtils.ease(diveProgress);
            float dxF = keeperTargetX - keeperBaseX;
            // dzF is the target height above a 0.2 m pivot, kept at least 0.2 so atan2 never tilts
            // the keeper to the horizontal.
            float dzF = keeperTargetY - 0.2f;
            dzF = Math.max(0.2f, dzF);
            float distance = (float) Math.hypot(dxF, dzF);
            float angle = (float) Math.atan2(dxF, dzF);
            float limit = (float) Math.toRadians(85);
            angle = Math.max(-limit, Math.min(limit, angle));
            // Reach is the distance to the target less 0.9, held between 0.8 and min(2.3 + 0.08 ×
            // round, 2.9). Example: base 0 and target (2, 1.5) give dx 2, dz 1.3, distance 2.39,
            // an angle of about 57° and a reach of 1.49, so the keeper ends near x 1.25, y 1.01.
            distance = Math.max(0.8f, Math.min(Math.min(2.3f + round * 0.08f, 2.9f), distance - 0.9f));
            float endX = keeperBaseX + (float) Math.sin(angle) * distance;
            float endY = 0.2f + (float) Math.cos(angle) * distance;
            // A target within 0.7 m of the keeper's base is met standing: he moves straight across
            // to it and rises to its height less 0.5, held between 1 and 1.6.
            if (Math.abs(dxF) < 0.7f) {
                endX = keeperTargetX;
                endY = Math.max(1f, Math.min(1.6f, keeperTargetY - 0.5f));
                angle = 0f;
            }
            keeperAngle = angle * eased;
            // The eased progress blends the pose from the standing start (base x, height 1,
            // upright) toward the computed end.
            keeperX = Easing.subMulAdd(endX, keeperBaseX, eased, keeperBaseX);
            keeperY = Easing.subMulAdd(endY, 1f, eased, 1f);
        }

        // During the kick each wall player hops in a sine arc with a 0.4 m peak, starting 0.12 s
        // after the kick and lasting 0.55 s; in the other non-hold phases the height is zero.
        if (wallCount > 0 && phase != HOLD) {
            float jumpTime = phaseTime - 0.12f;
            wallHeight = jumpTime > 0f && jumpTime < 0.55f && phase == KICK
                    ? (float) Math.sin(jumpTime / 0.55f * Math.PI) * 0.4f : 0f;
        }

        if (phase == KICK) {
            // progress moves by STEP/flightTime, so the kick lasts flightTime seconds. lift is
            // 4p(1−p): zero at both ends and 1 at p 0.5, so curl and power add the most in
            // mid-flight while the ball still ends at (aimX, 0.11 + aimY). Example: aimX 2 with
            // curl -1 puts the ball at x 0 halfway and x 2 at the end.
            progress = Math.min(1f, progress + STEP / flightTime);
            float lift = 4f * progress * (1f - progress);
            ballX = aimX * progress + curl * lift;
            ballY = 0.11f + aimY * progress + power * lift;
            ballDistance = progress * KICK_Z;
            ballSpin += 0.16666667f;

            // 0.59090906 is WALL_Z/KICK_Z (6.5/11), the progress at which the ball reaches the
            // wall's depth.
            if (wallCount > 0 && !blockChecked && progress >= 0.59090906f) {
                blockChecked = true;
                // The kick is blocked when the ball is within the wall's half-width plus the ball
                // radius of wallX, and below the jumping wall's top: 1.85 m plus the hop plus the
                // radius.
                if (Math.abs(ballX - wallX) < wallCount * 0.55f / 2f + BALL_RADIUS
                        && ballY < wallHeight + 1.85f + BALL_RADIUS) {
                    applyShot(-3f, 2.5f, SoundEffect.THUNK);
                    showResult(getFormattedString(new Object[0], R.string.g_spotkick_blocked), false);
                    return;
                }
            }
            // The save test runs once, on the first update with the ball at or past the keeper's
            // depth, using his pose at that moment.
            if (!saveChecked && ballDistance >= KEEPER_Z) {
                saveChecked = true;
                float bx = ballX, by = ballY;
                float sn = (float) Math.sin(keeperAngle);
                float cs = (float) Math.cos(keeperAngle);

                // The keeper's body is a segment; a ball close enough to it is saved.
                float sx = keeperX - sn * 0.8f;
                float sy = keeperY - cs * 0.8f;
                float ex = keeperX + sn * 1.25f;
                float ey = keeperY + cs * 1.25f;
                float fx = ex - sx;
                float fy = ey - sy;
                // The segment runs from 0.8 m below the keeper's centre to 1.25 m above it along
                // the body axis. Its squared length is 2.05² at any angle, so the divisor is never
                // zero. t is the ball's position projected onto the segment, clamped to 0..1 so
                // that the nearest point stays on the body.
                float t = ColorUtils.clamp01(Easing.subMulAdd(by, sy, fy, (bx - sx) * fx) / (fy * fy + fx * fx));
                // A ball centre within 0.43 m of that nearest point is saved and sent back toward
                // the kicker.
                if (Math.hypot(bx - (sx + fx * t), by - (sy + fy * t)) < 0.43f) {
                    applyShot(-5f, 3f, SoundEffect.WHACK);
                    showResult(getFormattedString(new Object[0], R.string.g_spotkick_saved), false);
                    shake.amplitude = dp(4);
                    shake.duration = 0.2f;
                    return;
                }
            }

            // At the end of the flight the ball is judged at the goal plane: woodwork first, then
            // wide or over, and a goal otherwise.
            if (progress >= 1f) {
                // Woodwork means within 0.17 m of a post while below 2.55 m, or within 0.17 m of
                // the bar while within 3.77 m of centre; those two limits are the goal size plus
                // the ball radius.
                boolean woodwork = Math.abs(Math.abs(ballX) - GOAL_HALF_WIDTH) < 0.17f
                        && ballY < 2.55f;
                woodwork = woodwork || Math.abs(ballY - GOAL_HEIGHT) < 0.17f
                        && Math.abs(ballX) < 3.77f;
                if (woodwork) {
                    applyShot(-4f, 2f, SoundEffect.METAL_CLUNK);
                    showResult(getFormattedString(new Object[0], R.string.g_spotkick_post), false);
                    return;
                }
                // For x, the slope of aimX·p + curl·4p(1−p) at p 1 is aimX − 4·curl, and dividing
                // by flightTime gives metres per second; the ball keeps this speed into the result
                // phase.
                ballVx = (aimX - 4f * curl) / flightTime;
                ballVy = Easing.slope(power, 4f, aimY, flightTime);
                ballVz = KICK_Z / flightTime;
                // A miss keeps its full velocity, so the ball carries on past the goal.
                boolean inside = Math.abs(ballX) < GOAL_HALF_WIDTH && ballY < GOAL_HEIGHT;
                if (!inside) {
                    playSound(SoundEffect.WRONG);
                    showResult(getFormattedString(new Object[0], ballY >= GOAL_HEIGHT ? R.string.g_spotkick_over : R.string.g_spotkick_wide), false);
                    return;
                }
                // A goal cuts the sideways drift to 30 percent and zeroes the vertical speed, so
                // the ball settles into the net.
                ballVx *= 0.3f;
                ballVy = 0f;
                goalScored = true;
                goalX = ballX;
                goalY = ballY;
                ballFlash = 1f;
                // goals counts goals over the whole game, not just this round, and is the score
                // given to commitScore and to the loss screen.
                commitScore(++goals);
                playSound(SoundEffect.GOAL);
                float sparkX = toScreenX(ballX, KICK_Z);
                float sparkY = toScreenY(ballY, KICK_Z);
                effects.burst(sparkX, sparkY, 200, 0xFFFFFFFF, 18);
                effects.burst(sparkX, sparkY, 160, 0xFFFFD24A, 14);
                effects.showText(sparkX, sparkY - dp(30), "+1", 0xFFFFFFFF);
                shake.amplitude = dp(3);
                shake.duration = 0.2f;
                showResult(getFormattedString(new Object[0], R.string.g_spotkick_goal), true);
                return;
            }
        } else if (phase == RESULT) {
            // A scored ball travels on until depth 12.2, just short of the back net at 12.3, and
            // then stops moving in depth; its depth speed also loses a thirtieth on each update.
            if (goalScored) {
                ballDistance += ballVz * STEP;
                ballX += ballVx * STEP;
                if (ballDistance > 12.2f) {
                    ballDistance = 12.2f;
                    ballVz = 0f;
                    ballVx *= 0.5f;
                }
                ballVz *= 1f - Math.min(1f, 0.033333335f);
            } else {
                ballX += ballVx * STEP;
                ballDistance += ballVz * STEP;
            }
            // Each update takes a fixed amount off ballVy, so every ball falls during the result
            // phase.
            ballVy -= 0.08166667f;
            ballY += ballVy * STEP;
            // Ground bounce: the ball is held at its radius and rebounds at half its vertical
            // speed, losing 20 percent of both horizontal speeds.
            if (ballY < BALL_RADIUS) {
                ballY = BALL_RADIUS;
                ballVy = -ballVy * 0.5f;
                ballVx *= 0.8f;
                ballVz *= 0.8f;
            }
            ballSpin += 0.06666667f;
            // After 1.3 s the rival takes a kick, but only if the player's kick has not already
            // decided the round.
            if (phaseTime > 1.3f && !checkRoundOver()) {
                // Chance that the rival scores: min(0.86, 0.58 + 0.05 × round), so 0.63 in round 1
                // and 0.86 from round 6 on.
                float saveChance = Math.min(0.86f, 0.58f + round * 0.05f);
                boolean rivalScored = random.nextFloat() < saveChance;
                // In sudden death only the latest rival result is kept, in rivalScoredSudden;
                // within the first five kicks it fills the next dot.
                if (suddenDeath) {
                    rivalScoredSudden = rivalScored;
                } else if (rivalShots < 5) {
                    rivalResults[rivalShots] = rivalScored ? 1 : 0;
                }
                rivalShots++;
                message = getFormattedString(new Object[0], rivalScored ? R.string.g_spotkick_rival_scores : R.string.g_spotkick_rival_misses);
                messageColor = rivalScored ? 0xFFFF8A8A : 0xFF7CF29A;
                messageTimer = 1.1f;
                playSound(rivalScored ? SoundEffect.WRONG : SoundEffect.POINT, 0.6f);
                phase = REACTION;
                phaseTime = 0f;
                return;
            }
        } else if (phase == REACTION && phaseTime > 1.1f && !checkRoundOver()) {
            // Only a tie can reach this point with five kicks each, since checkRoundOver ends the
            // round on any other score.
            if (!suddenDeath && playerShots >= 5 && rivalShots >= 5) {
                suddenDeath = true;
                message = getFormattedString(new Object[0], R.string.g_spotkick_sudden);
                messageColor = 0xFFFFD24A;
                messageTimer = 1.4f;
            }
            resetRound();
        }
    }

    /**
     * Builds a swipe that starts on the ball and, on release, turns it into a kick. A swipe that
     * starts away from the ball or is too short leaves the phase at HOLD.
     */
    @Override
    public final void handleTouch(MotionEvent event) {
        // Touches are ignored unless the game is running and the ball is waiting.
        if (!running || phase != HOLD) return;
        // The layout is refreshed so that the ball's screen position matches the current view
        // size.
        updateLayout();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // A touch starts a drag if it lands within the larger of 60 dp and three ball
                // radii of the ball's screen position.
                float ballHit = getDepthScale(0f) * BALL_RADIUS;
                if (Math.hypot(event.getX() - toScreenX(0f, 0f), event.getY() - toScreenY(BALL_RADIUS, 0f))
                        < Math.max(dp(60), ballHit * 3f)) {
                    dragging = true;
                    trailCount = 0;
                    touchStartTime = event.getEventTime();
                    addTrailPoint(event.getX(), event.getY());
                }
            }
            case MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // Historical samples are added as well, so fast swipes keep their bends for
                    // the curl measure.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addTrailPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addTrailPoint(event.getX(), event.getY());
                }
            }
            case MotionEvent.ACTION_UP -> {
                if (!dragging) return;
                dragging = false;
                addTrailPoint(event.getX(), event.getY());
                // The duration is held to at least 40 ms, which keeps the speed below finite on a
                // very quick flick.
                long duration = Math.max(40, event.getEventTime() - touchStartTime);
                // A release within 3 dp of the press adds no point, leaving only one, so no kick
                // follows.
                if (trailCount < 2) return;
                float startX = trailX[0], startY = trailY[0];
                float endX = trailX[trailCount - 1], endY = trailY[trailCount - 1];
                float forward = startY - endY;
                float lateral = endX - startX;
                float length = (float) Math.hypot(lateral, forward);
                // The swipe must travel at least 30 dp up the screen and be at least 40 dp long;
                // otherwise it is dropped.
                if (forward < dp(30) || length < dp(40)) {
                    trailCount = 0;
                    return;
                }
                // Direction: the swipe's sideways-per-upward slope is carried from the ground line
                // at the ball to the ground line at the goal, then turned into metres with the
                // scale at depth 11 and clamped to ±9 m.
                float goalYNow = toScreenY(0f, 0f);
                float penaltyY = toScreenY(0f, KICK_Z);
                float scale = getDepthScale(KICK_Z);
                aimX = Math.max(-9f, Math.min(9f,
                        (goalYNow - penaltyY) * (lateral / forward) / scale));
                // Height: how far the release point sits above the ground line at the goal, in
                // metres at that depth, clamped to 0–4.5. Example: with depth 1000 the scale at
                // depth 11 is about 64.5 px per metre, so a release 129 px above that line aims at
                // 2 m.
                aimY = Math.max(0f, Math.min(4.5f, (penaltyY - endY) / scale));

                float along = forward / length;
                float across = lateral / length;
                float maxBend = 0f;
                // The bend is the signed offset of each interior point from the straight line
                // between the first and last points, measured with the unit components along and
                // across; the largest one by magnitude is kept, with its sign.
                for (int i = 1; i < trailCount - 1; i++) {
                    float px = Easing.subMulAdd(trailY[i], startY, across, (trailX[i] - startX) * along);
                    if (Math.abs(px) > Math.abs(maxBend)) maxBend = px;
                }
                // Curl is that bend as a share of the swipe length, times 9, clamped to ±2.6; a
                // straight swipe gives 0.
                curl = Math.max(-2.6f, Math.min(2.6f, maxBend / length * 9f));
                // Higher aims also rise more in mid-flight: an aim of 2 m gives power 1.02.
                power = 0.3f + aimY * 0.36f;
                // Faster swipes fly faster: flightTime is 0.85 − speed/(7 × view height), held to
                // 0.42–0.8 s. Example: with a height of 2000 px, 2800 px/s gives 0.65 s, while
                // 7000 px/s would give 0.35 and is raised to 0.42.
                float speed = length / (duration / 1000f);
                flightTime = Math.max(0.42f, Math.min(0.8f,
                        0.85f - speed / (getHeight() * 7f)));
                progress = 0f;
                phase = KICK;
                phaseTime = 0f;
                playSound(SoundEffect.BALL_HIT);

                // The keeper reads the aim with chance min(0.75, 0.35 + 0.07 × round), which is
                // 0.42 in round 1, and then targets it within ±0.4 m sideways; otherwise he picks
                // a random spot across the goal, up to 2.2 m high.
                float offTarget = Math.min(0.75f, 0.35f + round * 0.07f);
                if (random.nextFloat() < offTarget) {
                    keeperTargetX = aimX + (random.nextFloat() - 0.5f) * 0.8f;
                    keeperTargetY = aimY;
                } else {
                    keeperTargetX = (random.nextFloat() * 2f - 1f) * GOAL_HALF_WIDTH;
                    keeperTargetY = random.nextFloat() * 2.2f;
                }
                // diveDuration is the delay before the dive starts, drawn at random from a span
                // that depends on the round.
                diveDuration = Easing.randomSpan(random, 0.06f, Easing.stepDown(round, 0.015f, 0.2f, 0.08f));
                diving = true;
                diveProgress = 0f;
                trailCount = 0;
            }
            default -> {
                // Cancel drops the trail without shooting; other actions are ignored.
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    dragging = false;
                    trailCount = 0;
                }
            }
        }
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.g_spotkick_hint);
    }

    /**
     * Appends a swipe point in pixels, skipping any point within 3 dp of the last so slow drags
     * don't fill the buffer.
     */
    public final void addTrailPoint(float x, float y) {
        if (trailCount > 0 && Math.hypot(x - trailX[trailCount - 1], y - trailY[trailCount - 1]) < dp(3)) return;
        // A full trail keeps every second point.
        if (trailCount == trailX.length) {
            // Index 0 is never moved, so the swipe's start survives: 48 points become 24, holding
            // old points 0, 2, …, 46, and the new point then goes into slot 24.
            for (int i = 1; i < trailCount / 2; i++) {
                trailX[i] = trailX[i * 2];
                trailY[i] = trailY[i * 2];
            }
            trailCount /= 2;
        }
        trailX[trailCount] = x;
        trailY[trailCount++] = y;
    }

    // Returns true once the round is decided and the next-round or game-over screen is shown.
    public final boolean checkRoundOver() {
        // Goals are counted from the first-five slots only; sudden-death kicks are judged by the
        // last-result flags.
        int playerGoals = 0;
        for (int result : playerResults) {
            if (result == 1) playerGoals++;
        }
        int rivalGoals = 0;
        for (int result : rivalResults) {
            if (result == 1) rivalGoals++;
        }
        int outcome = -1;
        // Within the first five kicks, a side wins once its goals exceed the other side's goals
        // plus the other side's kicks left. Example: 3–0 after three kicks each leaves the rival
        // two kicks, and 3 > 2 wins.
        if (!suddenDeath) {
            int playerLeft = 5 - Math.min(5, playerShots);
            int rivalLeft = 5 - Math.min(5, rivalShots);
            if (playerGoals > rivalGoals + rivalLeft) outcome = 1;
            else if (rivalGoals > playerGoals + playerLeft) outcome = 0;
        } else if (rivalShots == playerShots && suddenDeathShots > 0) {
            if (lastResultWin && !rivalScoredSudden) outcome = 1;
            else if (!lastResultWin && rivalScoredSudden) outcome = 0;
        }
        if (outcome == -1) return false;
        if (outcome == 1) {
            String intro = getFormattedString(new Object[]{round}, R.string.g_spotkick_round_won);
            // Winning moves on to the next round with fresh scores. running is cleared so no touch
            // gets through during the interlude.
            round++;
            resetScores();
            running = false;
            showInterlude(intro, getFormattedString(new Object[]{round}, R.string.g_spotkick_next));
        } else {
            // A loss passes the game's total goals and the round reached to the loss screen.
            showLoss(getFormattedString(new Object[0], R.string.g_spotkick_lost), goals,
                    getFormattedString(new Object[]{goals, round}, R.string.g_spotkick_result));
        }
        return true;
    }

    /**
     * Draws the ball at its world position with a shadow on the ground at the same depth, so the
     * gap between them shows its height; the radius never drops below 3 dp.
     */
    public final void drawBall(Canvas canvas) {
        float scale = getDepthScale(ballDistance);
        float radius = Math.max(dp(3), scale * BALL_RADIUS);
        float x = toScreenX(ballX, ballDistance);
        float y = toScreenY(ballY, ballDistance);
        fillPaint.setColor(0x40000000);
        float groundY = toScreenY(0f, ballDistance);
        rect.set(x - radius * 1.1f, groundY - radius * 0.3f, x + radius * 1.1f, groundY + radius * 0.3f);
        canvas.drawOval(rect, fillPaint);

        drawHelper.drawBall(x, y, radius, 0xFFF4F6FA, canvas, false);
        // The pattern is rotated by ballSpin inside a saved canvas state, which is restored before
        // the highlight is drawn so that the highlight does not spin.
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate((float) Math.toDegrees(ballSpin));
        fillPaint.setColor(0xFF2A2F48);
        canvas.drawCircle(0, 0, radius * 0.28f, fillPaint);
        for (int i = 0; i < 5; i++) {
            double a = i * Math.PI * 2 / 5;
            canvas.drawCircle((float) Math.cos(a) * radius * 0.78f,
                    (float) Math.sin(a) * radius * 0.78f, radius * 0.2f, fillPaint);
        }
        canvas.restore();
        fillPaint.setColor(0x80FFFFFF);
        canvas.drawCircle(x - radius * 0.35f, y - radius * 0.4f, radius * 0.18f, fillPaint);
    }

    /**
     * Sets the projection from the view size through the Easing helpers; toScreenX, toScreenY and
     * getDepthScale use whatever it last set.
     */
    public final void updateLayout() {
        int w = getWidth(), h = getHeight();
        depth = Easing.minProduct(h, 1f, 1.69f * w, 1f);
        horizon = Easing.projectOffset(depth, HEIGHT, 4.5f, h * 0.86f);
        centerX = w / 2f;
    }

    // Pixels per metre at the given distance from the penalty spot.
    public final float getDepthScale(float depthZ) {
        // The divisor is the distance from the camera plane, at least 0.5 m, so points at or
        // behind the camera neither divide by zero nor flip. Example: depth 1000 gives about 222
        // px per metre at the spot (4.5 m) and 64.5 at the goal (15.5 m).
        float span = SCREEN_Z - depthZ;
        return depth / Math.max(0.5f, -span);
    }

    /**
     * Screen x grows with world x, so positive x lies to the right of centre.
     */
    public final float toScreenX(float x, float depthZ) {
        return centerX + x * getDepthScale(depthZ);
    }

    /**
     * Heights below the camera's 1.6 m land below the horizon, and farther points sit closer to
     * it.
     */
    public final float toScreenY(float y, float depthZ) {
        return horizon + (HEIGHT - y) * getDepthScale(depthZ);
    }

    /**
     * Clears both score rows to -1 along with the kick counts and sudden-death state, then resets
     * the kick; it runs at game start and after a won round.
     */
    public final void resetScores() {
        for (int i = 0; i < 5; i++) {
            playerResults[i] = -1;
            rivalResults[i] = -1;
        }
        playerShots = rivalShots = suddenDeathShots = 0;
        suddenDeath = false;
        messageTimer = 0f;
        resetRound();
    }

    /**
     * Puts the ball on the spot and the keeper upright at centre, clears the flight flags and
     * returns to HOLD.
     */
    public final void resetRound() {
        phase = HOLD;
        phaseTime = 0f;
        ballX = 0f;
        ballY = BALL_RADIUS;
        ballDistance = ballVx = ballVy = ballVz = 0f;
        progress = 0f;
        blockChecked = saveChecked = goalScored = false;
        ballFlash = 0f;
        dragging = false;
        trailCount = 0;
        keeperBaseX = keeperAngle = keeperX = 0f;
        keeperY = 1f;
        diving = false;
        diveProgress = 0f;
        wallHeight = 0f;
        // No wall in rounds 1 and 2, three players in rounds 3 and 4, and four from round 5.
        wallCount = round >= 3 ? round >= 5 ? 4 : 3 : 0;
        wallX = Easing.randomScaled(random, 0.8f, 0.7f, !random.nextBoolean() ? -1f : 1f);
    }

    /**
     * Deflects the ball after a block, save or woodwork hit: the caller sets the depth and
     * vertical speeds, and the sideways speed comes from the ball's offset from keeperX.
     */
    public final void applyShot(float nextVz, float nextVy, SoundEffect type) {
        ballVz = nextVz;
        ballVy = nextVy;
        // The offset from keeperX is scaled by 0.8, and a random term in ±2 is added.
        ballVx = Easing.subMulAdd(ballX, keeperX, 0.8f, (random.nextFloat() - 0.5f) * 4f);
        playSound(type);
        float sparkX = toScreenX(ballX, ballDistance);
        float sparkY = toScreenY(ballY, ballDistance);
        effects.burst(sparkX, sparkY, 140, 0xFFFFFFFF, 10);
    }

    /**
     * Records the player's kick, either as a dot within the first five or in the sudden-death
     * flags, then starts the result phase with the message shown for 1.2 s.
     */
    public final void showResult(String reason, boolean scored) {
        // suddenDeathShots counts sudden-death kicks, so checkRoundOver does not judge a pair
        // before the first one.
        if (suddenDeath) {
            suddenDeathShots++;
            lastResultWin = scored;
        } else if (playerShots < 5) {
            playerResults[playerShots] = scored ? 1 : 0;
        }
        // playerShots grows on every kick, sudden death included, and is compared with rivalShots
        // to tell when a pair is complete.
        playerShots++;
        message = reason;
        messageColor = scored ? 0xFF7CF29A : 0xFFFF8A8A;
        messageTimer = 1.2f;
        phase = RESULT;
        phaseTime = 0f;
    }

    /**
     * Draws five result dots spaced 2.6 dot sizes apart, ending at right, with the label to their
     * left; unplayed kicks show as faint smaller circles.
     */
    public final void drawScoreRow(Canvas canvas, String title, int[] values, float right, float centerY, float dotSize) {
        for (int i = 4; i >= 0; i--) {
            float x = Easing.mulSub(4 - i, dotSize, 2.6f, right);
            int value = values[i];
            if (value < 0) {
                fillPaint.setColor(0x55FFFFFF);
                canvas.drawCircle(x, centerY, dotSize * 0.7f, fillPaint);
            } else {
                drawHelper.drawBall(x, centerY, dotSize, value == 1 ? 0xFF3ACB5E : 0xFFE5484D, canvas, false);
            }
        }
        // Right alignment is set only for the label and is put back to center afterwards.
        textPaint.setTextAlign(Paint.Align.RIGHT);
        drawHelper.drawText(canvas, title, dotSize * 0.6f + (right - 5f * dotSize * 2.6f), centerY, dp(12), 0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
