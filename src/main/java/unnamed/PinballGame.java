/*
 * Runs a single-screen pinball table. update() moves the flippers and the ball through fixed
 * substeps and resolves hits against a flat list of wall segments, three round bumpers and two
 * flippers. drawScene() turns the same table-unit state into pixels, and handleTouch() sets the
 * flipper and plunger inputs that the next update reads. Every award goes through addScore, which
 * applies the multiplier and passes the total to commitScore. A drained ball starts a short pause,
 * after which update calls either showLoss or resetBall, depending on the lives left.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Pinball table simulated in table units, 1 wide and 1.6 tall, mapped to pixels by scaleX and
 * scaleY. Physics advances in update() with six substeps per frame; drawGame only reads the state.
 */
public final class PinballGame extends StageGameView {
    /**
     * Table extents in table units. scaleX and scaleY multiply both axes by the same baseScale, so
     * one unit is the same number of pixels horizontally and vertically.
     */
    private static final float WIDTH = 1f;
    private static final float HEIGHT = 1.6f;
    private static final float TABLE_LEFT = 0.04f;
    private static final float TABLE_RIGHT = 0.96f;
    private static final float TABLE_TOP = 0.04f;
    /**
     * Height at which the side walls end and the outlane guides run inward and down to the flipper
     * pivots at (0.29, 1.42) and (0.61, 1.42).
     */
    private static final float JOIN_Y = 1.2f;
    /**
     * Height of both flipper pivots; collideFlipper and drawFlipper measure the flipper from this
     * point.
     */
    private static final float FLIPPER_Y = 1.42f;

    /**
     * Used only as the number of straight pieces that approximate the upper arc in the
     * constructor: 18 pieces of 10 degrees each.
     */
    private static final int MAX_BUMPERS = 18;
    /**
     * Speed cap in table units per second, applied in each substep after gravity and before the
     * ball moves.
     */
    private static final float MAX_SPEED = 4.2f;
    /**
     * Normal-velocity multiplier for flipper hits: 1.3 cancels the incoming normal component
     * relative to the flipper and sends back 0.3 of it.
     */
    private static final float FLIPPER_BOUNCE = 1.3f;
    private static final float LEFT_FLIPPER_X = 0.29f;
    private static final float RIGHT_FLIPPER_X = 0.61f;
    private static final float FLIPPER_LENGTH = 0.13f;
    /**
     * Flipper angular speeds in radians per second. At 1/720 s per substep, raising a flipper
     * across the 0.94 rad from rest to up takes about 29 substeps, just under five frames; the
     * return takes about 49, just over eight.
     */
    private static final float FLIPPER_SPEED = 24f;
    private static final float FLIPPER_RETURN_SPEED = 14f;
    /**
     * Ball radius. The squared contact distances in update come from it: 0.000484 is 0.022 squared
     * for walls, and 0.0059289997 is (0.055 + 0.022) squared for bumpers.
     */
    private static final float BALL_RADIUS = 0.022f;
    /**
     * Centres of the three round bumpers as x, y pairs. The third is drawn cyan and the other two
     * orange; update tests a hit on each at distance 0.077.
     */
    public static final float[] bumperPositions = {
            0.33f, 0.62f,
            0.57f, 0.62f,
            0.45f, 0.80f
    };
    /**
     * Centres of the three top lane switches, each halfway between two neighbouring pegs at x
     * 0.27, 0.39, 0.51 and 0.63.
     */
    public static final float[] switchXPositions = {0.33f, 0.45f, 0.57f};
    public static final float[] pegXPositions = {0.27f, 0.39f, 0.51f, 0.63f};
    /**
     * Top edges of the three targets on the left wall. Each target spans 0.06 down from here, and
     * a wall contact within 0.035 of its centre at y + 0.03 hits it.
     */
    public static final float[] targetYPositions = {0.70f, 0.80f, 0.90f};

    public final Random random = new Random();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path outlinePath = new Path();
    public final Path clipPath = new Path();
    public final Path leftLanePath = new Path();
    public final Path rightLanePath = new Path();
    /**
     * Reused on every frame to hold the pixel-space copy of a lane path, so no new Path is made
     * per draw.
     */
    public final Path scratchPath = new Path();
    public final DensityScale renderer;
    /**
     * Scale and then translate from table units to pixels. drawScene rebuilds it only when the
     * view size changes and uses it to convert outlinePath and the slingshot paths.
     */
    public final Matrix transformMatrix = new Matrix();

    // Collision segments, five floats each: x1, y1, x2, y2, kind
    public final float[] bumperData;
    /**
     * Number of filled segments in bumperData: the array has room for 64, and the constructor
     * fills 35.
     */
    public final int bumperCount;
    public float ballX;
    public float ballY;
    public float ballVelocityX;
    public float ballVelocityY;
    /**
     * True while the ball sits in or travels up the plunger lane. It turns false once ballX drops
     * below 0.85, which makes the launch gate solid and enables lane-switch scoring, target
     * rotation and the stuck check.
     */
    public boolean ballDocked;
    /**
     * Seconds the free ball has spent slower than 0.05 with neither flipper held.
     */
    public float stuckTimer;
    /**
     * Rolling angle in radians, advanced by distance over radius on each call and used only to
     * place the highlight dot on the drawn ball.
     */
    public float ballAngle;
    /**
     * Flipper angles in radians below horizontal: 0.49 at rest and -0.45 when raised. The right
     * flipper is mirrored, so the same value gives the same tilt on both sides.
     */
    public float leftFlipperAngle = 0.49f;
    public float rightFlipperAngle = 0.49f;
    public boolean leftPressed;
    public boolean rightPressed;
    public boolean launchCharging;
    /**
     * Plunger charge from 0 to 1. It grows by 0.009166667 per update while charging, so a full
     * charge takes about 110 updates.
     */
    public float launchCharge;
    public int score;
    public int lives;
    /**
     * Score multiplier from 1 to 5. Each completed set of lane switches raises it, and resetBall
     * sets it back to 1 for every new ball.
     */
    public int multiplier;
    /**
     * Top lane switches, drawn at y 0.29; new flipper presses rotate these lights.
     */
    public final boolean[] leftTargetsHit = new boolean[3];
    /**
     * The three targets on the left wall, which are hit through segment kind 3.
     */
    public final boolean[] rightTargetsHit = new boolean[3];
    /**
     * Slingshot glows, counted down from 1 to 0 by 1/30 per update.
     */
    public float leftFlashTimer;
    public float rightFlashTimer;
    public final float[] bumperFlash = new float[3];
    public float animTime;
    public String message = "";
    public float messageTimer;
    /**
     * Pause in seconds after a drain. While it is positive, the ball is hidden and update only
     * runs timers.
     */
    public float gameOverTimer;
    /**
     * Flipper angular velocities in radians per second from the last substep: positive while
     * swinging down, negative while rising. collideFlipper turns them into surface speed.
     */
    public float leftFlipperDelta;
    public float rightFlipperDelta;

    /**
     * Pixel layout cached by drawScene: baseScale is the number of pixels per table unit, and the
     * offsets centre the table in the view.
     */
    public float offsetX;
    public float offsetY;
    public float baseScale;
    public int lastWidth;
    public int lastHeight;
    public RadialGradient ballGradient;
    /**
     * Combination of night mode and view size that ballGradient was built for.
     */
    public int gradientKey;

    public final RectF boundsRect = new RectF();

    /**
     * Writes one segment at index and returns the index for the next one, so the constructor can
     * chain its calls through a running count.
     */
    public static int addSegment(float[] out, int index, float x1, float y1, float x2, float y2, int kind) {
        out[index++] = x1;
        out[index++] = y1;
        out[index++] = x2;
        out[index++] = y2;
        out[index++] = kind;
        return index;
    }

    /**
     * Builds the collision segments and the outline paths once. bumperCount and the paths stay
     * fixed afterwards; drawScene only transforms copies of the paths.
     */
    public PinballGame(GameActivity activity) {
        super(activity, null);
        renderer = new DensityScale(getResources().getDisplayMetrics().density);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        // Sized for 64 segments of five floats each; the 35 segments added below use 175.
        bumperData = new float[320];
        int count = 0;
        // Upper arc of the table, built from straight pieces
        float px = TABLE_LEFT;
        float py = 0.50f;
        // Angles run from pi to 2 pi around (0.5, 0.5) with radius 0.46, which in y-down
        // coordinates is the upper half. The first piece starts at (0.04, 0.5), the top of the
        // left wall, and the last ends at (0.96, 0.5).
        for (int i = 1; i <= MAX_BUMPERS; i++) {
            double angle = Math.PI + Math.PI * i / MAX_BUMPERS;
            float x = 0.50f + 0.46f * (float) Math.cos(angle);
            float y = 0.50f + 0.46f * (float) Math.sin(angle);
            count = addSegment(bumperData, count, px, py, x, y, 0);
            px = x;
            py = y;
        }

        // The left wall below the arc carries kind 3, so contacts with it can score the wall
        // targets. The wall at x 0.86 and the outer wall form the plunger lane.
        count = addSegment(bumperData, count, TABLE_LEFT, 0.50f, TABLE_LEFT, JOIN_Y, 3);
        count = addSegment(bumperData, count, TABLE_RIGHT, 0.50f, TABLE_RIGHT, HEIGHT, 0);
        count = addSegment(bumperData, count, 0.86f, 0.47f, 0.86f, HEIGHT, 0);
        count = addSegment(bumperData, count, TABLE_LEFT, JOIN_Y, 0.29f, 1.42f, 0);
        count = addSegment(bumperData, count, 0.86f, JOIN_Y, 0.61f, 1.42f, 0);
        // Floor of the plunger lane at 1.52. The docked ball at y 1.498 rests on it, since 1.498 +
        // 0.022 = 1.52.
        count = addSegment(bumperData, count, 0.86f, 1.52f, TABLE_RIGHT, 1.52f, 0);
        // Launch gate from the top of the lane wall to the outer wall, with kind 4. update ignores
        // it while ballDocked, so the ball can leave the lane but cannot fall back in.
        count = addSegment(bumperData, count, 0.86f, 0.47f, TABLE_RIGHT, 0.41f, 4);

        // Each slingshot is a closed triangle with two plain edges and a third edge facing the
        // playfield. Only that third edge, kind 1 on the left and 2 on the right, gives a kick.
        count = addSegment(bumperData, count, 0.10f, 1.08f, 0.10f, 1.24f, 0);
        count = addSegment(bumperData, count, 0.10f, 1.24f, 0.21f, 1.31f, 0);
        count = addSegment(bumperData, count, 0.10f, 1.08f, 0.21f, 1.31f, 1);
        count = addSegment(bumperData, count, 0.80f, 1.08f, 0.80f, 1.24f, 0);
        count = addSegment(bumperData, count, 0.80f, 1.24f, 0.69f, 1.31f, 0);
        count = addSegment(bumperData, count, 0.80f, 1.08f, 0.69f, 1.31f, 2);

        // Four short vertical pegs from y 0.24 to 0.33 separate the lane switches.
        for (float x : pegXPositions) {
            count = addSegment(bumperData, count, x, 0.24f, x, 0.33f, 0);
        }
        bumperCount = count / 5;

        // Outline for drawing and clipping: the left wall, the upper arc, the right wall, then
        // separate strokes for the lane wall and the outlane guides. boundsRect is the circle of
        // radius 0.46 that matches the collision arc, swept 180 degrees across the top.
        outlinePath.moveTo(TABLE_LEFT, JOIN_Y);
        outlinePath.lineTo(TABLE_LEFT, 0.50f);
        boundsRect.set(TABLE_LEFT, TABLE_TOP, TABLE_RIGHT, TABLE_RIGHT);
        outlinePath.arcTo(boundsRect, 180f, 180f, false);
        outlinePath.lineTo(TABLE_RIGHT, 1.60f);
        outlinePath.moveTo(0.86f, HEIGHT);
        outlinePath.lineTo(0.86f, JOIN_Y);
        outlinePath.lineTo(0.61f, 1.42f);
        outlinePath.moveTo(TABLE_LEFT, JOIN_Y);
        outlinePath.lineTo(0.29f, 1.42f);
        outlinePath.moveTo(0.86f, JOIN_Y);
        outlinePath.lineTo(0.86f, 0.47f);

        // Closed triangles matching the slingshot segments; drawScene fills and strokes them.
        leftLanePath.moveTo(0.10f, 1.08f);
        leftLanePath.lineTo(0.10f, 1.24f);
        leftLanePath.lineTo(0.21f, 1.31f);
        leftLanePath.close();
        rightLanePath.moveTo(0.80f, 1.08f);
        rightLanePath.lineTo(0.80f, 1.24f);
        rightLanePath.lineTo(0.69f, 1.31f);
        rightLanePath.close();
    }

    /**
     * Draws one frame from the current state. The only fields it changes are layout and gradient
     * caches, never game state.
     */
    @Override
    public final void drawScene(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // A view that is not yet laid out has zero size and would give a zero or negative scale.
        if (viewWidth <= 0 || viewHeight <= 0) return;

        // Layout is recomputed only when the size changes. Example: a 1080 by 1920 view with an 18
        // px margin gives maxWidth 1044 and maxHeight 1884, so baseScale = min(1044, 1884 / 1.6 =
        // 1177.5) = 1044, offsetX = 18 and offsetY = (1920 - 1670.4) / 2 = 124.8.
        if (viewWidth != lastWidth || viewHeight != lastHeight) {
            lastWidth = viewWidth;
            lastHeight = viewHeight;
            float margin = dp(6f);
            float maxWidth = viewWidth - margin * 2f;
            float maxHeight = viewHeight - margin * 2f;
            baseScale = Math.max(1f, Math.min(maxWidth / WIDTH, maxHeight / HEIGHT));
            offsetX = (viewWidth - baseScale * WIDTH) / 2f;
            offsetY = (viewHeight - baseScale * HEIGHT) / 2f;
            transformMatrix.setScale(baseScale, baseScale);
            transformMatrix.postTranslate(offsetX, offsetY);
            // clipPath now holds the outline in pixels. ballGradient is dropped because its centre
            // and radius depend on the new scale.
            outlinePath.transform(transformMatrix, clipPath);
            ballGradient = null;
        }

        boolean amoled = isNightMode();
        int bg1 = amoled ? 0xFF0E0A22 : 0xFF2A1858;
        int bg2 = amoled ? 0xFF1C0E36 : 0xFF46226E;
        drawHelper.drawGradient(canvas, viewWidth, viewHeight, bg1, bg2);

        // The key mixes night mode and view size, so a theme switch without a resize also rebuilds
        // the gradient.
        int key = amoled ? 1 : 0;
        key += viewWidth * 3;
        key += viewHeight * 7919;
        if (ballGradient == null || gradientKey != key) {
            gradientKey = key;
            // Radial gradient for the table fill, centred at (0.45, 0.75) in table units with a
            // radius of 0.9 table widths.
            float tx = scaleX(0.45f);
            float ty = scaleY(0.75f);
            float radius = baseScale * 0.9f;
            int[] colors = amoled ? new int[]{0xFF3A1E6E, 0xFF1E1042, 0xFF120A2A}
                    : new int[]{0xFF5A2EA0, 0xFF34186A, 0xFF22104A};
            float[] stops = {0f, 0.6f, 1f};
            ballGradient = new RadialGradient(tx, ty, radius, colors, stops, Shader.TileMode.CLAMP);
        }

        // The fill is clipped to the outline, so only the area inside the walls takes the
        // gradient; save and restore limit the clip to this one rectangle.
        canvas.save();
        canvas.clipPath(clipPath);
        fillPaint.setShader(ballGradient);
        fillPaint.setColor(0xFF000000);
        canvas.drawRect(scaleX(0f), scaleY(0f), scaleX(WIDTH), scaleY(HEIGHT), fillPaint);
        fillPaint.setShader(null);
        canvas.restore();

        float fx = scaleX(0.06f);
        float fy = scaleY(0.08f);
        float fw = scaleX(0.84f);
        float fh = scaleY(1.40f);
        RectF field = tmpRect;
        field.set(fx, fy, fw, fh);
        renderer.fillRoundRect(baseScale * 0.08f, 0f, 0x14FFFFFF, canvas, field);
        renderer.drawStars(canvas, field, 26, 9, animTime, 0f, 0xFFE8D8FF);

        // Lane switch lights; a lit switch also gets a glow.
        for (int i = 0; i < 3; i++) {
            float x = scaleX(switchXPositions[i]);
            float y = scaleY(0.29f);
            if (leftTargetsHit[i]) {
                int color = ColorUtils.withAlpha(0.8f, 0xFFFFD84A);
                drawHelper.drawGlow(x, y, 0.05f * baseScale, 1f, color, canvas);
            }
            fillPaint.setColor(leftTargetsHit[i] ? 0xFFFFD84A : 0x44FFD84A);
            canvas.drawCircle(x, y, baseScale * 0.016f, fillPaint);
        }

        // Wall targets as narrow bars from x 0.042 to 0.062, each 0.06 tall, that glow once hit.
        for (int i = 0; i < 3; i++) {
            float x = scaleX(0.042f);
            float y = scaleY(targetYPositions[i]);
            field.set(x, y, scaleX(0.062f), scaleY(targetYPositions[i] + 0.06f));
            int color = rightTargetsHit[i] ? 0xFF6AE8FF : 0xFF2A6A8A;
            renderer.drawGlowRect(baseScale * 0.008f, rightTargetsHit[i] ? 0.8f : 0f, color, canvas, field);
        }

        float sy = scaleY(1.06f);
        // Multiplier lights x2 to x5 at x 0.30, 0.40, 0.50 and 0.60; a light is on once multiplier
        // has reached its value.
        for (int m = 2; m <= 5; m++) {
            float x = scaleX(0.30f + (m - 2) * 0.1f);
            boolean active = multiplier >= m;
            if (active) drawHelper.drawGlow(x, sy, 0.045f * baseScale, 1f, 0xAAFF6AD5, canvas);
            fillPaint.setColor(active ? 0xFFFF6AD5 : 0x33FF6AD5);
            float radius = baseScale * 0.022f;
            canvas.drawCircle(x, sy, radius, fillPaint);
            drawHelper.drawText(canvas, "x" + m, x, sy, radius, active ? 0xFFFFFFFF : 0x88FFFFFF);
        }

        // Bumper glow grows and the disc lightens toward white with bumperFlash. At flash 1 the
        // glow reaches 2.6 bumper radii and the disc 0.8; at rest they are 1.8 and 0.72.
        for (int i = 0; i < 3; i++) {
            int p = i * 2;
            float bx = scaleX(bumperPositions[p]);
            float by = scaleY(bumperPositions[p + 1]);
            float bumperRadius = 0.055f * baseScale;
            float flash = bumperFlash[i];
            int color = i == 2 ? 0xFF6AE8FF : 0xFFFFB13A;
            float size = (flash * 0.8f + 1.8f) * bumperRadius;
            int ringColor = ColorUtils.withAlpha(0.6f, color);
            float halfFlash = flash * 0.5f;
            drawHelper.drawGlow(bx, by, size, halfFlash + 0.5f, ringColor, canvas);
            renderer.drawRing(bx, by, bumperRadius, Math.max(dp(2f), baseScale * 0.008f), color, canvas);
            float innerRadius = (flash * 0.08f + 0.72f) * bumperRadius;
            renderer.drawDisc(canvas, bx, by, innerRadius, ColorUtils.blend(color, halfFlash, 0xFFFFFFFF), 0f);
        }

        // Slingshot fills blend toward pink in proportion to their flash timer; the stroke is
        // white while any flash remains.
        for (int side = 0; side < 2; side++) {
            float flash = side == 0 ? leftFlashTimer : rightFlashTimer;
            Path path = side == 0 ? leftLanePath : rightLanePath;
            path.transform(transformMatrix, scratchPath);
            fillPaint.setShader(null);
            int color = ColorUtils.blend(0xFF3A2470, flash * 0.6f, 0xFFFF6AD5);
            fillPaint.setColor(color);
            canvas.drawPath(scratchPath, fillPaint);
            renderer.drawGlowStroke(canvas, scratchPath, Math.max(dp(2f), baseScale * 0.007f), flash > 0f ? 0xFFFFFFFF : 0xFFFF6AD5);
        }

        renderer.drawGlowStroke(canvas, clipPath, Math.max(dp(2f), baseScale * 0.008f), 0xFFFF4FD8);

        for (float x : pegXPositions) {
            float px = scaleX(x);
            float py = scaleY(0.24f);
            float px2 = scaleX(x);
            float py2 = scaleY(0.33f);
            renderer.drawRoundLine(px, py, px2, py2, Math.max(dp(2f), baseScale * 0.007f), 0xFF6AE8FF, canvas);
        }

        // The gate line is drawn only once the ball has left the lane, which is when update treats
        // the gate as solid.
        if (!ballDocked) {
            renderer.drawRoundLine(scaleX(0.86f), scaleY(0.47f), scaleX(0.96f), scaleY(0.41f), Math.max(dp(1.5f), baseScale * 0.005f), 0xFF6AE8FF, canvas);
        }

        // Plunger spring, drawn as six zigzags from the lane top plus a small gap down to the
        // bottom edge.
        float laneLeft = scaleX(0.875f);
        float laneRight = scaleX(0.945f);
        float laneTop = scaleY(1.52f);
        float laneBottom = scaleY(HEIGHT) - dp(2f);
        strokePaint.setColor(0xFFB8C0D0);
        strokePaint.setStrokeWidth(Math.max(1.5f, baseScale * 0.005f));
        float texture = baseScale * 0.02f;
        float textureHeight = (laneBottom - laneTop - texture) / 6f;
        for (int i = 0; i < 6; i++) {
            float y = laneTop + texture + textureHeight * i;
            canvas.drawLine(laneLeft + dp(2f), y, laneRight - dp(2f), y + textureHeight / 2f, strokePaint);
            canvas.drawLine(laneRight - dp(2f), y + textureHeight / 2f, laneLeft + dp(2f), y + textureHeight, strokePaint);
        }

        field.set(laneLeft, laneTop, laneRight, laneTop + baseScale * 0.022f);
        float plungerStroke = baseScale * 0.008f;
        // The plunger cap turns from cyan toward red as launchCharge rises from 0 to 1.
        int plungerColor = launchCharging ? ColorUtils.blend(0xFF6AE8FF, launchCharge, 0xFFFF4F6A) : 0xFF6AE8FF;
        renderer.drawGlowRect(plungerStroke, launchCharging ? launchCharge : 0f, plungerColor, canvas, field);
        // Blinking arrow while the ball waits on the plunger
        if (ballDocked && !launchCharging && ballY > 1.476f) {
            // Alpha swings between 0 and 0.8 with animTime.
            float arrow = 0.4f + 0.4f * (float) Math.sin(animTime * 5f);
            float arrowX = scaleX(0.91f);
            float arrowY = scaleY(1.20f);
            strokePaint.setColor(ColorUtils.withAlpha(arrow, 0xFFFFFFFF));
            strokePaint.setStrokeWidth(Math.max(2f, plungerStroke));
            canvas.drawLine(arrowX - texture, arrowY + texture, arrowX, arrowY, strokePaint);
            canvas.drawLine(arrowX + texture, arrowY + texture, arrowX, arrowY, strokePaint);
        }

        drawFlipper(canvas, LEFT_FLIPPER_X, leftFlipperAngle, true);
        drawFlipper(canvas, RIGHT_FLIPPER_X, rightFlipperAngle, false);

        // The ball is hidden during the pause after a drain.
        if (gameOverTimer <= 0f) {
            float bs = baseScale * BALL_RADIUS;
            float bx = scaleX(ballX);
            float by = scaleY(ballY);
            drawHelper.drawGlow(bx, by, bs * 2.4f, 1f, 0x55C8E8FF, canvas);
            drawHelper.drawBall(scaleX(ballX), scaleY(ballY), bs, 0xFFD8DEE8, canvas, false);
            fillPaint.setColor(0x66FFFFFF);
            // Highlight dot placed at half the ball radius from the centre, in the direction of
            // ballAngle, so it circles as the ball rolls.
            canvas.drawCircle((float) Math.cos(ballAngle) * bs * 0.5f + scaleX(ballX), (float) Math.sin(ballAngle) * bs * 0.5f + scaleY(ballY), bs * 0.18f, fillPaint);
        }

        float scoreY = scaleY(0.16f);
        drawHelper.drawGlow(scaleX(0.45f), scoreY, baseScale * 0.16f, 1f, 0x55FF6AD5, canvas);
        drawHelper.drawText(canvas, String.valueOf(score), scaleX(0.45f), scaleY(0.16f), Math.min(dp(40f), baseScale * 0.08f), 0xFFFFF0FA);

        // Three life slots; slots at index lives and above are drawn empty.
        for (int i = 0; i < 3; i++) {
            float x = scaleX(0.07f + i * 0.05f);
            float y = scaleY(1.53f);
            if (i < lives) drawHelper.drawBall(x, y, baseScale * 0.016f, 0xFFD8DEE8, canvas, false);
            else {
                fillPaint.setColor(0x33FFFFFF);
                canvas.drawCircle(x, y, baseScale * 0.016f, fillPaint);
            }
        }
        if (multiplier > 1) drawHelper.drawText(canvas, "x" + multiplier, scaleX(0.75f), scaleY(1.53f), baseScale * 0.04f, 0xFFFF6AD5);

        // Alpha is messageTimer times 2 passed through ColorUtils.clamp, so the message fades over
        // its last half second. Text wider than 0.75 table widths is scaled down: at baseScale
        // 1000, size 60 measuring 900 px becomes 60 * 750 / 900 = 50.
        if (messageTimer > 0f && message.length() > 0) {
            float alpha = ColorUtils.clamp(messageTimer * 2f);
            float msgY = scaleY(0.48f);
            float textSize = baseScale * 0.06f;
            drawHelper.textPaint.setTextSize(textSize);
            float textWidth = drawHelper.textPaint.measureText(message);
            if (textWidth > baseScale * 0.75f) textSize = textSize * (baseScale * 0.75f) / textWidth;
            int msgColor = ColorUtils.withAlpha(alpha, 0xFFFFE6FA);
            drawHelper.drawText(canvas, message, scaleX(0.45f), msgY, textSize, msgColor);
        }
    }

    /**
     * Moves the canvas to the flipper pivot and rotates it: the left flipper by angle, the right
     * by pi minus angle, which mirrors it about the vertical. The bar starts half a thickness
     * behind the pivot and reaches FLIPPER_LENGTH plus a quarter thickness beyond it.
     */
    public final void drawFlipper(Canvas canvas, float x, float angle, boolean left) {
        float s = baseScale;
        float px = scaleX(x);
        float py = scaleY(FLIPPER_Y);
        canvas.save();
        canvas.translate(px, py);
        canvas.rotate((float) Math.toDegrees(left ? angle : Math.PI - angle));
        float length = s * FLIPPER_LENGTH;
        float thickness = s * 0.0336f;
        RectF field = tmpRect;
        field.set(-thickness / 2f, -thickness / 2f, length + thickness / 4f, thickness / 2f);
        // Glow strength is 0.8 while the flipper's side is held and 0.2 otherwise.
        float pressed = left ? (leftPressed ? 0.8f : 0.2f) : (rightPressed ? 0.8f : 0.2f);
        renderer.drawGlowRect(thickness / 2f, pressed, 0xFFFF4FD8, canvas, field);
        drawHelper.drawBall(0f, 0f, thickness * 0.28f, 0xFFE8E0F0, canvas, false);
        canvas.restore();
    }

    /**
     * Treats each call as 1/120 s. Timers tick once per call. Within each substep, contacts are
     * resolved in this order: segments, bumpers, flippers, lane switches, and finally the drain
     * check.
     */
    @Override
    public final void update() {
        float dt = 0.008333334f;
        animTime += dt;
        messageTimer = Math.max(0f, messageTimer - dt);
        // Flash timers fall by 1/30 per call, so a flash lasts 30 calls, a quarter second at the
        // 1/120 s step.
        leftFlashTimer = Math.max(0f, leftFlashTimer - 0.033333335f);
        rightFlashTimer = Math.max(0f, rightFlashTimer - 0.033333335f);

        for (int i = 0; i < 3; i++) bumperFlash[i] = Math.max(0f, bumperFlash[i] - 0.033333335f);

        if (launchCharging) launchCharge = Math.min(1f, launchCharge + 0.009166667f);

        // No physics runs during the drain pause. When the pause ends, the game is lost if no
        // lives remain; otherwise the next ball is placed in the plunger lane.
        if (gameOverTimer > 0f) {
            gameOverTimer -= dt;
            if (gameOverTimer <= 0f) {
                if (lives <= 0) showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{score}, R.string.game_points));
                else resetBall();
            }
            return;
        }

        // Six physics substeps per frame
        int steps = 6;
        dt = 0.0013888889f;
        for (int step = 0; step < steps; step++) {
            // Each substep moves each flipper toward its target by at most speed times dt and
            // clamps it at the target, so it never overshoots. The angle change over dt is kept as
            // the flipper's angular velocity.
            float leftTarget = leftPressed ? -0.45f : 0.49f;
            float rightTarget = rightPressed ? -0.45f : 0.49f;

            // A target below the current angle means the flipper is rising, which uses the faster
            // FLIPPER_SPEED.
            float lSpeed = leftTarget < leftFlipperAngle ? FLIPPER_SPEED : FLIPPER_RETURN_SPEED;
            float rSpeed = rightTarget < rightFlipperAngle ? FLIPPER_SPEED : FLIPPER_RETURN_SPEED;
            float newLeftAngle = leftFlipperAngle < leftTarget ? Math.min(leftTarget, leftFlipperAngle + lSpeed * dt) : Math.max(leftTarget, leftFlipperAngle - lSpeed * dt);
            float newRightAngle = rightFlipperAngle < rightTarget ? Math.min(rightTarget, rightFlipperAngle + rSpeed * dt) : Math.max(rightTarget, rightFlipperAngle - rSpeed * dt);
            leftFlipperDelta = (newLeftAngle - leftFlipperAngle) / dt;
            rightFlipperDelta = (newRightAngle - rightFlipperAngle) / dt;
            leftFlipperAngle = newLeftAngle;
            rightFlipperAngle = newRightAngle;

            // Gravity of 1.7 units per second squared, applied as 1.7 / 720 per substep.
            ballVelocityY += 0.0023611113f;
            float speed = (float) Math.hypot(ballVelocityX, ballVelocityY);
            if (speed > MAX_SPEED) {
                float scale = MAX_SPEED / speed;
                ballVelocityX *= scale;
                ballVelocityY *= scale;
            }
            ballX += ballVelocityX * dt;
            ballY += ballVelocityY * dt;
            // Once the ball centre is left of 0.85, beyond the lane wall at 0.86, the ball is in
            // play and stays so until resetBall.
            if (ballDocked && ballX < 0.85f) ballDocked = false;

            // Segment kinds: 1 and 2 slingshots, 3 side targets, 4 launch gate
            for (int i = 0; i < bumperCount; i++) {
                // The ball centre is projected onto each segment, and t, passed through
                // ColorUtils.clamp, gives the closest point (cx, cy). There is contact when that
                // point lies closer than BALL_RADIUS.
                int base = i * 5;
                int kind = (int) bumperData[base + 4];
                if (kind == 4 && ballDocked) continue;
                float ax = bumperData[base];
                float ay = bumperData[base + 1];
                float bx = bumperData[base + 2];
                float by = bumperData[base + 3];
                float abx = bx - ax;
                float aby = by - ay;
                float lenSq = abx * abx + aby * aby;
                float t = lenSq > 0f ? ColorUtils.clamp(((ballX - ax) * abx + (ballY - ay) * aby) / lenSq) : 0f;
                float cx = ax + abx * t;
                float cy = ay + aby * t;
                float dx = ballX - cx;
                float dy = ballY - cy;
                float distSq = dx * dx + dy * dy;
                // A centre lying exactly on the segment gives no usable normal, so it is skipped
                // along with misses.
                if (distSq >= 0.000484f || distSq < 1e-10f) continue;
                float dist = (float) Math.sqrt(distSq);
                float nx = dx / dist;
                float ny = dy / dist;
                // The ball is pushed out to touch the segment before the velocity check, so it
                // does not stay inside a wall even when it is already moving away.
                ballX = cx + nx * BALL_RADIUS;
                ballY = cy + ny * BALL_RADIUS;
                float dot = ballVelocityX * nx + ballVelocityY * ny;
                // Only an approaching ball bounces, and its normal part becomes -0.45 of itself.
                // Example: with dot -2, subtracting 1.45 * -2 along the normal leaves +0.9.
                if (dot >= 0f) continue;
                float bounce = 1.45f * dot;
                ballVelocityX -= bounce * nx;
                ballVelocityY -= bounce * ny;

                // A slingshot kicks only on a firm hit (dot below -0.3) away from its corners (t
                // between 0.08 and 0.92), adding 1.4 along the normal on top of the bounce.
                if ((kind == 1 || kind == 2) && dot < -0.3f && t > 0.08f && t < 0.92f) {
                    ballVelocityX += nx * 1.4f;
                    ballVelocityY += ny * 1.4f;
                    addScore(10);
                    playSound(SoundEffect.PUCK, 0.6f);
                    if (kind == 1) leftFlashTimer = 1f;
                    else rightFlashTimer = 1f;
                } else if (kind == 3 && dot < -0.4f) {
                    for (int t2 = 0; t2 < 3; t2++) {
                        if (rightTargetsHit[t2]) continue;
                        if (Math.abs(cy - (targetYPositions[t2] + 0.03f)) < 0.035f) {
                            rightTargetsHit[t2] = true;
                            addScore(200);
                            playSound(SoundEffect.POINT, 0.7f);
                            effects.burst(scaleX(0.05f), scaleY(cy), 120f, 0xFF6AE8FF, 8);
                            if (rightTargetsHit[0] && rightTargetsHit[1] && rightTargetsHit[2]) {
                                rightTargetsHit[2] = rightTargetsHit[1] = rightTargetsHit[0] = false;
                                addScore(1000);
                                message = getFormattedString(new Object[0], R.string.g_flipperball_bank);
                                messageTimer = 1.4f;
                                playSound(SoundEffect.MATCH);
                            }
                        }
                    }
                } else if (dot < -0.8f) playSound(SoundEffect.BOUNCE, Math.min(0.5f, -dot * 0.15f));
            }

            // A ball within 0.077 of a bumper centre is placed on that circle, and its approaching
            // normal speed is fully reversed. Its outward speed is then raised to at least 1.8;
            // for example, an outward speed of 0.5 after the bounce gets 1.3 added along the
            // normal.
            for (int i = 0; i < 3; i++) {
                int p = i * 2;
                float px = bumperPositions[p];
                float py = bumperPositions[p + 1];
                float dx = ballX - px;
                float dy = ballY - py;
                float distSq = dx * dx + dy * dy;
                if (distSq >= 0.0059289997f || distSq < 1e-10f) continue;
                float dist = (float) Math.sqrt(distSq);
                float nx = dx / dist;
                float ny = dy / dist;
                ballX = px + nx * 0.077f;
                ballY = py + ny * 0.077f;
                float dot = ballVelocityX * nx + ballVelocityY * ny;
                if (dot < 0f) {
                    float bounce = dot * 2f;
                    ballVelocityX -= bounce * nx;
                    ballVelocityY -= bounce * ny;
                }
                float minimum = 1.8f;
                float outward = ballVelocityX * nx + ballVelocityY * ny;
                if (outward < minimum) {
                    float adjust = minimum - outward;
                    ballVelocityX += nx * adjust;
                    ballVelocityY += ny * adjust;
                }
                bumperFlash[i] = 1f;
                addScore(100);
                playSound(SoundEffect.BOUNCE, 0.8f);
                // The burst sits on the bumper rim, 0.055 from the centre, in the direction of the
                // ball.
                effects.burst(scaleX(px + nx * 0.055f), scaleY(py + ny * 0.055f), 120f, 0xFFFFE06A, 6);
            }

            // Flippers are tested after walls and bumpers, using the angles and velocities set at
            // the start of this substep.
            collideFlipper(LEFT_FLIPPER_X, leftFlipperAngle, true, leftFlipperDelta);
            collideFlipper(RIGHT_FLIPPER_X, rightFlipperAngle, false, rightFlipperDelta);

            // Lane switches score only once the ball is in play. A ball within 0.045 of a switch
            // centre and between y 0.25 and 0.32 lights it.
            if (!ballDocked) {
                for (int i = 0; i < 3; i++) {
                    if (leftTargetsHit[i]) continue;
                    if (Math.abs(ballX - switchXPositions[i]) < 0.045f && ballY > 0.25f && ballY < 0.32f) {
                        leftTargetsHit[i] = true;
                        addScore(50);
                        playSound(SoundEffect.SWITCH, 0.6f);
                        if (leftTargetsHit[0] && leftTargetsHit[1] && leftTargetsHit[2]) {
                            leftTargetsHit[2] = leftTargetsHit[1] = leftTargetsHit[0] = false;
                            // The multiplier rises before the 500 bonus is added, so completing
                            // the set at x1 adds 500 * 2 = 1000. At x5 the multiplier stays at 5
                            // and no message is set.
                            if (multiplier < 5) {
                                multiplier++;
                                message = getFormattedString(new Object[]{multiplier}, R.string.g_flipperball_multiplier);
                                messageTimer = 1.4f;
                            }
                            addScore(500);
                            playSound(SoundEffect.MATCH);
                            effects.burst(scaleX(0.45f), scaleY(0.30f), 200f, 0xFFFF6AD5, 20);
                        }
                    }
                }
            }

            // The ball drains when its centre passes 1.644, two ball radii below the table bottom
            // at 1.6. Both flippers are released, and the message is left empty on the last ball.
            if (ballY > 1.644f) {
                lives--;
                gameOverTimer = 0.9f;
                rightPressed = false;
                leftPressed = false;
                playSound(SoundEffect.WRONG);
                shake.amplitude = dp(5f);
                shake.duration = 0.3f;
                message = lives > 0 ? getFormattedString(new Object[0], R.string.g_flipperball_ball_lost) : "";
                messageTimer = lives > 0 ? 1.2f : 0f;
            }

            // Stops the remaining substeps after a drain, so the ball does not keep moving into
            // the pause.
            if (gameOverTimer > 0f) return;
        }

        // Nudge the ball if it comes to rest on the table
        float speed = (float) Math.hypot(ballVelocityX, ballVelocityY);
        // After 2.5 s (300 frames) near rest with no flipper held, the ball gets a random sideways
        // push of up to ±0.3 and 1.2 upward, enough to lift it out of the pocket between an inlane guide
        // and its slingshot (0.6 left it there for good).
        if (!ballDocked && speed < 0.05f && !leftPressed && !rightPressed) {
            stuckTimer += 0.008333334f;
            if (stuckTimer > 2.5f) {
                stuckTimer = 0f;
                ballVelocityX = (random.nextFloat() - 0.5f) * 0.6f;
                ballVelocityY = -1.2f;
            }
        } else stuckTimer = 0f;
        // Rolling turns the ball by distance travelled over its radius: at speed 1, that is 1/120
        // / 0.022, about 0.38 rad per call.
        ballAngle += speed * 0.008333334f / BALL_RADIUS;
    }

    /**
     * Treats the flipper as a segment from its pivot whose collision radius grows from 0.0404 at
     * the pivot to 0.0468 at the tip (0.016 times 1.15 to 1.55, plus BALL_RADIUS). The right
     * flipper uses the negated cosine, so the same angle mirrors it.
     */
    public final void collideFlipper(float x, float angle, boolean left, float flipperDelta) {
        float dx = (left ? 1 : -1) * (float) Math.cos(angle);
        float dy = (float) Math.sin(angle);
        // (fx, fy) is the pivot-to-tip vector and (hx, hy) the pivot-to-ball vector; lenSq is
        // FLIPPER_LENGTH squared and so never zero.
        float fx = x + dx * FLIPPER_LENGTH - x;
        float fy = FLIPPER_Y + dy * FLIPPER_LENGTH - FLIPPER_Y;
        float hx = ballX - x;
        float hy = ballY - FLIPPER_Y;
        float lenSq = fx * fx + fy * fy;
        float t = ColorUtils.clamp((hx * fx + hy * fy) / lenSq);
        float cx = x + fx * t;
        float cy = FLIPPER_Y + fy * t;
        float tipFactor = t * 0.4f + 1.15f;
        float radius = tipFactor * 0.016f + BALL_RADIUS;
        float dx2 = ballX - cx;
        float dy2 = ballY - cy;
        float distSq = dx2 * dx2 + dy2 * dy2;
        if (distSq >= radius * radius || distSq < 1e-10f) return;
        float dist = (float) Math.sqrt(distSq);
        float nx = dx2 / dist;
        float ny = dy2 / dist;
        // The ball is moved out to the flipper surface before the bounce, whatever its velocity.
        ballX = cx + nx * radius;
        ballY = cy + ny * radius;
        // Surface velocity of the flipper at the contact point
        float vx2 = cx - x;
        float vy2 = cy - FLIPPER_Y;
        // Velocity of the contact point for rotation at flipperDelta rad/s: the angular rate times
        // the pivot offset turned a quarter turn, with the direction of the turn flipped for the
        // mirrored right flipper.
        float flipperVelocityX = left ? -flipperDelta * vy2 : flipperDelta * vy2;
        float flipperVelocityY = left ? flipperDelta * vx2 : -flipperDelta * vx2;
        float relVx = ballVelocityX - flipperVelocityX;
        float relVy = ballVelocityY - flipperVelocityY;
        // The bounce is computed relative to the moving surface, so a swinging flipper adds its
        // own speed, while a still flipper gives the plain 0.3 rebound.
        float vDot = relVx * nx + relVy * ny;
        if (vDot < 0f) {
            float bounce = FLIPPER_BOUNCE * vDot;
            ballVelocityX = relVx - nx * bounce + flipperVelocityX;
            ballVelocityY = relVy - bounce * ny + flipperVelocityY;
        }
    }

    /**
     * Rebuilds the flipper state from all pointers still down on each event rather than tracking
     * pointer ids, so after any event the press state matches the fingers present.
     */
    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running) return;
        int action = event.getActionMasked();
        // On ACTION_UP and ACTION_POINTER_UP the lifting pointer is still in the event, so its
        // index is kept in order to skip it. -1 matches no index, and -2 marks a cancel that
        // releases everything.
        int up = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP ? event.getActionIndex() : -1;
        if (action == MotionEvent.ACTION_CANCEL) up = -2;
        boolean newLeft = false;
        boolean newRight = false;
        int finger = 0;
        if (up != -2) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i == up) continue;
                finger++;
                float x = event.getX(i);
                // The left half of the view drives the left flipper and the right half the right
                // one; several fingers on one side count once.
                if (x < getWidth() / 2f) newLeft = true;
                else newRight = true;
            }
        }
        // Only a new press clicks and rotates the lane switch lights; rotateTargets ignores it
        // while the ball is docked.
        if (newLeft && !leftPressed) {
            playSound(SoundEffect.METAL_CLICK, 0.5f);
            rotateTargets(-1);
        }
        if (newRight && !rightPressed) {
            playSound(SoundEffect.METAL_CLICK, 0.5f);
            rotateTargets(1);
        }
        leftPressed = newLeft;
        rightPressed = newRight;
        // A launch needs the docked ball settled on the plunger: within 0.022 above its rest
        // height and nearly still vertically.
        boolean launchReady = ballDocked && ballY > 1.476f && Math.abs(ballVelocityY) < 0.2f;
        // Only the first finger down starts a charge, and the same touch also counts as a flipper
        // press above.
        if (action == MotionEvent.ACTION_DOWN && launchReady) {
            launchCharging = true;
            launchCharge = 0f;
        }
        // The charge fires when the last finger lifts, with an upward speed of 1.9 at no charge up
        // to 3.2 at full charge. A cancel ends the charge without firing, and so does a release
        // after the ball has stopped being ready.
        if (launchCharging && finger == 0) {
            launchCharging = false;
            if (up != -2 && launchReady) {
                ballVelocityY = -(1.3f * launchCharge + 1.9f);
                playSound(SoundEffect.WHOOSH, 0.5f + launchCharge * 0.4f);
            }
            launchCharge = 0f;
        }
    }

    /**
     * Shifts the lit pattern one slot with wrap-around: -1 moves it toward index 0, and +1 moves
     * it the other way. Example: with only slot 0 lit, -1 lights slot 2 and +1 lights slot 1.
     */
    public final void rotateTargets(int direction) {
        if (ballDocked) return;
        boolean a = leftTargetsHit[0];
        boolean b = leftTargetsHit[1];
        boolean c = leftTargetsHit[2];
        if (direction < 0) {
            leftTargetsHit[0] = b;
            leftTargetsHit[1] = c;
            leftTargetsHit[2] = a;
        } else {
            leftTargetsHit[0] = c;
            leftTargetsHit[1] = a;
            leftTargetsHit[2] = b;
        }
    }

    /**
     * Puts the ball on the plunger floor at (0.91, 1.498), ends any drain pause, and clears the
     * multiplier and all six target lights. Score and lives are left to the callers.
     */
    public final void resetBall() {
        ballX = 0.91f;
        ballY = 1.498f;
        ballVelocityX = 0f;
        ballVelocityY = 0f;
        ballDocked = true;
        stuckTimer = 0f;
        launchCharging = false;
        launchCharge = 0f;
        multiplier = 1;
        gameOverTimer = 0f;
        for (int i = 0; i < 3; i++) leftTargetsHit[i] = rightTargetsHit[i] = false;
    }

    /**
     * Every award is scaled by the multiplier in effect at the moment of the award, and the
     * running total is passed to commitScore each time.
     */
    public final void addScore(int value) {
        score += value * multiplier;
        commitScore(score);
    }

    /**
     * Converts table units to pixels; scaleY uses the same baseScale, so distances convert alike
     * on both axes.
     */
    public final float scaleX(float value) {
        return offsetX + value * baseScale;
    }

    public final float scaleY(float value) {
        return offsetY + value * baseScale;
    }

    @Override
    public final boolean isFinished() {
        return lives <= 0;
    }

    /**
     * Continues the same game with one ball, keeping the score.
     */
    @Override
    public final void onRevive() {
        lives = 1;
        resetBall();
    }

    /**
     * Starts a new game with score 0 and three balls; resetBall places the first ball in the
     * plunger lane.
     */
    @Override
    public final void resetBoard() {
        score = 0;
        lives = 3;
        animTime = 0f;
        messageTimer = 0f;
        resetBall();
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], R.string.g_flipperball_hint);
    }
}
