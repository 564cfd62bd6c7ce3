/*
 * Runs a block-stacking game: one block slides left and right, and a tap drops it onto the stack,
 * trimmed to the part that overlaps the block below. update moves the slider, the scroll and the
 * falling offcuts on a fixed time step. handleTouch decides whether a drop is a miss, a
 * near-perfect snap or a trimmed drop, then appends the new block. drawScene draws background,
 * stack, slider, offcuts and score, and calls resetBoard lazily once the view has a width. Offcuts
 * live in six parallel arrays used as a ring buffer, where debrisScale doubles as age and on/off
 * flag.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;

public final class StackGameView extends StageGameView {

    /**
     * Each entry is a float[]{left, width} in pixels; entry 0 is the base block, so the score is
     * size() - 1.
     */
    public final ArrayList blocks = new ArrayList();
    public float blockX;
    public float blockWidth;
    public float direction = 1f;
    /**
     * Pixels the stack has shifted down; it is added to the baseline so higher blocks stay on
     * screen.
     */
    public float scrollOffset;
    public final DensityScale blockDrawer = new DensityScale(
            Resources.getSystem().getDisplayMetrics().density);
    public final float[] hsv = new float[]{0f, 0.7f, 0.95f};
    public final float[] debrisX = new float[6];
    /**
     * Stored relative to the baseline at spawn time, so a later scroll change still moves the
     * falling piece with the stack.
     */
    public final float[] debrisY = new float[6];
    public final float[] debrisWidth = new float[6];
    public final float[] debrisVelocity = new float[6];
    public final float[] debrisSpin = new float[6];
    /**
     * Age of each offcut in simulated seconds; a slot is drawn and moved only while below 2, so
     * the starting 9 marks all six slots as empty.
     */
    public final float[] debrisScale = new float[]{
            9f, 9f, 9f, 9f, 9f, 9f
    };
    public final int[] debrisColor = new int[6];
    /**
     * Next ring slot to overwrite; a seventh offcut reuses the oldest slot.
     */
    public int nextSlot;
    public float elapsed;
    /**
     * Starts far in the past, so the landing flash in drawScene works out to 0 until the first
     * drop.
     */
    public float lastDropTime = -9f;
    /**
     * Chooses the stronger white flash and the gold ring for the last landed block.
     */
    public boolean perfectHit;
    public StackGameView(GameActivity activity) {
        super(activity, null);
    }

    public final int colorForIndex(int i) {
        // Steps the hue by 9 degrees per row from cyan: row 0 gives 180, row 20 gives 360 % 360 =
        // 0. The shared hsv array is overwritten on each call.
        float hue = (i * 9 + 180) % 360;
        hsv[0] = hue;
        return Color.HSVToColor(hsv);
    }

    public final void spawnDebris(float x, float y, float width, float direction, int color) {
        int slot = nextSlot;
        nextSlot = (nextSlot + 1) % debrisScale.length;
        debrisX[slot] = x;
        // Converts the screen y into an offset from the current baseline, the reverse of the
        // baseline + debrisY used when drawing.
        debrisY[slot] = y - (getHeight() - dp(24f) + scrollOffset);
        debrisWidth[slot] = width;
        debrisVelocity[slot] = 0f;
        debrisSpin[slot] = direction;
        // Age 0 makes the slot active again.
        debrisScale[slot] = 0f;
        debrisColor[slot] = color;
    }

    @Override
    public final void updateLayout() {
        // Takes the top block's width and restarts the slider at the edge it moves away from.
        float[] top = (float[]) Easing.fromEnd(1, blocks);
        blockWidth = top[1];
        blockX = direction > 0 ? 0 : getWidth() - blockWidth;
    }

    @Override
    public final void update() {
        // Fixed step of about 1/120 s per tick, used for the clock, the offcuts and the slider
        // alike.
        elapsed += 0.008333334f;
        for (int i = 0; i < debrisScale.length; i++) {
            // Only live offcuts fall; once their age reaches 2 they stop and are no longer drawn.
            if (debrisScale[i] < 2f) {
                debrisScale[i] += 0.008333334f;
                debrisVelocity[i] = Easing.addProduct(getHeight(), 2.4f, 0.008333334f, debrisVelocity[i]);
                debrisY[i] += debrisVelocity[i] * 0.008333334f;
            }
        }
        float width = getWidth();
        // Speed grows by 2.5% of the width per block and is capped at 36 blocks (0.9 / 0.025);
        // with 10 blocks it is 0.8 * width per second.
        float speed = width * (0.55f + Math.min(0.9f, blocks.size() * 0.025f));
        blockX = Easing.addProduct(direction, speed, 0.008333334f, blockX);
        // Clamping to the edge before flipping direction keeps the slider fully on screen.
        if (blockX + blockWidth > getWidth()) {
            blockX = getWidth() - blockWidth;
            direction = -1f;
        } else if (blockX < 0f) {
            blockX = 0f;
            direction = 1f;
        }
        // The scroll starts after 8 blocks, one block height (28 dp) per extra block, so 12 blocks
        // aim for 4 * 28 dp.
        float targetScroll = Math.max(0f, (blocks.size() - 8) * dp(28f));
        // Moves 5% of the remaining gap each tick, easing toward the target instead of jumping.
        scrollOffset += (targetScroll - scrollOffset) * Math.min(1f, 0.050000004f);
    }

    @Override
    public final void drawScene(Canvas canvas) {
        // With no blocks the stack is built once the view has a width, since resetBoard sizes the
        // base block from getWidth().
        if (blocks.isEmpty()) {
            if (getWidth() > 0) {
                resetBoard();
            }
            return;
        }
        int width = getWidth();
        int height = getHeight();
        boolean dark = isNightMode();
        float blockHeight = dp(28f);
        float baseline = height - dp(24f) + scrollOffset;
        int topColor = dark ? 0xFF0A0E2C : 0xFF3B4FA8;
        int bottomColor = dark ? 0xFF3A2462 : 0xFF9A7CC8;
        drawHelper.drawGradient(canvas, width, height, topColor, bottomColor);
        // In day mode a dark veil fades in with height, full at a scroll of three screen heights;
        // night mode skips it because its gradient is already dark.
        float haze = dark ? 1f : Math.min(1f, scrollOffset / (height * 3f));
        if (haze > 0f && !dark) {
            fillPaint.setShader(null);
            fillPaint.setColor(ColorUtils.withAlpha(haze * 0.8f, 0xFF0A0E2C));
            canvas.drawRect(0, 0, width, height, fillPaint);
        }
        fillPaint.setShader(null);
        fillPaint.setStyle(Paint.Style.FILL);

        float glowCenterX = width * 0.6f;
        float glowCenterY = height * 0.4f;
        float glowRadius = width * 0.7f;
        int glowColor = dark ? 0x33A070FF : 0x33C8A0FF;
        drawHelper.drawGlow(glowCenterX, glowCenterY, glowRadius, 1f, glowColor, canvas);

        float glowCenterX2 = width * 0.3f;
        float glowCenterY2 = height * 0.2f;
        float glowRadius2 = width * 0.45f;
        int glowColor2 = 0x2240B0FF;
        drawHelper.drawGlow(glowCenterX2, glowCenterY2, glowRadius2, 1f, glowColor2, canvas);

        tmpRect.set(0, 0, width, height);

        int waveSegments = dark ? 90 : 60;
        int waveAmplitude = 53;
        float wavePhase = elapsed;
        float waveOffset = scrollOffset * 0.15f;
        int waveColor = 0xFFFFFFFF;
        blockDrawer.drawWaves(canvas, tmpRect, waveSegments, waveAmplitude,
                wavePhase, waveOffset, waveColor);

        // The background clusters are drawn only until the scroll passes two screen heights.
        if (scrollOffset < height * 2f) {
            for (int i = 0; i < 3; i++) {
                float mountainX = Easing.scaled(i, 0.33f, 0.2f, width);
                int mountainPhase = i % 2;
                float mountainY = Easing.scaled(mountainPhase, 0.2f, 0.25f, height);
                float mountainBaseY = mountainY + scrollOffset * 0.5f;
                float mountainSize = dp(mountainPhase * 6 + 16);
                for (int j = 0; j < 3; j++) {
                    float peakOffset = j == 0 ? mountainSize * 0.2f : j == 1 ? 0f : -mountainSize * 0.12f;
                    float peakScale = j == 2 ? 0.7f : 1f;
                    fillPaint.setColor(j == 0 ? 0xFF2E3466 : j == 1 ? 0xFF56609A : 0xFF8C96C8);
                    canvas.drawCircle(mountainX, mountainBaseY + peakOffset, mountainSize * peakScale, fillPaint);

                    float childPeakX = mountainX + mountainSize;
                    float childPeakY = Easing.sumProduct(mountainSize, 0.3f, mountainBaseY, peakOffset);
                    float childPeakR = mountainSize * 0.75f * peakScale;
                    canvas.drawCircle(childPeakX, childPeakY, childPeakR, fillPaint);

                    float leftChildX = mountainX - mountainSize;
                    float leftChildY = childPeakY;
                    float leftChildR = mountainSize * 0.7f * peakScale;
                    canvas.drawCircle(leftChildX, leftChildY, leftChildR, fillPaint);

                    if (j < 2) {
                        float trunkWidth = mountainSize * 1.6f;
                        float trunkTop = Easing.sumProduct(mountainSize, 0.25f, mountainBaseY, peakOffset);
                        float trunkBottom = Easing.sumProduct(mountainSize, 0.95f, mountainBaseY, peakOffset);
                        tmpRect.set(mountainX - trunkWidth, trunkTop, mountainX + trunkWidth, trunkBottom);
                        float trunkRadius = mountainSize * 0.4f;
                        canvas.drawRoundRect(tmpRect, trunkRadius, trunkRadius, fillPaint);
                    }
                }
            }
        }
        // The ground and its pulse are drawn only while the baseline is within 40 dp below the
        // bottom edge.
        if (baseline < height + dp(40f)) {
            float craneCenterX = width / 2f;
            float craneBaseY = baseline;
            float craneRadius = width * 0.55f;
            int craneGlowColor = 0x4426E0D0;
            drawHelper.drawGlow(craneCenterX, craneBaseY, craneRadius, 1f, craneGlowColor, canvas);

            fillPaint.setColor(dark ? 0xFF15182A : 0xFF23284A);
            canvas.drawCircle(craneCenterX, craneBaseY + width * 1.6f,
                    dp(6f) + width * 1.6f, fillPaint);

            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(dp(1.5f));
            fillPaint.setColor(0x5580A0FF);
            canvas.drawCircle(craneCenterX, craneBaseY + width * 1.6f,
                    dp(6f) + width * 1.6f, fillPaint);
            fillPaint.setStyle(Paint.Style.FILL);

            float trunkLeft = width * 0.2f;
            float trunkTop = baseline - height * 0.3f;
            float trunkRight = width * 0.8f;
            float trunkBottom = baseline;
            tmpRect.set(trunkLeft, trunkTop, trunkRight, trunkBottom);
            int rings = 9;
            int radius = 7;
            float ringPhase = elapsed;
            int flameColor = 0xFF6FF0E8;
            blockDrawer.drawPulse(canvas, drawHelper, tmpRect, rings, radius, ringPhase, flameColor);
        }
        // Flash fades linearly from 1 to 0 over 0.22 s after a drop; 0.11 s after a drop it is
        // 0.5.
        float flash = Math.max(0f, 1f - (elapsed - lastDropTime) / 0.22f);
        for (int i = 0; i < blocks.size(); i++) {
            float[] block = (float[]) blocks.get(i);
            float y = baseline - (i + 1) * blockHeight;
            // Skips rows wholly below the bottom or above the top of the screen.
            if (y > height || y < -blockHeight) {
                continue;
            }
            int blockColor = colorForIndex(i);
            // The base block never flashes, since it was never dropped.
            boolean top = i == blocks.size() - 1 && i > 0;
            tmpRect.set(block[0], y, block[0] + block[1], y + blockHeight - dp(1f));
            if (top && flash > 0f) {
                tmpRect.top = Easing.addProduct(blockHeight, 0.12f, flash, tmpRect.top);
            }
            blockDrawer.fillRoundRect(dp(5f), blockColor, canvas, tmpRect);
            if (top && flash > 0f) {
                float flashAlpha = (perfectHit ? 0.7f : 0.4f) * flash;
                int flashColor = ColorUtils.withAlpha(flashAlpha, 0xFFFFFFFF);
                fillPaint.setColor(flashColor);
                canvas.drawRoundRect(tmpRect, dp(5f), dp(5f), fillPaint);
                if (perfectHit) {
                    float expand = dp(14f) * (1f - flash);
                    tmpRect.inset(-expand, -expand);
                    fillPaint.setStyle(Paint.Style.STROKE);
                    fillPaint.setStrokeWidth(dp(3f));
                    int flashAlpha48 = ColorUtils.withAlpha(flash, 0xFFFFD24A);
                    fillPaint.setColor(flashAlpha48);
                    float radius8 = dp(8f);
                    canvas.drawRoundRect(tmpRect, radius8, radius8, fillPaint);
                    fillPaint.setStyle(Paint.Style.FILL);
                }
            }
        }
        // The slider is drawn one row above the stack while the game runs, or while title is still
        // null.
        if (running || title == null) {
            float ghostY = baseline - (blocks.size() + 1) * blockHeight;
            tmpRect.set(blockX, ghostY, blockX + blockWidth, ghostY + blockHeight - dp(1f));
            int ghostColor = colorForIndex(blocks.size());
            blockDrawer.fillRoundRect(dp(5f), ghostColor, canvas, tmpRect);
        }
        for (int i = 0; i < debrisScale.length; i++) {
            if (debrisScale[i] >= 2f) {
                continue;
            }
            // Adds the current baseline back to the stored offset to get screen y.
            float y = baseline + debrisY[i];
            float bottom = blockHeight;
            float height2d6 = height + bottom * 3f;
            if (y > height2d6) {
                continue;
            }
            canvas.save();
            float debrisSpin = this.debrisSpin[i];
            float debrisScale = this.debrisScale[i];
            // Rotation grows with age, reaching 280 degrees at age 2, and its sign comes from the
            // spin given at spawn.
            float angle = debrisSpin * debrisScale * 140f;
            float debrisX = this.debrisX[i];
            float pivotX = debrisX + this.debrisWidth[i] / 2f;
            float pivotY = y + blockHeight / 2f;
            canvas.rotate(angle, pivotX, pivotY);
            tmpRect.set(this.debrisX[i], y, this.debrisX[i] + this.debrisWidth[i],
                    y + blockHeight - dp(1f));
            int debrisColor = this.debrisColor[i];
            blockDrawer.fillRoundRect(dp(5f), debrisColor, canvas, tmpRect);
            canvas.restore();
        }
        float badgeCenterX = width / 2f;
        // The score sits 40 dp under the game header, so the header's score chip does not cover it.
        float badgeCenterY = activity.getHeaderHeight() + dp(40f);
        float badgeRadius = dp(44f);
        int badgeColor = 0x5590B0FF;
        drawHelper.drawGlow(badgeCenterX, badgeCenterY, badgeRadius, 1f, badgeColor, canvas);
        // The base block is not counted, so a new game shows 0.
        String badgeText = String.valueOf(blocks.size() - 1);
        float textCenterX = badgeCenterX;
        float textCenterY = badgeCenterY;
        float textSize = dp(38f);
        int textColor = 0xFFEAF0FF;
        drawHelper.drawText(canvas, badgeText, textCenterX, textCenterY, textSize, textColor);
    }

    @Override
    public final boolean isAnimated() {
        return true;
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        // Only a fresh finger-down triggers a drop, and only while running is set.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN || !running) {
            return;
        }
        // Overlap of the slider with the top block; if they do not touch, overlapRight is less
        // than overlapLeft.
        float[] top = (float[]) Easing.fromEnd(1, blocks);
        float overlapLeft = Math.max(top[0], blockX);
        float overlapRight = Math.min(top[0] + top[1], blockX + blockWidth);
        int score = blocks.size() - 1;
        float baseline = getHeight() - dp(24f) + scrollOffset;
        // Same row as the slider drawn in drawScene, one block above the stack.
        float y = baseline - (blocks.size() + 1) * dp(28f);
        // An overlap of 2 dp or less ends the game: the whole slider falls as an offcut, the
        // screen shakes, and the stack is left unchanged.
        if (overlapRight - overlapLeft <= dp(2f)) {
            float debrisDirection = direction > 0 ? 1f : -1f;
            int color = colorForIndex(blocks.size());
            spawnDebris(blockX, y, blockWidth, debrisDirection, color);
            float flashRadius = dp(7f);
            float flashPower = 0.35f;
            shake.amplitude = flashRadius;
            shake.duration = flashPower;
            float burstX = blockX + blockWidth / 2f;
            float burstY = y + dp(28f) / 2f;
            float burstRadius = 200f;
            int burstColor = colorForIndex(blocks.size());
            int burstCount = 18;
            effects.burst(burstX, burstY, burstRadius, burstColor, burstCount);
            String title = getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_over);
            String subtitle = getFormattedString(new Object[]{score}, com.mh.apps.m.launcher.R.string.game_height);
            showLoss(title, score, subtitle);
            return;
        }
        // Within 4 dp the new block takes the full width of the block below, so the stack does not
        // narrow.
        if (Math.abs(blockX - top[0]) < dp(4f)) {
            // Near-perfect drop: snap to the block below
            overlapLeft = top[0];
            overlapRight = overlapLeft + top[1];
            playSound(SoundEffect.MATCH);
            perfectHit = true;
            float scoreX = (overlapLeft + overlapRight) / 2f;
            float scoreY = y - dp(28f) * 0.5f;
            effects.showText(scoreX, scoreY, "+1", 0xFFFFD24A);
            float leftBurstY = y + dp(28f) / 2f;
            effects.burst(overlapLeft, leftBurstY, 140f, 0xFFFFFFFF, 8);
            float rightBurstY = y + dp(28f) / 2f;
            effects.burst(overlapRight, rightBurstY, 140f, 0xFFFFFFFF, 8);
        } else {
            playSound(SoundEffect.THUNK);
            perfectHit = false;
            int color = colorForIndex(blocks.size());
            // Left overhang falls spinning one way, right overhang the other; for top {100, 200}
            // and slider at 150 with width 200, the overlap is 150..300 and a 50 px piece from 300
            // falls right.
            if (blockX < overlapLeft) {
                spawnDebris(blockX, y, overlapLeft - blockX, -1f, color);
            }
            if (blockX + blockWidth > overlapRight) {
                spawnDebris(overlapRight, y, blockX + blockWidth - overlapRight, 1f, color);
            }
            float burstX = blockX < overlapLeft ? overlapLeft : overlapRight;
            float burstY = y + dp(28f) / 2f;
            float burstRadius = 90f;
            int burstCount = 6;
            effects.burst(burstX, burstY, burstRadius, color, burstCount);
            float scoreX = (overlapLeft + overlapRight) / 2f;
            float scoreY = y - dp(28f) * 0.5f;
            effects.showText(scoreX, scoreY, "+1", 0xFFFFFFFF);
        }
        // Starts the landing flash for the block about to be added.
        lastDropTime = elapsed;
        blocks.add(new float[]{overlapLeft, overlapRight - overlapLeft});
        blockWidth = overlapRight - overlapLeft;
        // The slider keeps its direction and restarts at the matching edge with the new, possibly
        // narrower width.
        blockX = direction > 0 ? 0 : getWidth() - blockWidth;
        commitScore(blocks.size() - 1);
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
    }

    @Override
    public final void resetBoard() {
        blocks.clear();
        // The base block takes 60% of the width, centered; for a width of 1000 it spans 200..800.
        float initialWidth = getWidth() * 0.6f;
        float initialX = (getWidth() - initialWidth) / 2f;
        blocks.add(new float[]{initialX, initialWidth});
        blockWidth = initialWidth;
        blockX = 0f;
        direction = 1f;
        scrollOffset = 0f;
        elapsed = 0f;
        lastDropTime = -9f;
        // Sets every offcut slot past the age limit of 2, so none is drawn in the new game.
        for (int i = 0; i < debrisScale.length; i++) {
            debrisScale[i] = 9f;
        }
    }

    @Override
    public final boolean hasBlocks() {
        return !blocks.isEmpty();
    }
}
