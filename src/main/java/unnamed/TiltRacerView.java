/*
 * Runs a four-lane endless driving game on a fixed 1/120 s step. update() advances scrolling,
 * steering, traffic, coins, crashes and score, and drawScene() paints that state, changing nothing
 * beyond first-time layout and gradient caching. Steering comes from touchDir, set by handleTouch,
 * or in tilt mode from tiltInput, fed by onSensorChanged; a finger on the screen always wins over
 * tilt. Obstacles and coins live in parallel fixed-size arrays with a live count, and entries are
 * removed by swapping in the last one, so nothing is allocated per step. computeLayout() must run
 * before lane positions mean anything, and update and drawScene call it while laneWidth is still
 * zero. The accelerometer listener is added and released through updateSensorListener as the view
 * resumes, pauses, resets or detaches.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.Surface;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

/**
 * Endless top-down racer: tilt the phone or touch either half of the screen to
 * steer between four lanes, dodging traffic and collecting coins.
 */
public final class TiltRacerView extends StageGameView implements SensorEventListener {
    /**
     * Holds the base class's scratch paint, so colour and shader set here persist into later
     * draws; each gradient fill below resets the shader to null afterwards.
     */
    public final Paint paint = this.fillPaint;
    /**
     * Shared scratch rectangle, overwritten before each rounded rect, oval or lane dash is drawn.
     */
    public final RectF rectF = this.tmpRect;

    /**
     * Body colours for traffic, one picked at random per spawn.
     */
    public static final int[] CAR_COLORS = {
            0xFF4FC3F7, 0xFF66D17A, 0xFFFFC145, 0xFFB57BFF, 0xFFFFFFFF, 0xFF8D9BB0
    };

    /**
     * May be null when the service is unavailable; each method that uses it checks for that first.
     */
    public final SensorManager sensorManager;
    /**
     * Supplies the stroke paint for the truck's cargo ribs in drawCar.
     */
    public final DensityScale densityScale = new DensityScale(Resources.getSystem().getDisplayMetrics().density);

    // Fixed simulation step (1/120 s).
    private static final float FRAME_DT = 0.008333334f;
    /**
     * Track width as a fraction of view width; the upper bound used in computeLayout.
     */
    private static final float AX = 0.84f;
    /**
     * Lower bound for the track width, passed through dp() before use; the width-based caps in
     * computeLayout still win over it.
     */
    private static final float LANE_MIN_DP = 240;
    /**
     * Car width as a fraction of lane width.
     */
    private static final float CAR_W_K = 0.58f;
    /**
     * Car length as a multiple of car width.
     */
    private static final float CAR_L_K = 1.85f;
    /**
     * Capacity of the obstacle arrays; an obstacle spawn is skipped while they are full.
     */
    private static final int MAX_OBS = 14;
    /**
     * Capacity of the coin arrays; a coin group is cut short when they fill.
     */
    private static final int MAX_COINS = 20;
    /**
     * Applied once per step and not scaled by FRAME_DT, so steering response is tied to the fixed
     * step rate.
     */
    private static final float SWERVE_ACCEL = 0.075f; // response rate while steering, per frame

    public final Random random = new Random();
    public float trackLeft;
    public float trackWidth;
    public float laneWidth;
    public float carWidth;
    public float carHeight;
    /**
     * Horizontal centre of the player car in pixels; its vertical position is fixed at 0.78 of the
     * view height.
     */
    public float playerX;
    /**
     * Sideways speed in px/s, eased toward the steering target each step and damped at the track
     * edges.
     */
    public float playerVelocity;
    /**
     * Sideways accelerometer reading after axis choice and smoothing; written by onSensorChanged
     * and read by update.
     */
    public float tiltInput;
    public float scrollSpeed; // px/s
    public float scrollOffset; // stripe scroll
    public float distance; // metres
    public int coins;
    public int score;
    /**
     * Remaining scroll in pixels, not seconds, before the next obstacle spawn, so spawns come
     * closer together in time as speed rises.
     */
    public float nextObstacleTimer;
    /**
     * The same pixel-based countdown for the next coin group.
     */
    public float nextCoinTimer;
    /**
     * Simulated seconds, used only to animate the coin spin.
     */
    public float time;

    /**
     * -1 steers left, +1 right, 0 when no finger is down; any non-zero value overrides tilt.
     */
    public int touchDir;
    /**
     * Holds what registerListener returned, so the listener is added at most once and released
     * only when it was added.
     */
    public boolean sensorRegistered;
    /**
     * Last resume state, kept so resetBoard can re-register the sensor to match it.
     */
    public boolean active;

    // Cached gradients (recreated only when height or theme flips).
    public LinearGradient roadGradient;
    public LinearGradient shoulderGradient;
    /**
     * Height and theme the cached gradients were built for.
     */
    public int cachedHeight;
    public boolean cachedDark;

    /**
     * Number of live obstacles; only indices below this count in each obstacle array are valid.
     */
    public int obstacleCount;
    /**
     * Per-lane scratch flags, rebuilt at each obstacle spawn attempt.
     */
    public final boolean[] occupied = new boolean[4];
    public final int[] obstacleLane = new int[MAX_OBS];
    public final float[] obstacleY = new float[MAX_OBS];
    public final float[] obstacleSpeed = new float[MAX_OBS]; // fraction of scrollSpeed
    public final int[] obstacleColor = new int[MAX_OBS];
    /**
     * Trucks are 1.55 car lengths long and drawn with a cargo box.
     */
    public final boolean[] obstacleBig = new boolean[MAX_OBS];

    /**
     * Number of live coins held in coinLane and coinY.
     */
    public int coinCount;
    public final int[] coinLane = new int[MAX_COINS];
    public final float[] coinY = new float[MAX_COINS];

    /**
     * Passes a game key string to the base view and looks up the sensor service; layout waits
     * until the view has a size.
     */
    public TiltRacerView(GameActivity ctx) {
        super(ctx, "arcade3_tiltracer");
        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
    }

    // ---- Lifecycle -----------------------------------------------------

    @Override
    public final void resetBoard() {
        // Releasing first and then registering for the current state makes a changed input mode
        // take effect: a listener left from tilt mode is dropped, and one is added back only if
        // tilt mode still applies.
        updateSensorListener(false);
        updateSensorListener(active);
        computeLayout();
        // The player starts centred, and obstacles, coins and counters all restart from zero.
        playerX = getWidth() / 2f;
        playerVelocity = 0;
        obstacleCount = 0;
        coinCount = 0;
        scrollOffset = 0;
        distance = 0;
        coins = 0;
        score = 0;
        time = 0;
        // The starting speed is 0.55 view heights per second, e.g. 1100 px/s on a 2000 px tall
        // view.
        scrollSpeed = getHeight() * 0.55f; // px/s
        // The first obstacle comes after 0.4 view heights of scrolling and the first coins after
        // 0.8.
        nextObstacleTimer = getHeight() * 0.4f;
        nextCoinTimer = getHeight() * 0.8f;
        touchDir = 0;
        // Drops any finger from the previous run so touch steering starts neutral.
        pointerId = MotionEvent.INVALID_POINTER_ID;
    }

    /**
     * Clears only traffic and steering; distance, coins, score and coins still on the road carry
     * over, and the next obstacle waits half a view height of scrolling.
     */
    @Override
    public final void onRevive() {
        obstacleCount = 0;
        playerVelocity = 0;
        nextObstacleTimer = getHeight() * 0.5f;
        touchDir = 0;
        pointerId = MotionEvent.INVALID_POINTER_ID;
    }

    /**
     * Passes the state on, remembers it, then adds or releases the accelerometer to match.
     */
    @Override
    public final void setResumed(boolean active) {
        super.setResumed(active);
        this.active = active;
        updateSensorListener(active);
    }

    /**
     * Advances one fixed step: speed and distance, steering, obstacle motion and crash check, coin
     * motion and pickup, spawning, then score. A crash returns at once, so that step spawns
     * nothing and commits no score.
     */
    @Override
    public final void update() {
        final float height = getHeight();
        // Nothing runs before the view is measured; the lazy computeLayout covers the first step
        // after a size is known.
        if (height <= 0) return;
        if (laneWidth <= 0) computeLayout();

        time += FRAME_DT;
        // Speed grows linearly with distance and stops growing at 4400 m, where progress hits the
        // 1.1 cap: 0.55 plus 1.1 gives 1.65 view heights per second, three times the starting
        // speed.
        float progress = distance / 4000f;
        scrollSpeed = (0.55f + Math.min(1.1f, progress)) * height;
        scrollOffset += scrollSpeed * FRAME_DT;
        // Each dp(8) of scrolled pixels counts as one metre.
        distance += (scrollSpeed * FRAME_DT) / dp(8);

        // Steering. Touch overrides tilt.
        float target;
        if (touchDir != 0) {
            target = (float) touchDir;
        } else if (sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && inputMode() == 0 /* tilt */) {
            // Tilt input, dead zone around centre.
            float x = -tiltInput;
            // Readings within 0.35 of zero are ignored and larger ones are shifted toward zero by
            // 0.35, so steering starts from nothing at the dead-zone edge: tiltInput -1.0 gives x
            // 1.0 and then 0.65.
            if (Math.abs(x) < 0.35f) x = 0;
            else x = x - Math.signum(x) * 0.35f;
            target = Easing.clampProduct(x, 3.5f, 1f, -1f);
        } else {
            target = 0;
        }
        // A target of 1, the same scale as touchDir, asks for 5.5 lane widths per second, e.g.
        // 1247.4 px/s with 226.8 px lanes; velocity closes 7.5% of the remaining gap each step, so
        // it eases in rather than jumping.
        float desiredVelocity = target * laneWidth * 5.5f;
        playerVelocity += (desiredVelocity - playerVelocity) * Math.min(1f, SWERVE_ACCEL);
        playerX += playerVelocity * FRAME_DT;
        // Keeps the car centre 0.6 car widths inside each track edge, so the body stays on the
        // road with a 0.1 car width margin; touching an edge clamps the position and cuts the
        // sideways speed to 30% so the car stops pushing outward.
        float minX = trackLeft + carWidth * 0.6f;
        float maxX = trackLeft + trackWidth - carWidth * 0.6f;
        if (playerX < minX || playerX > maxX) {
            playerX = Math.max(minX, Math.min(maxX, playerX));
            playerVelocity *= 0.3f;
        }

        // The player's fixed screen y, the same 0.78 of height used to draw the car and place the
        // crash burst.
        float playerCarY = getHeight() * 0.78f;
        // A crash needs vertical centres closer than 0.43 of the two lengths combined, a bit under
        // the 0.5 at which the bodies would just touch, so small overlaps are forgiven.
        float collideYScale = 0.43f;

        // Obstacles (swapped-array pattern - no allocation in the hot loop).
        for (int i = obstacleCount - 1; i >= 0; i--) {
            // Obstacles drive forward at obstacleSpeed of the road speed, so they drift down at
            // the rest: with 0.3 a car moves down at 70% of road speed.
            obstacleY[i] += (1f - obstacleSpeed[i]) * scrollSpeed * FRAME_DT;
            float length = carHeight * (obstacleBig[i] ? 1.55f : 1f);
            // Removed once its centre is a full length below the bottom edge, at least half a
            // length past it.
            if (obstacleY[i] - length > height) {
                // Looping from the end means the entry moved into slot i was already advanced this
                // step, so no obstacle is processed twice or skipped.
                obstacleCount--;
                // Swap in the last element.
                obstacleLane[i] = obstacleLane[obstacleCount];
                obstacleY[i] = obstacleY[obstacleCount];
                obstacleSpeed[i] = obstacleSpeed[obstacleCount];
                obstacleColor[i] = obstacleColor[obstacleCount];
                obstacleBig[i] = obstacleBig[obstacleCount];
                continue;
            }
            float ox = laneX(obstacleLane[i]);
            // Sideways, 0.86 car widths between centres is likewise a little under the full car
            // width at which bodies touch.
            if (Math.abs(ox - playerX) < carWidth * 0.86f
                    && Math.abs(obstacleY[i] - playerCarY) < (length + carHeight) * collideYScale) {
                // On a crash: sound, screen shake, an orange burst at the player and the loss
                // screen with score, metres and coins; the step ends here.
                playSound(SoundEffect.BOOM);
                shake.amplitude = dp(8);
                shake.duration = 0.4f;
                effects.burst(playerX, getHeight() * 0.78f, 230, 0xFFFF9F0A, 26);
                showLoss(getFormattedString(new Object[0], R.string.g_tiltracer_crash), score,
                        getFormattedString(new Object[]{(int) distance, coins},
                                R.string.g_tiltracer_detail));
                return;
            }
        }

        // Coins.
        for (int i = coinCount - 1; i >= 0; i--) {
            // Coins have no speed of their own and move with the road.
            coinY[i] += scrollSpeed * FRAME_DT;
            // Dropped once they are dp(20) past the bottom edge.
            if (coinY[i] > height + dp(20)) {
                coinCount--;
                // Swap in the last element.
                coinLane[i] = coinLane[coinCount];
                coinY[i] = coinY[coinCount];
                continue;
            }
            // Pickup needs centres within 0.8 car widths sideways and 0.6 car lengths vertically.
            if (Math.abs(laneX(coinLane[i]) - playerX) < carWidth * 0.8f
                    && Math.abs(coinY[i] - playerCarY) < carHeight * 0.6f) {
                // Each coin adds 10 points through the score formula below, matching the floating
                // +10 text.
                coins++;
                playSound(SoundEffect.COIN, 0.6f);
                effects.burst(laneX(coinLane[i]), coinY[i], 100, 0xFFFFD24A, 6);
                effects.showText(laneX(coinLane[i]), coinY[i] - dp(16), "+10", 0xFFFFE27A);
                // A collected coin is removed with the same swap; without a continue the loop
                // moves on to i-1, which the swap did not touch.
                coinCount--;
                // Swap in the last element.
                coinLane[i] = coinLane[coinCount];
                coinY[i] = coinY[coinCount];
            }
        }

        // Spawn obstacles.
        nextObstacleTimer -= scrollSpeed * FRAME_DT;
        // The countdown is reset after every attempt, even when the arrays are full or no lane is
        // free, so a blocked spawn waits for the next gap instead of retrying each step.
        if (nextObstacleTimer <= 0) {
            if (obstacleCount < MAX_OBS) {
                // Spawn only while fewer than three lanes near the top are taken,
                // so one lane always stays open.
                Arrays.fill(occupied, false);
                int usedLaneCount = 0;
                for (int i = 0; i < obstacleCount; i++) {
                    // Only obstacles in the top 3.5 car lengths of the screen count as blocking a
                    // lane at the spawn point.
                    if (obstacleY[i] >= carHeight * 3.5f) continue; // left behind
                    int lane = obstacleLane[i];
                    if (!occupied[lane]) {
                        occupied[lane] = true;
                        usedLaneCount++;
                    }
                }
                // With at most two lanes marked at least two stay free, so the stepping loop below
                // always finds one and ends; after the spawn at most three lanes are taken.
                if (usedLaneCount < 3) {
                    // Spawn in a free lane.
                    int lane = random.nextInt(4);
                    while (occupied[lane]) lane = (lane + 1) % 4;
                    obstacleLane[obstacleCount] = lane;
                    // About one spawn in five is a truck, placed higher above the top edge to
                    // allow for its extra length.
                    obstacleBig[obstacleCount] = random.nextInt(5) == 0;
                    obstacleY[obstacleCount] = -carHeight * (obstacleBig[obstacleCount] ? 1.6f : 1.1f);
                    obstacleSpeed[obstacleCount] = Easing.randomSpan(random, 0.3f, 0.25f);
                    obstacleColor[obstacleCount] = CAR_COLORS[random.nextInt(CAR_COLORS.length)];
                    obstacleCount++;
                }
            }
            // The gap base shrinks from 3.4 car lengths at 0 m to its 1.5 floor at 4750 m, where
            // 3.4 minus 4750/2500 reaches 1.5.
            nextObstacleTimer = Easing.randomScaled(random, 0.6f, 0.7f, Math.max(1.5f, 3.4f - distance / 2500f) * carHeight);
        }

        // Spawn coins in a quiet lane.
        nextCoinTimer -= scrollSpeed * FRAME_DT;
        if (nextCoinTimer <= 0) {
            // From a random lane, up to four tries step to the next lane until none of its
            // obstacles lies within 4 car lengths of the top; if every lane is blocked, the four
            // steps bring it back to the first pick.
            int lane = random.nextInt(4);
            // Try to avoid obstacle lanes near spawn.
            for (int t = 0; t < 4; t++) {
                boolean clear = true;
                for (int i = 0; i < obstacleCount; i++)
                    if (obstacleLane[i] == lane && obstacleY[i] < carHeight * 4) {
                        clear = false;
                        break;
                    }
                if (clear) break;
                lane = (lane + 1) % 4;
            }
            // Groups hold 3 to 5 coins in a single lane.
            int c = random.nextInt(3) + 3;
            for (int i = 0; i < c; i++) {
                if (coinCount >= MAX_COINS) break;
                coinLane[coinCount] = lane;
                coinY[coinCount] = Easing.mulSub(i, carHeight, 0.7f, -dp(20));
                coinCount++;
            }
            // The next coin gap is scaled from one view height of scrolling.
            nextCoinTimer = Easing.randomScaled(random, 0.8f, 0.9f, height);
        }

        // One point per 5 m plus 10 per coin: 123 m and 4 coins give 24 + 40 = 64; commitScore
        // runs only when the value changes.
        int newScore = (int) (distance / 5f) + coins * 10;
        if (newScore != score) {
            score = newScore;
            commitScore(score);
        }
    }

    // ---- Rendering -----------------------------------------------------

    @Override
    public final void drawScene(Canvas canvas) {
        // Paints back to front: verge background, verge decorations, road, kerbs, lane dashes,
        // coins, traffic, player, then HUD.
        int width = getWidth();
        int height = getHeight();

        if (width <= 0 || height <= 0) return;
        // If a frame is drawn before any update, layout is computed here and the player centred so
        // nothing uses zero sizes.
        if (laneWidth <= 0) {
            computeLayout();
            playerX = width / 2f;
        }

        boolean dark = isNightMode();

        // Cache the gradients - only recreate when the size or theme actually changes.
        boolean needsGradient = roadGradient == null || cachedHeight != height || cachedDark != dark;
        // The gradients are vertical and depend only on height and theme, so a width change alone
        // does not rebuild them.
        if (needsGradient) {
            roadGradient = new LinearGradient(0, 0, 0, height,
                    dark ? 0xFF1F4A2C : 0xFF6CC062,
                    dark ? 0xFF16361F : 0xFF4FA048,
                    Shader.TileMode.CLAMP);
            shoulderGradient = new LinearGradient(0, 0, 0, height,
                    dark ? 0xFF2C2F3A : 0xFF4A4E5A,
                    dark ? 0xFF22252E : 0xFF3C404B,
                    Shader.TileMode.CLAMP);
            cachedHeight = height;
            cachedDark = dark;
        }

        // Verges - fill in one shaded rect, then paint procedural variety on top.
        paint.setColor(0xFF000000);
        // Fills the whole view with roadGradient; the track is painted over its middle later, so
        // this shows only on the verges.
        paint.setShader(roadGradient);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);

        // Roadside variety - sparse procedural bushes and flowers scrolling past
        // in each verge. Pseudo-random but stateless: derived from the scroll
        // offset + index so nothing is stored, and each object keeps its spot
        // as the road rolls past.
        float obstSpacing = dp(90);
        // With spacing S at scrollOffset 2.5S, scroll is 0.5S and startIndex 2, so object 2 sits
        // at y 0.5S; at 3.5S startIndex is 3 and i=1 puts object 2 at y 1.5S, one spacing lower,
        // so objects glide down without jumping.
        float scroll = scrollOffset % obstSpacing;
        int startIndex = (int) (scrollOffset / obstSpacing);
        // Rows from -1 to one past the screen height cover the partly visible rows at both edges.
        for (int i = -1; i <= height / obstSpacing + 1; i++) {
            int wi = startIndex - i;
            float baseY = scroll + i * obstSpacing;
            for (int side = 0; side < 2; side++) {
                // The left verge runs from 0 to dp(10) short of the track and the right one from
                // dp(10) past it to the view edge; verges narrower than dp(14) get no decoration.
                float vergeLeft = side == 0 ? 0 : trackLeft + trackWidth + dp(10);
                float vergeRight = side == 0 ? trackLeft - dp(10) : width;
                float vergeWidth = vergeRight - vergeLeft;
                if (vergeWidth < dp(14)) continue;
                float ox = vergeLeft + (0.2f + 0.6f * Easing.noise(wi * 7 + side * 3)) * vergeWidth;
                float oy = baseY;
                if (Easing.noise(wi * 13 + side) > 0.45f) {
                    // Bush - shaded round clump with a shadow and a highlight.
                    float r = Math.min(dp(22), vergeWidth * 0.42f);
                    // A translucent black circle offset down and right serves as the shadow.
                    paint.setColor(0x33000000);
                    canvas.drawCircle(ox + r * 0.25f, oy + r * 0.3f, r, paint);
                    drawHelper.drawBall(ox, oy, r,
                            dark ? 0xFF2F7A3E : 0xFF3E9A48, canvas, false);
                    paint.setColor(dark ? 0x334FD06A : 0x447FE07A);
                    canvas.drawCircle(ox - r * 0.3f, oy - r * 0.3f, r * 0.45f, paint);
                } else {
                    // Flowers - two small coloured dots.
                    paint.setColor(dark ? 0xFFE0A0C8 : 0xFFFFE27A);
                    canvas.drawCircle(ox, oy, dp(3), paint);
                    paint.setColor(dark ? 0xFF9AD0FF : 0xFFFF8AB0);
                    canvas.drawCircle(ox + dp(9), oy + dp(7), dp(2.6f), paint);
                }
            }
        }

        // Road surface.
        paint.setShader(shoulderGradient);
        paint.setColor(0xFF000000);
        // Drawn over the verge decorations, covering trackLeft to trackLeft + trackWidth.
        canvas.drawRect(trackLeft, 0, trackLeft + trackWidth, height, paint);
        paint.setShader(null);

        // Dashed edge lines.
        float dashLength = dp(26);
        // Red and white kerb blocks alternate with a period of two dash lengths; starting one
        // period above the top and shifting by scrollOffset modulo the period keeps the pattern
        // moving down without gaps.
        float dashOffset = scrollOffset % (dashLength * 2);
        for (float y = -dashLength * 2 + dashOffset; y < height; y += dashLength * 2) {
            paint.setColor(0xFFE53935);
            canvas.drawRect(trackLeft - dp(7), y, trackLeft, y + dashLength, paint);
            canvas.drawRect(trackLeft + trackWidth, y, trackLeft + trackWidth + dp(7), y + dashLength, paint);
            paint.setColor(0xFFF4F4F4);
            canvas.drawRect(trackLeft - dp(7), y + dashLength, trackLeft, y + dashLength * 2, paint);
            canvas.drawRect(trackLeft + trackWidth, y + dashLength, trackLeft + trackWidth + dp(7), y + dashLength * 2, paint);
        }

        float laneDashLength = dp(30);
        // Each lane dash plus its gap spans laneDashLength + dp(26); only the three inner
        // boundaries between four lanes get dashes.
        float laneDashOffset = laneDashLength + dp(26);
        float laneScroll = scrollOffset % laneDashOffset;
        paint.setColor(dark ? 0xCCDDE3EE : 0xE6FFFFFF);
        for (int boundary = 1; boundary < 4; boundary++) {
            float boundaryX = trackLeft + laneWidth * boundary;
            for (float y = -laneDashOffset + laneScroll; y < height; y += laneDashOffset) {
                rectF.set(boundaryX - dp(2), y, boundaryX + dp(2), y + laneDashLength);
                canvas.drawRoundRect(rectF, dp(2), dp(2), paint);
            }
        }

        // Coins.
        for (int i = 0; i < coinCount; i++) {
            float cx = laneX(coinLane[i]);
            // Spin scales the coin width between 0.25 and 1 of its radius via |cos|, faking
            // rotation about a vertical axis; adding i puts neighbouring coins out of phase.
            float spin = Math.abs((float) Math.cos(time * 5 + i));
            float r = dp(10);
            // Soft gold halo behind the coin.
            float haloRadius = r * 2.2f;
            drawHelper.drawGlow(cx, coinY[i], haloRadius, 1f, 0x55FFD24A, canvas);
            paint.setColor(0xFFB8860B);
            rectF.set(cx - r * (0.25f + 0.75f * spin), coinY[i] - r, cx + r * (0.25f + 0.75f * spin), coinY[i] + r);
            canvas.drawOval(rectF, paint);
            // Vertical inset is dp(1.6), sideways at most 15% of the current width, so an edge-on
            // coin still shows 70% of its width in gold.
            rectF.inset(Math.min(rectF.width() * 0.15f, dp(1.6f)), dp(1.6f));
            paint.setColor(0xFFFFD24A);
            canvas.drawOval(rectF, paint);
            paint.setColor(0x88FFFFFF);
            canvas.drawCircle(cx - r * 0.3f * spin, coinY[i] - r * 0.35f, r * 0.22f, paint);
        }

        // Obstacle cars.
        for (int i = 0; i < obstacleCount; i++) {
            float ox = laneX(obstacleLane[i]);
            // Trucks are drawn 1.55 car lengths long, matching the collision length in update.
            drawCar(canvas, ox, obstacleY[i], carWidth, carHeight * (obstacleBig[i] ? 1.55f : 1f), obstacleColor[i], obstacleBig[i], 0);
        }

        // Player car (rotated by its swerve velocity).
        float tilt = playerVelocity / (laneWidth * 5.5f);
        // Lean is sideways speed over the 5.5 lane widths per second top speed, times 12 degrees
        // and clamped to ±12; half speed leans 6 degrees.
        float angle = Math.max(-12f, Math.min(12f, tilt * 12f));
        drawCar(canvas, playerX, getHeight() * 0.78f, carWidth, carHeight, 0xFFE53935, false, angle);

        // HUD.
        drawHelper.drawGlow(width / 2f, dp(40), dp(44), 1f, 0x55FFD070, canvas);
        drawHelper.drawText(canvas,
                String.valueOf(score), width / 2f, dp(40), dp(36), 0xFFFFF4DC);

        drawHelper.drawText(canvas,
                getFormattedString(new Object[]{(int) distance}, R.string.g_tiltracer_metres),
                dp(48), dp(40), dp(14), 0xFFFFFFFF);

        // Coin counter with a little gold dot.
        float coinText = width - dp(52);
        // Coin icon: a darker disc with a smaller gold disc on top, dp(16) left of the count text.
        paint.setColor(0xFFB8860B);
        canvas.drawCircle(coinText - dp(16), dp(40), dp(8), paint);
        paint.setColor(0xFFFFD24A);
        canvas.drawCircle(coinText - dp(16), dp(40), dp(6.5f), paint);
        drawHelper.drawText(canvas,
                String.valueOf(coins), coinText + dp(6), dp(40), dp(16), 0xFFFFFFFF);
    }

    /**
     * Draws a car or truck centred on x,y, w wide and h long with its front at the top, rotated by
     * rotation degrees about its centre; save and restore keep the rotation from reaching later
     * draws. It overwrites the shared paint and rectF, so neither keeps its value after the call.
     */
    public final void drawCar(Canvas canvas, float x, float y, float w, float h, int body, boolean truck, float rotation) {
        canvas.save();
        canvas.rotate(rotation, x, y);
        float left = x - w / 2f;
        float top = y - h / 2f;

        // Wheels.
        paint.setShader(null);
        paint.setColor(0xFF1A1C22);
        // Wheels are 0.14 car widths wide and stick out half a wheel width past each side; their
        // length is the smaller of 0.18 car lengths and 0.42 car widths, which keeps the long
        // truck's wheels from stretching.
        float ww = w * 0.14f;
        float wh = Math.min(h * 0.18f, w * 0.42f);
        for (int i = 0; i < 2; i++) {
            // Front pair at 20% and rear pair at 80% of the length.
            float wy = i == 0 ? top + h * 0.2f : top + h * 0.8f;
            rectF.set(left - ww * 0.5f, wy - wh / 2f, left + ww, wy + wh / 2f);
            canvas.drawRoundRect(rectF, ww * 0.4f, ww * 0.4f, paint);
            rectF.set(left + w - ww, wy - wh / 2f, left + w + ww * 0.5f, wy + wh / 2f);
            canvas.drawRoundRect(rectF, ww * 0.4f, ww * 0.4f, paint);
        }

        if (truck) {
            // Truck: cab in front, ribbed cargo box behind.
            rectF.set(left, top, left + w, top + h * 0.3f);
            drawHelper.fillRoundRect(w * 0.28f, body, canvas, rectF, true);
            paint.setColor(0xCC1E2A3A);
            rectF.set(left + ww, top + h * 0.08f, left + w * 0.86f, top + h * 0.17f);
            canvas.drawRoundRect(rectF, w * 0.1f, w * 0.1f, paint);
            rectF.set(left - w * 0.04f, top + h * 0.32f, left + w * 1.04f, top + h);
            drawHelper.fillRoundRect(w * 0.12f, 0xFFD8DEE8, canvas, rectF, true);
            // Three ribs split the cargo box, at least 1 px wide whatever dp(1f) returns.
            Paint strokePaint = densityScale.strokePaint;
            strokePaint.setShader(null);
            strokePaint.setStrokeWidth(Math.max(1f, dp(1f)));
            strokePaint.setColor(0x33000000);
            for (int i = 1; i < 4; i++) {
                float cy = Easing.partOffset(h * 0.68f, i, 4f, top + h * 0.32f);
                canvas.drawLine(left + w * 0.1f, cy, left + w * 0.9f, cy, strokePaint);
            }
        } else {
            // The car body covers the whole rectangle with a corner radius of 0.34 of the width.
            rectF.set(left, top, left + w, top + h);
            drawHelper.fillRoundRect(w * 0.34f, body, canvas, rectF, true);
            // Windscreen, rear window and a windscreen highlight.
            paint.setColor(0xCC1E2A3A);
            rectF.set(left + ww, top + h * 0.24f, left + w * 0.86f, top + h * 0.4f);
            canvas.drawRoundRect(rectF, ww, ww, paint);
            rectF.set(left + w * 0.18f, top + h * 0.7f, left + w * 0.82f, top + h * 0.8f);
            canvas.drawRoundRect(rectF, w * 0.12f, w * 0.12f, paint);
            rectF.set(Easing.setColorMulAdd(paint, 0x40FFFFFF, w, 0.2f, left),
                    top + h * 0.26f, left + w * 0.5f, top + h * 0.31f);
            canvas.drawRoundRect(rectF, w * 0.05f, w * 0.05f, paint);
            // Roof, a lighter shade of the body colour.
            paint.setColor(ColorUtils.blend(
                    body, 0.15f, 0xFFFFFFFF));
            float windowInset = w * 0.16f;
            rectF.set(left + windowInset, top + h * 0.42f, left + w * 0.84f, top + h * 0.68f);
            canvas.drawRoundRect(rectF, windowInset, windowInset, paint);
            // Matches the player colour passed from drawScene; CAR_COLORS lacks this value, so
            // traffic never gets the stripe.
            if (body == 0xFFE53935) {
                // Racing stripe down the centre of the player car.
                paint.setColor(0xE6FFFFFF);
                float stripeW = w * 0.07f;
                // Two stripe segments, on the bonnet and along the roof, leaving the windscreen
                // between 24% and 42% of the length bare.
                canvas.drawRect(x - stripeW, top + h * 0.02f, x + stripeW, top + h * 0.24f, paint);
                canvas.drawRect(x - stripeW, top + h * 0.42f, x + stripeW, top + h * 0.68f, paint);
            }
        }

        // Headlights (top) and taillights (bottom).
        float headlightX = Easing.setColorMulAdd(paint, 0xFFFFF4B0, w, 0.22f, left);
        // Headlights sit at the top edge and taillights along the bottom edge; the right-hand ones
        // are at 78% and 70–90% of the width.
        canvas.drawCircle(headlightX, top + h * 0.04f + dp(2), w * 0.08f, paint);
        canvas.drawCircle(left + w * 0.78f, top + h * 0.04f + dp(2), w * 0.08f, paint);
        float taillightX = Easing.setColorMulAdd(paint, 0xFFFF4A4A, w, 0.1f, left);
        rectF.set(taillightX, top + h - dp(4), left + w * 0.3f, top + h - dp(1.5f));
        canvas.drawRoundRect(rectF, dp(1), dp(1), paint);
        rectF.set(left + w * 0.7f, top + h - dp(4), left + w * 0.9f, top + h - dp(1.5f));
        canvas.drawRoundRect(rectF, dp(1), dp(1), paint);

        canvas.restore();
    }

    /**
     * Position for lane index 0 to 3 from laneWidth and trackLeft; cars and coins are drawn
     * centred on it and collisions compare it with playerX, so it acts as the lane centre.
     */
    public final float laneX(int lane) {
        return Easing.offsetPosition(lane, 0.5f, laneWidth, trackLeft);
    }

    public final void computeLayout() {
        int width = getWidth();
        int height = getHeight();
        // E.g. a 1080×2000 view: 0.84 of the width is 907.2, below the larger of dp(240) and 1000,
        // so the track is 907.2 px if width minus dp(24) is not smaller, giving trackLeft 86.4,
        // lanes 226.8, and a car 131.5 wide and 243.4 long.
        trackWidth = Math.min(width * AX, Math.max(dp(LANE_MIN_DP), height * 0.5f));
        trackWidth = Math.min(trackWidth, width - dp(24));
        trackLeft = (width - trackWidth) / 2f;
        laneWidth = trackWidth / 4f;
        carWidth = laneWidth * CAR_W_K;
        carHeight = carWidth * CAR_L_K;
    }

    /**
     * Adds the listener only while active, a sensor exists and the mode is tilt, and releases it
     * only when inactive; a call that finds it registered and active changes nothing.
     */
    public final void updateSensorListener(boolean activeLifecycle) {
        if (sensorManager == null) return;
        boolean shouldRegister = activeLifecycle
                && sensorManager != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && inputMode() == 0 /* tilt */;
        if (shouldRegister && !sensorRegistered) {
            Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // registerListener's result becomes the flag, so a failed registration is tried again
            // on the next call.
            if (accel != null) sensorRegistered = sensorManager.registerListener(this, accel, SensorManager.SENSOR_DELAY_GAME);
        } else if (!activeLifecycle && sensorRegistered) {
            sensorManager.unregisterListener(this);
            sensorRegistered = false;
        }
    }

    @Override public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onDetachedFromWindow() {
        // Releases the listener so sensor events stop once the view leaves the window.
        updateSensorListener(false);
        super.onDetachedFromWindow();
    }

    @Override public final void onSensorChanged(SensorEvent e) {
        // Pick the device axis that points sideways for the current display
        // rotation, then smooth it.
        int rotation = getDisplay() != null ? getDisplay().getRotation() : Surface.ROTATION_0;
        float x;
        switch (rotation) {
            // At 90° and 270° the y reading is used, with its sign chosen per direction; 180°
            // negates x and 0° uses x as is.
            case Surface.ROTATION_90: x = -e.values[1]; break;
            case Surface.ROTATION_270: x = e.values[1]; break;
            case Surface.ROTATION_180: x = -e.values[0]; break;
            default: x = e.values[0]; break;
        }
        tiltInput = Easing.subMulAdd(x, tiltInput, 0.35f, tiltInput);
    }

    // ---- Input ---------------------------------------------------------

    @Override public final boolean hasTouchControl() { return true; }

    /**
     * Id of the finger that sets touchDir, or INVALID_POINTER_ID when none is down.
     */
    public int pointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * The left half of the view steers left (-1), the right half right (+1).
     */
    @Override public final void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Each new finger takes over steering, even while another is still down.
                int idx = event.getActionIndex();
                pointerId = event.getPointerId(idx);
                touchDir = event.getX(idx) < getWidth() / 2f ? -1 : 1;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Only the tracked finger's moves count; sliding it across the centre line
                // switches direction.
                int idx = event.findPointerIndex(pointerId);
                if (idx >= 0) {
                    touchDir = event.getX(idx) < getWidth() / 2f ? -1 : 1;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int idx = event.getActionIndex();
                // Lifting a finger other than the tracked one changes nothing.
                if (event.getPointerId(idx) == pointerId) {
                    // Switch to another finger.
                    int newIdx = idx == 0 ? 1 : 0;
                    pointerId = event.getPointerId(newIdx);
                    touchDir = event.getX(newIdx) < getWidth() / 2f ? -1 : 1;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Last finger up or a cancel returns steering to tilt or straight ahead.
                touchDir = 0;
                pointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
    }

    @Override public final String[] getControlNames() {
        // Null when there is no accelerometer; otherwise tilt is listed first, the mode
        // inputMode() 0 selects in update.
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
            return null;
        return new String[] {getFormattedString(new Object[0], R.string.g_tiltracer_tilt),
                getFormattedString(new Object[0], R.string.g_tiltracer_touch)};
    }

    @Override public final String getHint() {
        // Without an accelerometer the hint says there is no sensor; otherwise it describes the
        // current input mode.
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
            return getFormattedString(new Object[0], R.string.g_tiltracer_nosensor);
        int tiltResId = inputMode() == 0 ? R.string.g_tiltracer_hint_tilt : R.string.g_tiltracer_hint_touch;
        return getFormattedString(new Object[0], tiltResId);
    }
}
