/*
 * A hot-air-balloon side-scroller built on StageGameView: update advances a fixed-step simulation,
 * drawScene paints the sky, obstacles, water and balloon, and draw adds a microphone toggle button
 * whenever the game is not running. Lift comes from holding a touch or, when enabled, from the
 * level a MicMonitor worker thread reports. The worker is started lazily inside update and stopped
 * through stopMic on game end, reset, detachment, hiding or disabling. Permission is requested
 * from the button, and the pending result is picked up when focus or visibility returns. Obstacles
 * live in a fixed pool whose inactive slots are parked at x = -1000000.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

public final class PuffFlyerView extends StageGameView {
    /**
     * Fixed pool of eight obstacle slots reused for the whole game; a slot whose x is below
     * -100000 is free, and spawning takes the first free one.
     */
    public final Obstacle2[] obstacles;
    public final Random random;
    public final DensityScale renderer;
    public final Paint strokePaint;
    public final Path path;
    public final RectF buttonBounds;
    public final SharedPreferences prefs;
    public final MicMonitor mic;
    /**
     * Vertical centre of the balloon in pixels; y grows downward, so a positive puffVelocity means
     * falling.
     */
    public float puffY;
    public float puffVelocity;
    /**
     * Horizontal distance still to scroll before the next obstacle spawns, since it is reduced by
     * speed times dt.
     */
    public float spawnTimer;
    public float elapsed;
    /**
     * Smoothed lift input between 0 and 1 that drives the burner flame drawing.
     */
    public float pressAmount;
    public LinearGradient skyGradient;
    /**
     * Cache keys for skyGradient: the shader is rebuilt only when the view height or the night
     * flag differs from these.
     */
    public int gradientHeight;
    public int score;
    public int obstaclesPassed;
    public boolean gameOver;
    public boolean isPressed;
    public boolean micEnabled;
    /**
     * Set while the system permission dialog is open, so the result can be read once focus or
     * visibility comes back.
     */
    public boolean awaitingMicPermission;
    public boolean micDenied;
    public boolean buttonPressed;
    public boolean gradientNight;

    public PuffFlyerView(GameActivity activity) {
        super(activity, null);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        buttonBounds = new RectF();
        obstacles = new Obstacle2[8];
        random = new Random();
        mic = new MicMonitor();
        renderer = new DensityScale(getResources().getDisplayMetrics().density);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        for (int i = 0; i < obstacles.length; i++) obstacles[i] = new Obstacle2();
        prefs = activity.getSharedPreferences("arcade4_puffflyer", Context.MODE_PRIVATE);
        // The saved preference alone is not enough; if the record permission has since been
        // revoked, the mic starts disabled.
        this.micEnabled = prefs.getBoolean("mic", false)
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void drawScene(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        if (width <= 0 || height <= 0) return;
        // Places the balloon before the first resetBoard; during play the top clamp keeps puffY at
        // least 1.4 radii, so this does not fire mid-game.
        if (puffY == 0F) puffY = height * 0.45F;
        final boolean night = isNightMode();
        final RectF rect = tmpRect;
        final Paint paint = fillPaint;
        LinearGradient gradient = skyGradient;
        // Rebuilding the LinearGradient every frame would allocate, so it is recreated only on a
        // height or day/night change.
        if (gradient == null || gradientHeight != height || gradientNight != night) {
            gradient = skyGradient = new LinearGradient(0F, 0F, 0F, height,
                    night ? new int[]{0xFF101C44, 0xFF2C3C7A, 0xFF6A5A9A} : new int[]{0xFF4FA8F0, 0xFF8CCBF7, 0xFFDDF1FF},
                    new float[]{0F, 0.55F, 1F}, Shader.TileMode.CLAMP);
            gradientHeight = height;
            gradientNight = night;
        }
        paint.setShader(gradient);
        paint.setColor(Color.BLACK);
        final float w = width;
        final float h = height;
        canvas.drawRect(0F, 0F, w, h, paint);
        // The shared fill paint must lose its shader before the solid-colour shapes below, or they
        // would be painted with the sky gradient.
        paint.setShader(null);
        if (night) {
            rect.set(0F, 0F, w, h * 0.6F);
            renderer.drawStars(canvas, rect, 36, 61, elapsed, 0F, 0xFFFFF2C8);
        }
        final float unit = getUnitScale();
        // Sun or moon
        final float sunY = 0.16F * h;
        final float sunX = w * 0.82F;
        drawHelper.drawGlow(sunX, sunY, 0.22F * unit, 1F, night ? 0x55E8E0FF : 0x88FFF0B0, canvas);
        paint.setColor(night ? 0xFFEDE8FF : 0xFFFFF4C8);
        canvas.drawCircle(sunX, sunY, unit * 0.05F, paint);
        // Drifting clouds
        final float cloudScroll = elapsed * unit * 0.04F;
        // The span is one screen plus 0.6 unit, so each cloud wraps from x = w + 0.3 unit down to
        // x = -0.3 unit and enters and leaves fully off screen.
        final float cloudSpan = unit * 0.6F + w;
        final float cloudOffset = cloudScroll % cloudSpan;
        for (int i = 0; i < 4; i++) {
            // The four clouds are spaced a quarter span apart; the modulo keeps each position
            // inside the span as cloudOffset grows.
            final float cloudX = unit * 0.3F + w - (i * cloudSpan / 4F + cloudOffset) % cloudSpan;
            final float cloudY = Easing.scaled(i % 3, 0.14F, 0.2F, h);
            final float cloudR = Easing.scaled(i % 2, 0.012F, 0.035F, unit);
            paint.setColor(night ? 0x55B8B0E0 : 0xCCFFFFFF);
            canvas.drawCircle(cloudX, cloudY, cloudR, paint);
            canvas.drawCircle(cloudX + cloudR, cloudR * 0.3F + cloudY, cloudR * 0.8F, paint);
            canvas.drawCircle(cloudX - cloudR, 0.35F * cloudR + cloudY, 0.7F * cloudR, paint);
            rect.set(cloudX - 1.6F * cloudR, cloudR * 0.2F + cloudY, 1.7F * cloudR + cloudX, 0.9F * cloudR + cloudY);
            final float corner = cloudR * 0.4F;
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        for (Obstacle2 obstacle : obstacles) {
            // Skips free slots parked at the -1000000 sentinel; the negated comparison also skips
            // a NaN x.
            if (!(obstacle.x > -100000F)) continue;
            final float obstacleWidth = getObstacleWidth();
            final float gapY = obstacle.gapY;
            final float halfGap = obstacle.gapHeight / 2F;
            final float gapTop = gapY - halfGap;
            final float gapBottom = halfGap + gapY;
            final int cloudColor = night ? 0xFF5A5480 : 0xFF8A86A8;
            final float cap = obstacleWidth * 0.3F;
            // Upper storm cloud column
            rect.set(obstacle.x, -dp(20F), obstacle.x + obstacleWidth, gapTop - cap);
            // With a gap near the top, the upper column can have zero or negative height, so only
            // its caps are drawn.
            if (rect.bottom > rect.top) {
                drawHelper.fillRoundRect(cap, cloudColor, canvas, rect, false);
            }
            paint.setShader(null);
            // Three overlapping darker and lighter circles round off the bottom of the upper
            // column just above the gap; the middle one (j == 1) is given a different radius
            // factor.
            for (int j = 0; j < 3; j++) {
                final float bumpX = Easing.offsetScaled(j, 0.3F, 0.2F, obstacleWidth, obstacle.x);
                final float bumpR = Easing.scaled(j == 1 ? 1 : 0, 0.06F, 0.32F, obstacleWidth);
                paint.setColor(ColorUtils.blend(cloudColor, 0.08F, Color.BLACK));
                canvas.drawCircle(bumpX, dp(2F) + (gapTop - bumpR * 0.95F), bumpR, paint);
                paint.setColor(ColorUtils.blend(cloudColor, 0.12F, Color.WHITE));
                canvas.drawCircle(bumpX - 0.15F * bumpR, gapTop - bumpR * 1.05F, bumpR * 0.85F, paint);
            }
            // Occasional lightning bolt
            if ((float) Math.sin(elapsed * 3.1F + obstacle.phase) > 0.97F) {
                path.reset();
                final float boltX = obstacleWidth * 0.5F + obstacle.x;
                path.moveTo(boltX, gapTop - obstacleWidth * 0.2F);
                final float step = obstacleWidth * 0.12F;
                path.lineTo(boltX - step, gapTop + step);
                path.lineTo(obstacleWidth * 0.04F + boltX, obstacleWidth * 0.1F + gapTop);
                path.lineTo(boltX - obstacleWidth * 0.08F, obstacleWidth * 0.35F + gapTop);
                renderer.drawGlowStroke(canvas, path, dp(2F), 0xFFFFE680);
            }
            // Lower column
            final int pillarColor = night ? 0xFF6A5A6E : 0xFF9A8478;
            // The lower column starts 0.18 obstacle widths below the gap and reaches 20 dp past
            // the screen bottom so its rounded lower corners stay hidden.
            rect.set(obstacle.x, obstacleWidth * 0.18F + gapBottom, obstacle.x + obstacleWidth, dp(20F) + h);
            drawHelper.fillRoundRect(obstacleWidth * 0.2F, pillarColor, canvas, rect, false);
            paint.setShader(null);
            paint.setColor(0x22000000);
            final float lipBottom = gapBottom + cap;
            canvas.drawRect(0.68F * obstacleWidth + obstacle.x, lipBottom, obstacle.x + obstacleWidth - dp(2F), h, paint);
            // A grassy lip 8% wider than the column on each side sits on top of the lower column;
            // the two small circles after it are flowers placed by a noise of the obstacle phase.
            rect.set(obstacle.x - obstacleWidth * 0.08F, gapBottom, 1.08F * obstacleWidth + obstacle.x, lipBottom);
            drawHelper.fillRoundRect(obstacleWidth * 0.15F, night ? 0xFF3E8A4A : 0xFF5DBB5A, canvas, rect, false);
            paint.setColor(0xFFFFE066);
            canvas.drawCircle((Easing.noise(obstacle.phase) * 0.5F + 0.2F) * obstacleWidth + obstacle.x,
                    obstacleWidth * 0.04F + gapBottom, 0.008F * unit, paint);
            paint.setColor(0xFFFF8AB8);
            canvas.drawCircle((Easing.noise(obstacle.phase + 1) * 0.5F + 0.25F) * obstacleWidth + obstacle.x,
                    obstacleWidth * 0.06F + gapBottom, 0.007F * unit, paint);
            if (obstacle.hasCoin) {
                // Pulsing star coin in the gap
                final float coinX = obstacle.x + obstacleWidth / 2F;
                final float coinR = Easing.scaled((float) Math.sin(elapsed * 6F + obstacle.phase), 0.1F, 1F, 0.024F * unit);
                drawHelper.drawGlow(coinX, obstacle.gapY, 3F * coinR, 1F, 0x88FFD24A, canvas);
                final float coinY = obstacle.gapY;
                path.reset();
                // Ten vertices alternating between the full radius (even k) and 45% of it (odd k)
                // form the star outline.
                for (int k = 0; k < 10; k++) {
                    final double angle = Easing.stepAngle(k, Math.PI, 5.0, -Math.PI / 2);
                    final float radius = (k & 1) == 0 ? coinR : coinR * 0.45F;
                    final float px = (float) Math.cos(angle) * radius + coinX;
                    final float py = (float) Math.sin(angle) * radius + coinY;
                    if (k == 0) path.moveTo(px, py);
                    else path.lineTo(px, py);
                }
                path.close();
                paint.setShader(null);
                paint.setColor(0xFFFFD24A);
                canvas.drawPath(path, paint);
                paint.setColor(0x88FFFFFF);
                canvas.drawCircle(coinX - coinR * 0.2F, coinY - 0.25F * coinR, coinR * 0.18F, paint);
            }
        }
        // Water with scrolling waves
        final float groundY = getGroundY();
        paint.setShader(null);
        paint.setColor(night ? 0xFF1E3A6A : 0xFF3A8AD8);
        canvas.drawRect(0F, groundY, w, h, paint);
        final float waveUnit = getUnitScale();
        final float waveStep = waveUnit * 0.08F;
        // The offset wraps at one wave step, and starting at -offset plus ending one step past the
        // width keeps the row of crests covering the whole width as it scrolls.
        final float waveOffset = elapsed * waveUnit * 0.25F % waveStep;
        paint.setColor(night ? 0xFF2E5A94 : 0xFF6AB4F0);
        final float waveStart = -waveOffset;
        final float waveEnd = w + waveStep;
        for (float x = waveStart; x < waveEnd; x += waveStep) {
            canvas.drawCircle(x, dp(1F) + groundY, 0.38F * waveStep, paint);
        }
        paint.setColor(0x55FFFFFF);
        for (float x = waveStart; x < waveEnd; x += waveStep) {
            canvas.drawCircle(x - waveStep * 0.12F, groundY - waveStep * 0.14F, waveStep * 0.1F, paint);
        }
        // Balloon, tilted by vertical speed
        final float puffX = getPuffX();
        final float puffR = getUnitScale() * 0.038F;
        // Tilt is 30 degrees per unit of speed, clamped to ±12; for example a fall of 0.2 unit/s
        // tilts 6 degrees and anything past 0.4 unit/s is clamped.
        final float tilt = Math.max(-12F, Math.min(12F, puffVelocity / getUnitScale() * 30F));
        // Everything up to the matching restore (ropes, basket, flame, envelope) rotates together
        // about the balloon centre.
        canvas.save();
        canvas.rotate(tilt, puffX, puffY);
        // The basket hangs from 1.15 to 1.57 radii below the centre, which is why the collision
        // tests allow up to 1.5–1.6 radii below.
        final float basketY = 1.15F * puffR + puffY;
        strokePaint.setColor(0xFF6A4A2A);
        final float ropeWidth = puffR * 0.07F;
        strokePaint.setStrokeWidth(Math.max(1F, ropeWidth));
        final float ropeTopX = puffR * 0.55F;
        final float ropeTopY = puffR * 0.75F;
        final float ropeBottomX = puffR * 0.32F;
        canvas.drawLine(puffX - ropeTopX, puffY + ropeTopY, puffX - ropeBottomX, basketY, strokePaint);
        canvas.drawLine(puffX + ropeTopX, puffY + ropeTopY, puffX + ropeBottomX, basketY, strokePaint);
        final float basketHalf = 0.38F * puffR;
        rect.set(puffX - basketHalf, basketY, basketHalf + puffX, 0.42F * puffR + basketY);
        drawHelper.drawBasket(canvas, rect, puffR * 0.08F, 0xFFB07A44, 3);
        drawHelper.drawBall(puffX, basketY - 0.02F * puffR, puffR * 0.17F, 0xFFF0C090, canvas, false);
        paint.setShader(null);
        paint.setColor(0xFF5A8AD8);
        final float capR = puffR * 0.06F;
        canvas.drawCircle(puffX + ropeWidth, basketY - capR, capR, paint);
        // The flame is skipped below 0.05 so a nearly released burner leaves no faint glow.
        final float flame = pressAmount;
        if (flame > 0.05F) {
            drawHelper.drawGlow(puffX, puffR * 0.95F + puffY, Easing.scaled(flame, 0.5F, 0.5F, puffR), flame, 0xCCFFB040, canvas);
            paint.setColor(ColorUtils.withAlpha(pressAmount, 0xFFFFE080));
            final float flameHalf = puffR * 0.12F;
            rect.set(puffX - flameHalf, (0.95F - pressAmount * 0.35F) * puffR + puffY, puffX + flameHalf, puffR * 1.05F + puffY);
            canvas.drawOval(rect, paint);
        }
        drawHelper.drawGlow(puffX, puffY, 1.8F * puffR, 1F, 0x44FFFFFF, canvas);
        drawHelper.drawBall(puffX, puffY, puffR, 0xFF4FC3F7, canvas, false);
        // Nested save so the clip to the envelope circle is undone by the next restore, while the
        // outer rotation stays in force for the highlight.
        canvas.save();
        path.reset();
        path.addCircle(puffX, puffY, puffR, Path.Direction.CW);
        canvas.clipPath(path);
        paint.setColor(0xFFFF6F61);
        final float stripeHalf = puffR * 0.35F;
        final float stripeHalfHeight = 1.1F * puffR;
        rect.set(puffX - stripeHalf, puffY - stripeHalfHeight, stripeHalf + puffX, puffY + stripeHalfHeight);
        canvas.drawOval(rect, paint);
        paint.setColor(0xFFFFD54A);
        final float innerHalf = puffR * 0.12F;
        rect.set(puffX - innerHalf, puffY - stripeHalfHeight, innerHalf + puffX, puffY + stripeHalfHeight);
        canvas.drawOval(rect, paint);
        paint.setColor(0x33000000);
        canvas.drawRect(puffX - puffR, puffR * 0.45F + puffY, puffX + puffR, puffY + puffR * 0.6F, paint);
        canvas.restore();
        paint.setColor(0x66FFFFFF);
        rect.set(puffX - 0.65F * puffR, puffY - puffR * 0.85F, puffX - puffR * 0.05F, puffY - puffR * 0.3F);
        canvas.drawOval(rect, paint);
        canvas.restore();
        // Score
        final float centerX = w / 2F;
        drawHelper.drawGlow(centerX, dp(46F), dp(44F), 1F, 0x55FFFFFF, canvas);
        drawHelper.drawCenteredText(canvas, String.valueOf(score), centerX, dp(46F), dp(42F), Color.WHITE);
        // The level meter appears only during play with the mic on; before the worker token is set
        // it shows empty.
        if (micEnabled && running) {
            // Microphone level meter
            final float level;
            if (mic.token.get() != null) {
                level = mic.level;
            } else {
                level = 0F;
            }
            final float meterX = dp(14F);
            final float meterTop = h * 0.3F;
            final float meterBottom = h * 0.62F;
            tmpRect.set(meterX, meterTop, dp(12F) + meterX, meterBottom);
            drawHelper.drawFramedRoundRect(canvas, tmpRect, dp(6F), 0x55000000, 0x44FFFFFF);
            // Level 0 puts levelTop at the meter bottom and 1 at the top; the fill turns orange
            // above 0.6.
            final float levelTop = meterBottom - (meterBottom - meterTop) * level;
            if (level > 0.01F) {
                tmpRect.set(dp(2F) + meterX, levelTop, dp(10F) + meterX, meterBottom - dp(2F));
                renderer.fillRoundRect(dp(4F), 0F, level > 0.6F ? 0xFFFFB040 : 0xFF6AE8A0, canvas, tmpRect);
            }
            drawMicIcon(canvas, dp(6F) + meterX, dp(18F) + meterBottom, dp(9F), 1F);
            // A busy notice is shown at the bottom while mic.busy is set.
            if (mic.busy) {
                final String busyText = getFormattedString(new Object[0], R.string.g_puffflyer_mic_busy);
                drawHelper.drawText(getWidth() / 2F, h - dp(18F), dp(12F), getWidth() - dp(24F), Color.WHITE, canvas, busyText);
            }
        }
    }

    @Override
    public final void resetBoard() {
        // The mic is stopped and busy cleared so update can start a fresh worker for the new
        // round.
        stopMic();
        mic.busy = false;
        final int width = getWidth();
        final int height = getHeight();
        puffY = height * 0.45F;
        puffVelocity = 0F;
        isPressed = false;
        score = 0;
        obstaclesPassed = 0;
        // The first obstacle spawns after the scene has scrolled 35% of the screen width.
        spawnTimer = width * 0.35F;
        elapsed = 0F;
        pressAmount = 0F;
        gameOver = false;
        // Parks every slot at the free sentinel so no obstacle from the previous round is drawn or
        // tested.
        for (Obstacle2 obstacle : obstacles) obstacle.x = -1000000F;
    }

    @Override
    public final void onRevive() {
        gameOver = false;
        final float puffX = getPuffX();
        // Slots overlapping the band from two balloon radii left of the balloon to half a screen
        // right of it are freed; score and passed count are kept.
        final float clearLimit = getWidth() * 0.5F + puffX;
        // Remove obstacles close to the balloon so play can resume
        for (Obstacle2 obstacle : obstacles) {
            if (getObstacleWidth() + obstacle.x > getPuffX() - getUnitScale() * 0.038F * 2F && obstacle.x < clearLimit) {
                obstacle.x = -1000000F;
            }
        }
        puffY = getHeight() * 0.45F;
        puffVelocity = 0F;
        isPressed = false;
    }

    @Override
    public final void update() {
        // A worker is started only when none holds the token, the mic is not reported busy and
        // play is running; a busy state therefore persists until resetBoard clears it.
        if (micEnabled && mic.token.get() == null && !mic.busy && running) {
            final MicMonitor monitor = mic;
            if (monitor.token.get() == null) {
                monitor.busy = false;
                monitor.level = 0F;
                // A fresh ticket object is stored as the token and given to the worker, and
                // stopMic clears the token before interrupting the thread.
                final Object ticket = new Object();
                monitor.token.set(ticket);
                (monitor.worker = new Thread(new ActionRunnable(monitor, ticket, (byte) 5), "puff-mic")).start();
            }
        }
        // Fixed step of 1/120 s per call; all speeds are per second and scaled by this step.
        final float dt = 0.008333334F;
        elapsed += dt;
        final float unit = getUnitScale();
        // Touch gives on/off input; with an active mic the value is recomputed through
        // Easing.clampProduct from the mic level and the touch input.
        float input = isPressed ? 1F : 0F;
        if (micEnabled && mic.token.get() != null) {
            input = Easing.clampProduct(mic.level, 1.3F, 1F, input);
        }
        // Moves pressAmount 10% of the remaining distance toward the input each tick, so the flame
        // fades in and out over several ticks.
        pressAmount += (input - pressAmount) * Math.min(1F, 0.10000001F);
        // Gravity pulls down at 0.95 unit/s² and full input pushes up 2.2 unit/s², so holding
        // gives a net upward acceleration of 1.25 unit/s².
        puffVelocity += (0.95F * unit - input * unit * 2.2F) * dt;
        // Velocity loses 1% each tick, then is clamped to ±0.75 unit/s.
        puffVelocity *= 1F - Math.min(1F, 0.010000001F);
        puffVelocity = Math.max(-0.75F * unit, Math.min(0.75F * unit, puffVelocity));
        puffY += puffVelocity * dt;
        final float puffRadius = getUnitScale() * 0.038F;
        // Keeps the balloon top 1.4 radii below the screen edge and drops any upward velocity, so
        // the ceiling blocks instead of ending the game.
        if (puffY - puffRadius * 1.4F < 0F) {
            puffY = puffRadius * 1.4F;
            puffVelocity = Math.max(0F, puffVelocity);
        }
        // Scroll speed grows 0.008 unit/s per obstacle passed from 0.36 and caps at 0.62; the cap
        // is reached after 33 passes, since 0.36 + 33 × 0.008 = 0.624.
        final float speed = Math.min(0.62F, 0.36F + obstaclesPassed * 0.008F) * unit;
        spawnTimer -= speed * dt;
        if (spawnTimer <= 0F) {
            Obstacle2 obstacle = null;
            for (Obstacle2 candidate : obstacles) {
                if (candidate.x < -100000F) {
                    obstacle = candidate;
                    break;
                }
            }
            if (obstacle != null) {
                final float screenH = getHeight();
                // The gap shrinks 0.004 unit per obstacle passed from 0.34 unit and stops at 0.24
                // unit after 25 passes.
                obstacle.gapHeight = Math.max(unit * 0.24F, unit * 0.34F - obstaclesPassed * unit * 0.004F);
                final float half = obstacle.gapHeight / 2F;
                final float min = half + unit * 0.06F;
                final float max = getGroundY() - half - unit * 0.03F;
                // The gap centre is random between 0.06 unit below the top and 0.03 unit above the
                // water; max(1, …) keeps the range positive on very short views.
                obstacle.gapY = min + random.nextFloat() * Math.max(1F, max - min);
                // If a short view still pushes the gap below the screen, it falls back to
                // mid-height.
                if (obstacle.gapY > screenH) obstacle.gapY = screenH / 2F;
                // The new obstacle starts one obstacle width past the right edge so it scrolls in
                // from off screen.
                obstacle.x = getWidth() + getObstacleWidth();
                obstacle.scored = false;
                obstacle.hasCoin = random.nextFloat() < 0.35F;
                obstacle.phase = random.nextInt(1000);
            }
            // The timer is reset even when every slot is busy, so a full pool just skips that
            // spawn.
            spawnTimer = Easing.clampProduct(unit, 0.62F, getWidth() * 0.55F, getObstacleWidth() * 3.2F);
        }
        final float puffX = getPuffX();
        for (Obstacle2 obstacle : obstacles) {
            if (obstacle.x < -100000F) continue;
            obstacle.x -= speed * dt;
            // Slots more than two widths past the left edge are freed and skip scoring and
            // collision.
            if (obstacle.x < -getObstacleWidth() * 2F) {
                obstacle.x = -1000000F;
                continue;
            }
            // A point is scored once per obstacle, when its right edge passes the balloon's left
            // edge; scored blocks repeats.
            if (!obstacle.scored && obstacle.x + getObstacleWidth() < puffX - puffRadius) {
                obstacle.scored = true;
                obstaclesPassed++;
                commitScore(++score);
                playSound(SoundEffect.POINT, 0.6F);
                effects.showText(puffX, puffY - puffRadius * 2.5F, "+1", Color.WHITE);
            }
            if (obstacle.hasCoin) {
                final float coinX = obstacle.x + getObstacleWidth() / 2F;
                // The coin is collected when the balloon centre is within its radius plus 0.03
                // unit of the coin at the gap centre; clearing hasCoin stops it counting twice.
                if (Math.hypot(puffX - coinX, puffY - obstacle.gapY) < puffRadius + unit * 0.03F) {
                    obstacle.hasCoin = false;
                    commitScore(++score);
                    playSound(SoundEffect.COIN, 0.8F);
                    effects.burst(obstacle.x + getObstacleWidth() / 2F, obstacle.gapY, 160F, 0xFFFFD24A, 12);
                    effects.showText(obstacle.x + getObstacleWidth() / 2F, obstacle.gapY - unit * 0.05F, "+1", 0xFFFFD24A);
                }
            }
            // Clamps the balloon x into the obstacle's horizontal span, so the distance is zero
            // while the balloon is over the column and grows outside it.
            final float nearest = Math.max(obstacle.x, Math.min(obstacle.x + getObstacleWidth(), puffX));
            if (Math.abs(nearest - puffX) <= puffRadius * 0.9F) {
                final float top = obstacle.gapY - obstacle.gapHeight / 2F;
                final float bottom = obstacle.gapY + obstacle.gapHeight / 2F;
                // Within 0.9 radii horizontally, the balloon must keep its top below the gap top
                // and a point 1.5 radii below its centre, near the basket, above the gap bottom.
                if (puffY - puffRadius < top || puffY + puffRadius * 1.5F > bottom) {
                    // Returning stops the loop so no later obstacle scores or collides after the
                    // game ended.
                    endGame(false);
                    return;
                }
            }
        }
        // Touching the water with the basket ends the game with the splash variant.
        if (puffY + puffRadius * 1.6F > getGroundY()) endGame(true);
    }

    @Override
    public final boolean isFinished() {
        return gameOver;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        final int maskedAction = event.getActionMasked();
        // Any finger down lights the burner; only ACTION_UP or CANCEL releases it, so lifting one
        // of two fingers keeps it lit.
        if (maskedAction == MotionEvent.ACTION_DOWN || maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
            isPressed = true;
        } else if (maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_CANCEL) {
            isPressed = false;
        }
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], micEnabled ? R.string.g_puffflyer_hint_mic : R.string.g_puffflyer_hint);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The mic button is active only while the view is resumed, not running and attached to an
        // activity; otherwise the press state is dropped and touches go to the game.
        if (activity == null || running || !resumed) {
            buttonPressed = false;
            return super.dispatchTouchEvent(event);
        }
        final int action = event.getActionMasked();
        final RectF button = buttonBounds;
        // buttonBounds is set by draw; before the button is first drawn it is empty, so contains
        // returns false.
        if (action == MotionEvent.ACTION_DOWN && button.contains(event.getX(), event.getY())) {
            buttonPressed = true;
            invalidate();
            return true;
        }
        // Once the button is pressed, every later event is consumed until UP or CANCEL, and only
        // UP inside the bounds toggles.
        if (buttonPressed) {
            if (action == MotionEvent.ACTION_UP) {
                buttonPressed = false;
                if (button.contains(event.getX(), event.getY())) {
                    playSound(SoundEffect.TAP);
                    if (micEnabled) setMicEnabled(false);
                    else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        final Context ctx = getContext();
                        Activity act = null;
                        Context cur = ctx;
                        // Unwraps ContextWrapper layers until an Activity is found, since
                        // requestPermissions needs one.
                        while (cur instanceof ContextWrapper) {
                            if (cur instanceof Activity) {
                                act = (Activity) cur;
                                break;
                            }
                            cur = ((ContextWrapper) cur).getBaseContext();
                        }
                        // Without an Activity the request cannot be made, so the denial text is
                        // shown instead.
                        if (act == null) micDenied = true;
                        else {
                            awaitingMicPermission = true;
                            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.RECORD_AUDIO}, 7311);
                        }
                    } else setMicEnabled(true);
                }
                invalidate();
                return true;
            }
            if (action == MotionEvent.ACTION_CANCEL) {
                buttonPressed = false;
                invalidate();
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // The button is drawn only while the game is not running, matching the condition under
        // which dispatchTouchEvent handles it.
        if (activity == null || running || !resumed) return;
        final float width = getWidth();
        final float height = getHeight();
        final float panelWidth = Math.min(dp(280F), 0.84F * width);
        final float panelHeight = dp(46F);
        // The button sits 88 dp below the centre but is kept at least 30 dp above the bottom edge.
        final float topY = Math.min(dp(88F) + height / 2F, height - panelHeight - dp(30F));
        buttonBounds.set((width - panelWidth) / 2F, topY, (width + panelWidth) / 2F, topY + panelHeight);
        renderer.fillRoundRect(panelHeight / 2F, buttonPressed ? 0.9F : 0.3F, micEnabled ? 0xFF2FAF6A : 0xFF3A6FD8, canvas, buttonBounds);
        drawMicIcon(canvas, buttonBounds.left + panelHeight * 0.55F, buttonBounds.centerY(), panelHeight * 0.42F, micEnabled ? 1F : 0F);
        drawHelper.drawText(buttonBounds.centerX() + panelHeight * 0.25F, buttonBounds.centerY(), dp(15F), panelWidth - panelHeight * 1.3F, Color.WHITE,
                canvas, getFormattedString(new Object[0], micEnabled ? R.string.g_puffflyer_mic_on : R.string.g_puffflyer_use_mic));
        drawHelper.drawText(width / 2F, buttonBounds.bottom + dp(16F), dp(12F), width - dp(24F),
                micDenied ? 0xFFFFC0C0 : 0xDDFFFFFF, canvas,
                getFormattedString(new Object[0], micDenied ? R.string.g_puffflyer_mic_denied : R.string.g_puffflyer_mic_why));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The permission dialog takes window focus, so regaining it is one moment to read the
        // result; whichever of this and onVisibilityChanged runs first clears the flag so the
        // result is handled once.
        if (hasWindowFocus && awaitingMicPermission) {
            awaitingMicPermission = false;
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) setMicEnabled(true);
            else micDenied = true;
            invalidate();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hiding the view stops the worker; update restarts it on the next running tick if the mic
        // is still enabled.
        if (!visible) stopMic();
        else if (awaitingMicPermission) {
            awaitingMicPermission = false;
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) setMicEnabled(true);
            else micDenied = true;
            invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the worker before the view is detached from the window.
        stopMic();
        super.onDetachedFromWindow();
    }

    /**
     * Both outcomes end the round with the same loss screen; the flag chooses between a splash at
     * the water line and a balloon pop at the balloon, with matching sound and colour.
     */
    public final void endGame(boolean success) {
        gameOver = true;
        stopMic();
        shake.amplitude = dp(7F);
        shake.duration = 0.35F;
        if (success) {
            playSound(SoundEffect.SPLASH);
            effects.burst(getPuffX(), getGroundY(), 220F, 0xFF9FE6FF, 22);
        } else {
            playSound(SoundEffect.BALLOON_POP, 0.8F);
            effects.burst(getPuffX(), puffY, 220F, 0xFFFF7A5A, 22);
        }
        showLoss(getFormattedString(new Object[0], R.string.game_over), score, getFormattedString(new Object[]{score}, R.string.game_points));
    }

    /**
     * All sizes and speeds derive from this value so layout and physics scale with the view.
     */
    public final float getUnitScale() {
        return Easing.clampProduct(getWidth(), 1.4F, getHeight(), 1F);
    }

    /**
     * The balloon stays fixed at 26% of the width; only obstacles move horizontally.
     */
    public final float getPuffX() {
        return getWidth() * 0.26F;
    }

    public final float getGroundY() {
        return getHeight() - getUnitScale() * 0.05F;
    }

    /**
     * Obstacles are never narrower than 52 dp, even on small views.
     */
    public final float getObstacleWidth() {
        return Math.max(dp(52F), getUnitScale() * 0.10F);
    }

    /**
     * Any explicit choice clears the denial text and is saved under the same "mic" key the
     * constructor reads; disabling also stops the worker.
     */
    public final void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
        micDenied = false;
        Easing.putBoolean(prefs, "mic", enabled);
        if (!enabled) stopMic();
    }

    public final void stopMic() {
        // Clearing the token first lets update start a new worker later, since it starts one only
        // when the token is null.
        if (mic.token.get() != null) {
            final MicMonitor monitor = mic;
            monitor.token.set(null);
            monitor.level = 0F;
            final Thread thread = monitor.worker;
            monitor.worker = null;
            if (thread != null) {
                thread.interrupt();
                try {
                    // Waits at most 150 ms for the worker so the UI thread is not blocked long; if
                    // interrupted, the flag is restored for callers.
                    thread.join(150L);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Draws a capsule, a lower holder arc, stem and base from size; fill above zero adds a glow of
     * that strength, used to mark the mic as on.
     */
    public final void drawMicIcon(Canvas canvas, float cx, float cy, float size, float fill) {
        fillPaint.setShader(null);
        fillPaint.setColor(Color.WHITE);
        tmpRect.set(cx - size * 0.32F, cy - size * 0.95F, cx + size * 0.32F, cy + size * 0.15F);
        canvas.drawRoundRect(tmpRect, size * 0.32F, size * 0.32F, fillPaint);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(Math.max(1.5F, size * 0.14F));
        tmpRect.set(cx - size * 0.58F, cy - size * 0.60F, cx + size * 0.58F, cy + size * 0.42F);
        canvas.drawArc(tmpRect, 0F, 180F, false, strokePaint);
        canvas.drawLine(cx, cy + size * 0.42F, cx, cy + size * 0.78F, strokePaint);
        canvas.drawLine(cx - size * 0.32F, cy + size * 0.8F, cx + size * 0.32F, cy + size * 0.8F, strokePaint);
        if (fill > 0F) drawHelper.drawGlow(cx, cy - size * 0.4F, size * 0.9F, fill, 0x66FFFFFF, canvas);
    }
}
