/*
 * Runs a tap-to-fly side-scroller: the player sits at a fixed x and moves only vertically, pipe
 * pairs spawn past the right edge and scroll left, and passing one scores a point. update advances
 * the simulation one fixed step at a time and handleTouch sets an upward velocity. drawScene
 * paints parallax scenery, pipes, the bird and the score, all from the same shared state:
 * obstacles, playerY, velocityY, score and scrollTime. resetBoard clears that state for a new
 * round. After a loss, onRevive removes the pipes near the player so play can resume.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

public final class JumpGameView extends StageGameView {

    /**
     * Live pipe pairs in spawn order, so the oldest and leftmost come first; update walks it
     * backwards so it can remove entries in place.
     */
    public final ArrayList<PipePair> obstacles = new ArrayList<>();
    public final Random random = new Random();
    /**
     * Scratch rectangle that drawScene uses as its rect and that drawPipeCap also writes, so its
     * contents don't survive a call to drawPipeCap.
     */
    public final RectF tmpRect = new RectF();
    /**
     * Unit-sized arrow outline, scaled to 5dp by 6dp when drawPipeCap draws it.
     */
    public final Path arrowPath = new Path();
    /**
     * Tail triangle built in pixels around the origin; drawScene translates the canvas to the bird
     * before drawing it.
     */
    public final Path tailPath = new Path();
    /**
     * Built with the display density; drawScene draws stars through it, and drawPipeBody borrows
     * its strokePaint.
     */
    public final DensityScale stripePainter = new DensityScale(getResources().getDisplayMetrics().density);
    /**
     * Cached sky shader, rebuilt only when lastHeight or lastNight stop matching the view.
     */
    public LinearGradient skyGradient;

    /**
     * Vertical centre of the bird in view pixels; y grows downward, so a negative velocityY means
     * rising.
     */
    public float playerY;
    public float velocityY;
    public int score;
    /**
     * Scroll distance in pixels left before the next pipe spawns; it is zero after a reset, so the
     * first update spawns a pipe at once.
     */
    public float spawnTimer;
    /**
     * Game seconds, advanced only by update, so scenery and wing flaps freeze whenever updates
     * stop.
     */
    public float scrollTime;
    public int lastHeight;
    public boolean lastNight;

    public JumpGameView(GameActivity activity) {
        super(activity, null);
        arrowPath.moveTo(0f, -1f);
        arrowPath.lineTo(.7f, 0f);
        Easing.lineToPair(arrowPath, 0f, 1f, -.7f, 0f);
        float mouth = dp(6f);
        tailPath.moveTo(-.5f * mouth, -.55f * mouth);
        tailPath.lineTo(.6f * mouth, 0f);
        tailPath.lineTo(-.5f * mouth, .45f * mouth);
        tailPath.close();
    }

    @Override
    public final void resetBoard() {
        // Puts the bird at mid-height and at rest; resetting score to zero also restores the
        // starting speed and gap size, since both derive from score.
        obstacles.clear();
        playerY = getHeight() / 2f;
        velocityY = 0f;
        score = 0;
        spawnTimer = 0f;
        scrollTime = 0f;
    }

    @Override
    public final boolean canRevive() {
        return true;
    }

    @Override
    public final void update() {
        // фиксированный шаг симуляции 1/120 с
        scrollTime += 0.008333334f;
        float height = getHeight();
        // Velocity is advanced through Easing.addProduct from the view height and the step, then
        // the position is integrated with the new velocity.
        velocityY = Easing.addProduct(height, 2.2f, 0.008333334f, velocityY);
        playerY += velocityY * 0.008333334f;

        // Speed scales with width and rises by 0.6% of the width per point, up to +25%. With width
        // 1000 and score 10 it is 440 px/s, or 3.67 px per step. From score 42 on it stays at 630
        // px/s.
        float speed = getWidth() * (0.38f + Math.min(0.25f, score * 0.006f));
        float move = speed * 0.008333334f;
        // The timer counts distance, not time, so pipes stay 0.62 widths apart whatever the speed.
        spawnTimer -= move;
        if (spawnTimer <= 0f) {
            PipePair obstacle = new PipePair();
            // New pipes start one pipe width (64dp) past the right edge, fully off screen.
            obstacle.x = dp(64f) + getWidth();
            float topMin = dp(60f);
            float bottomMin = gap() / 2f + topMin;
            // gapY is chosen so that each gap edge stays at least 60dp inside the top and bottom,
            // using the gap size at spawn time.
            obstacle.gapY = bottomMin + random.nextFloat() * (height - bottomMin * 2f);
            obstacles.add(obstacle);
            spawnTimer = getWidth() * 0.62f;
        }

        // For scoring and collision the bird is a box reaching 14dp each way from (playerX,
        // playerY).
        float bird = dp(14f);
        for (int i = obstacles.size() - 1; i >= 0; i--) {
            PipePair obstacle = obstacles.get(i);
            obstacle.x -= move;
            // Drops a pipe once its right edge has left the screen on the left.
            if (obstacle.x < -dp(64f)) {
                obstacles.remove(i);
                continue;
            }
            // A pipe scores once, when its right edge is left of the bird's left edge; the passed
            // flag stops repeats.
            if (!obstacle.passed && obstacle.x + dp(64f) < playerX() - bird) {
                obstacle.passed = true;
                score++;
                playSound(SoundEffect.POINT, .7f);
                commitScore(score);
                effects.showText(playerX(), playerY - dp(14f) * 2.2f, "+1", -1);
                effects.burst(playerX(), playerY, 120f, 0xffffd24a, 8);
            }
            // A hit is a horizontal overlap with the 64dp column while the bird sticks out above
            // or below the gap. gap() is read live, so a point scored earlier in this loop already
            // narrows every pipe's gap. Returning skips moving the remaining pipes this step.
            if (playerX() + bird > obstacle.x && playerX() - bird < obstacle.x + dp(64f)
                    && (playerY - bird < obstacle.gapY - gap() / 2f || playerY + bird > obstacle.gapY + gap() / 2f)) {
                showLoss();
                return;
            }
        }
        // Touching the top or bottom of the view also ends the round.
        if (playerY + bird > height || playerY - bird < 0f) showLoss();
    }

    @Override
    public final boolean wantsTouch() {
        return true;
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only a press while running acts. It replaces the velocity rather than adding to it, so
        // every tap gives the same upward speed of 0.85 heights per second.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && running) {
            velocityY = -getHeight() * 0.85f;
            playSound(SoundEffect.JUMP, .6f);
        }
    }

    @Override
    public final void onRevive() {
        // Removes pipes whose columns overlap the span from the bird's left edge to 0.55 widths
        // past playerX. With width 1000 that span runs from 280 px minus 14dp up to 830 px. Score
        // and spawnTimer are kept.
        float protectedRight = getWidth() * 0.55f + playerX();
        for (int i = obstacles.size() - 1; i >= 0; i--) {
            PipePair obstacle = obstacles.get(i);
            if (obstacle.x + dp(64f) > playerX() - dp(14f) && obstacle.x < protectedRight) obstacles.remove(i);
        }
        playerY = getHeight() / 2f;
        velocityY = 0f;
    }

    public final float playerX() {
        // Fixed at 28% of the width; update and drawScene both use it, so the hitbox and the
        // sprite line up.
        return getWidth() * 0.28f;
    }

    public final float gap() {
        // The gap narrows by 1.5dp per point, from 26% of the height down to a 150dp floor. With
        // height 2000 at density 3 it is 520 px at score 0 and reaches the 450 px floor at score
        // 16.
        return Math.max(dp(150f), getHeight() * 0.26f - dp(1.5f) * score);
    }

    public final void showLoss() {
        // A 7dp shake for 0.35 s and an orange burst at the bird mark the loss before the loss
        // screen gets the title, the score and the points text.
        shake.amplitude = dp(7f);
        shake.duration = 0.35f;
        effects.burst(playerX(), playerY, 220f, 0xffff9f0a, 24);
        showLoss(getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_over), score,
                getFormattedString(new Object[]{score}, com.mh.apps.m.launcher.R.string.game_points));
    }

    @Override
    public final void drawScene(Canvas canvas) {
        // A zero playerY, as left by a reset while the view had no height, is replaced by the
        // vertical centre.
        if (playerY == 0f) playerY = getHeight() / 2f;
        int w = getWidth();
        int h = getHeight();
        boolean night = isNightMode();
        // skyGradient starts null, so the first frame builds it; after that only a height or
        // night-mode change rebuilds it.
        if (skyGradient == null || lastHeight != h || lastNight != night) {
            skyGradient = new LinearGradient(0f, 0f, 0f, h,
                    night ? new int[]{0xff141b4a, 0xff3b2f78, 0xff8a5a9a, 0xfff0a878}
                            : new int[]{0xff3d5fc0, 0xff7b78d8, 0xffc99ad2, 0xffffc9a0},
                    new float[]{0f, .45f, .75f, 1f},
                    Shader.TileMode.CLAMP);
            lastHeight = h;
            lastNight = night;
        }
        fillPaint.setShader(skyGradient);
        // The opaque colour keeps the paint's alpha at full so the gradient is not faded; the
        // shader is cleared right after, so later fills use plain colours.
        fillPaint.setColor(Color.BLACK);
        canvas.drawRect(0f, 0f, w, h, fillPaint);
        fillPaint.setShader(null);

        RectF rect = tmpRect;
        // Stars cover only the top 60% of the view.
        float hillTop = h * 0.60f;
        rect.set(0f, 0f, w, hillTop);
        stripePainter.drawStars(canvas, rect,
                night ? 46 : 26, 41, scrollTime, 0f, 0xfffff2c8);
        drawHelper.drawGlow(w * 0.55f, h * 0.84f, w * 0.8f, 1f, 0x66ffc890, canvas);

        float dt = this.scrollTime;
        float cloudSpeed = dp(12f) * dt;
        // Clouds drift at 12dp/s and wrap over a track 160dp wider than the view.
        float offset = cloudSpeed % (dp(160f) + w);
        for (int i = 0; i < 4; i++) {
            float cloudWidth = dp(160f) + w;
            float cy = Easing.scaled(i % 3, 0.11f, .12f, h);
            // Four clouds are placed a quarter-track apart. Subtracting from w+80dp moves them
            // leftward and wraps them between -80dp and w+80dp, so they enter and leave fully off
            // screen.
            float cx = dp(80f) + w - ((cloudWidth * i / 4f + offset) % cloudWidth);
            float s = dp(18f + (i % 2) * 8f);
            // Three passes, back to front: a lower shadow tone, the body, then a smaller raised
            // highlight; only the first two get the flat rounded base.
            for (int part = 0; part < 3; part++) {
                float yOffset = part == 0 ? .22f * s : (part == 1 ? 0f : -s * .12f);
                float scale = part == 2 ? .7f : 1f;
                fillPaint.setColor(part == 0 ? (night ? 0xffe0a07e : 0xffffc2a0) : (part == 1 ? (night ? 0xff8a7fb8 : 0xffd9cff2) : (night ? 0xffb4a8dc : 0xfff6f0ff)));
                canvas.drawCircle(cx, cy + yOffset, s * scale, fillPaint);
                canvas.drawCircle(cx + s, Easing.sumProduct(s, .25f, cy, yOffset), .8f * s * scale, fillPaint);
                canvas.drawCircle(cx - s, Easing.sumProduct(s, .3f, cy, yOffset), .7f * s * scale, fillPaint);
                if (part < 2) {
                    rect.set(cx - 1.6f * s, Easing.sumProduct(s, .2f, cy, yOffset), cx + 1.7f * s, Easing.sumProduct(s, .95f, cy, yOffset));
                    canvas.drawRoundRect(rect, .4f * s, .4f * s, fillPaint);
                }
            }
        }

        dt = scrollTime;
        float hillSpeed = dp(16f) * dt;
        // Hills scroll at 16dp/s. Five circles 0.6 widths apart, starting at i=-1, keep the left
        // edge covered for any offset below 0.6 widths.
        offset = hillSpeed % (w * .60f);
        fillPaint.setColor(night ? 0xff2e5a4a : 0xff6fb27a);
        for (int i = -1; i < 4; i++) {
            float cx = w * .3f + (i * w * .6f - offset);
            canvas.drawCircle(cx, w * .18f + h, w * .38f, fillPaint);
        }

        dt = scrollTime;
        // Trees scroll at 30dp/s, faster than clouds and hills, so they read as nearest; each
        // repeats every 0.8 widths with a small bush at its trunk.
        float treeSpeed = dp(30f) * dt;
        offset = treeSpeed % (w * .8f);
        for (int i = -1; i < 3; i++) {
            float tx = w * .4f + (i * w * .8f - offset);
            float tc = Easing.setColorMulAdd(fillPaint, night ? 0xff2f7a3e : 0xff5dbb5a, w, .25f, h);
            canvas.drawCircle(tx, tc, w * .5f, fillPaint);
            canvas.drawCircle(Easing.setColorMulSub(fillPaint, night ? 0x22ffffff : 0x33ffffff, w, .08f, tx), tc, w * .44f, fillPaint);
            float tr = tx + w * .12f, tb = h - w * .20f;
            fillPaint.setColor(0xff5a3a28);
            canvas.drawRect(tr - dp(2f), tb, tr + dp(2f), tb + dp(14f), fillPaint);
            fillPaint.setColor(night ? 0xff3e9a4c : 0xff4faf4a);
            canvas.drawCircle(tr, tb - dp(2f), dp(10f), fillPaint);
            fillPaint.setColor(night ? 0xff5cb866 : 0xff77cf62);
            canvas.drawCircle(tr - dp(3f), tb - dp(5f), dp(6f), fillPaint);
        }

        int pipeColor = night ? 0xff5e5a82 : 0xff77729a;
        float pipeWidth = dp(64f), pipeCap = dp(18f);
        // Each pair is drawn as a body and cap above the gap, mirrored below. Bodies run 20dp past
        // the screen edges and overlap their cap by 2dp so no seam shows. Caps are drawn 5dp wider
        // on each side than the 64dp column used for collision.
        for (PipePair obstacle : obstacles) {
            float gapn = obstacle.gapY - gap() / 2f;
            float gapy = gap() / 2f + obstacle.gapY;

            float col = (obstacle.x);
            float top = -dp(20f);
            float bot = gapn - pipeCap;
            rect.set(col, top, col + pipeWidth, bot + dp(2f));
            drawPipeBody(bot, pipeColor, canvas, rect, true);
            col = obstacle.x - dp(5f);
            float top2 = gapn - pipeCap;
            rect.set(col, top2, obstacle.x + pipeWidth + dp(5f), gapn);
            // The false flag here and true below put each cap's rim on its gap-facing side.
            drawPipeCap(canvas, rect, false);

            col = (obstacle.x);
            top = gapy + pipeCap;
            bot = dp(20f) + h;
            rect.set(col, top - dp(2f), col + pipeWidth, bot);
            drawPipeBody(top, pipeColor, canvas, rect, false);
            col = obstacle.x - dp(5f);
            rect.set(col, gapy, obstacle.x + pipeWidth + dp(5f), gapy + pipeCap);
            drawPipeCap(canvas, rect, true);
        }

        float bird = dp(14f);
        // Above a fall speed of 0.54 heights/s, tilt clamps to 0.18, giving sx 0.892 and sy 1.18,
        // stretched tall. Right after a tap (-0.85 heights/s) it clamps to -0.18, giving sx 1.108
        // and sy 0.82.
        float tilt = Math.max(-0.18f, Math.min(0.18f, velocityY / (h * 3f)));
        float sx = 1f - tilt * 0.6f;
        float sy = tilt + 1f;
        float cxBird = playerX();
        // Everything up to the matching restore is squashed around the bird's centre.
        canvas.save();
        canvas.scale(sx, sy, cxBird, playerY);
        drawHelper.drawGlow(cxBird, playerY, bird * 2.2f, 1f, 0x55ffd890, canvas);
        // The wings flap at 18 rad/s of game time and swing only 30% as far while not running.
        float wing = (float) Math.sin(scrollTime * 18) * (running ? 1f : 0.3f);
        rect.set(Easing.setColorMulSub(fillPaint, 0xfff0c08a, bird, 1.4f, cxBird), playerY - bird * (.6f + .5f * wing),
                cxBird - bird * .1f, playerY + bird * .1f);
        canvas.drawOval(rect, fillPaint);
        drawHelper.drawBall(cxBird, playerY, bird, 0xffffc07a, canvas, false);
        fillPaint.setColor(0xfffff1dc);
        rect.set(cxBird - bird * .55f, playerY + bird * .05f, cxBird + bird * .6f, playerY + bird * .9f);
        canvas.drawOval(rect, fillPaint);
        fillPaint.setColor(0xff7a4a2a);
        rect.set(cxBird - bird * .95f, playerY - bird * 1.02f, cxBird + bird * .75f, playerY - bird * .1f);
        canvas.drawArc(rect, 180f, 180f, true, fillPaint);
        rect.set(Easing.setColorMulSub(fillPaint, 0xff9a6236, bird, .8f, cxBird), playerY - bird * .95f,
                cxBird + bird * .2f, playerY - bird * .55f);
        canvas.drawOval(rect, fillPaint);
        fillPaint.setColor(0xffb98a4a);
        canvas.drawCircle(cxBird + bird * .3f, playerY - bird * .6f, bird * .3f, fillPaint);
        fillPaint.setColor(0xff7fd3f0);
        canvas.drawCircle(cxBird + bird * .3f, playerY - bird * .6f, bird * .21f, fillPaint);
        canvas.drawCircle(Easing.setColorMulAdd(fillPaint, 0xccffffff, bird, .24f, cxBird), playerY - bird * .67f, bird * .07f, fillPaint);
        canvas.drawCircle(Easing.setColorMulAdd(fillPaint, 0xff2a1a12, bird, .45f, cxBird), playerY - bird * .08f, bird * .13f, fillPaint);
        canvas.drawCircle(Easing.setColorMulAdd(fillPaint, 0xffffffff, bird, .49f, cxBird), playerY - bird * .13f, bird * .05f, fillPaint);

        fillPaint.setColor(0xffff8a2a);
        // The nested save keeps the translate for the pixel-built tail from leaking into the wing
        // drawn next.
        canvas.save();
        canvas.translate(cxBird + bird * .9f, playerY + .12f * bird);
        canvas.drawPath(tailPath, fillPaint);
        canvas.restore();
        fillPaint.setColor(0xffffe2b8);
        // The wing's top edge rises and falls with wing, so it flaps in step with the back wing
        // drawn earlier.
        rect.set(cxBird - bird * 1.2f, playerY - bird * (.3f - wing * 0.6f),
                cxBird - bird * .05f, playerY + bird * .35f);
        canvas.drawOval(rect, fillPaint);
        canvas.restore();

        // The score sits centred 48dp below the top, over a glow of radius 46dp.
        float bcy = dp(48f), bcr = dp(46f), bcx = w / 2f;
        drawHelper.drawGlow(bcx, bcy, bcr, 1f, 0x55ffd070, canvas);
        drawHelper.drawText(canvas, String.valueOf(score), bcx, bcy, dp(44f), 0xfffff4dc);
    }

    /**
     * edgeY is where the body meets its cap; up selects the upper pipe, so the stripes and vine
     * start at the cap and run away from the gap.
     */
    public final void drawPipeBody(float edgeY, int color, Canvas canvas, RectF rect, boolean up) {
        float radius = dp(6);
        drawHelper.fillRoundRect(radius, color, canvas, rect, false);
        Paint paint = fillPaint;
        paint.setShader(null);

        paint.setColor(0x26000000);
        // Darker band on the right 28% of the body, stopping 2dp short of the edge.
        canvas.drawRect(rect.right - rect.width() * .28f, rect.top,
                rect.right - dp(2), rect.bottom, paint);

        paint.setColor(0x1AFFFFFF);
        canvas.drawRect(rect.left + dp(3), rect.top,
                Easing.fractionOfWidth(rect, 0.18f, rect.left), rect.bottom, paint);

        DensityScale stripePainter = this.stripePainter;
        stripePainter.strokePaint.setShader(null);
        Paint wavyPaint = stripePainter.strokePaint;
        wavyPaint.setStrokeWidth(Math.max(1f, dp(1.2f)));
        wavyPaint.setColor(0x40000000);
        float spacing = dp(30);
        // Horizontal stripes every 30dp, leaving the loop at the first one outside the body, so at
        // most 39 are drawn.
        for (int j = 1; j < 40; j++) {
            float stripeY = edgeY + (up ? -j * spacing : j * spacing);
            if (stripeY < rect.top || stripeY > rect.bottom) break;
            canvas.drawLine(rect.left + dp(2), stripeY, rect.right - dp(2), stripeY, wavyPaint);
            // Joints alternate between 35% and 65% of the width, giving a staggered brick pattern.
            float x = rect.left + ((j & 1) == 0 ? rect.width() * .35f : rect.width() * .65f);
            canvas.drawLine(x, stripeY, x, stripeY + (up ? -spacing : spacing), wavyPaint);
        }

        wavyPaint.setStrokeWidth(dp(2));
        wavyPaint.setColor(0xff3f8a3a);
        float al = dp(11f);
        // Seven 11dp vine segments wobble sideways by 5dp via a sine, each with a leaf dot in one
        // of two alternating greens.
        for (int j = 0; j < 7; j++) {
            float base = edgeY + (up ? -j * al : j * al);
            float vy = base + (up ? -al : al);
            float x = rect.left + dp(8f);
            float x1 = x + dp(5f) * (float) Math.sin(j * 1.3f);
            float x2 = rect.left + dp(8f) + dp(5f) * (float) Math.sin((j + 1) * 1.3f);
            canvas.drawLine(x1, base, x2, vy, wavyPaint);
            paint.setColor((j & 1) == 0 ? 0xff5db85a : 0xff3e9a48);
            canvas.drawCircle(x1 + dp(3), base, dp(3), paint);
        }
    }

    /**
     * top=true puts the green rim along the cap's top edge (the lower pipe's cap); false puts it
     * along the bottom; a glowing arrow is drawn over the cap.
     */
    public final void drawPipeCap(Canvas canvas, RectF rect, boolean top) {
        float radius = dp(7);
        drawHelper.fillRoundRect(radius, 0xff6e6a92, canvas, rect, true);
        Paint paint = fillPaint;
        paint.setShader(null);

        paint.setColor(0xff4fa048);
        float rim = rect.height() * .38f;
        float y;
        if (top) {
            tmpRect.set(rect.left - dp(1), rect.top - dp(2), rect.right + dp(1), rect.top + rim);
        } else {
            float x = rect.left - dp(1);
            float a = rect.bottom - rim;
            float x1 = rect.right + dp(1);
            float y1 = rect.bottom + dp(2);
            tmpRect.set(x, a, x1, y1);
        }
        canvas.drawRoundRect(tmpRect, rim / 2f, rim / 2f, paint);
        paint.setColor(0xff7fcf6a);
        // Insetting the rim rectangle gives the lighter inner highlight.
        tmpRect.inset(dp(3), rim * .30f);
        canvas.drawRoundRect(tmpRect, rim / 3f, rim / 3f, paint);

        float x = rect.centerX();
        y = Easing.fractionOfHeight(rect, top ? .68f : .32f, rect.top);
        drawHelper.drawGlow(x, y, dp(14f), 1f, 0x99d07cff, canvas);
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(dp(5), dp(6));
        paint.setColor(0xffc08bff);
        canvas.drawPath(arrowPath, paint);
        canvas.restore();
    }
}
