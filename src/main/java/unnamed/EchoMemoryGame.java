/*
 * Runs a memory game on a 2×2 board. update advances a timed state machine: it pauses, replays the
 * stored shape sequence one flash at a time, then hands over to the player. handleTouch checks
 * each tap against the sequence, grows it on success and ends the game on a mistake. drawScene
 * reads the shared state (phase, litIndex, sequence) each frame and adds fades, pulses and rings
 * timed by the uptime clock, separately from the fixed-step game timers. The chosen difficulty is
 * kept in private preferences and restored on construction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Simon-style memory game: a growing sequence of shapes is shown and the
 * player taps it back in the same order.
 */
public final class EchoMemoryGame extends StageGameView {

    // ── One accent color per shape ───────────────────────────────────────
    public static final int[] PALETTE = {-15289437, -7578906, -35241, -1002962};
    public static final int[] FLASH_COLORS = new int[4];  // bright flash fill
    public static final int[] LIT_COLORS = new int[4];    // resting fill, dark theme
    public static final int[] DIM_COLORS = new int[4];    // resting fill, light theme
    public static final int[] RIM_COLORS = new int[4];    // shape color on a resting card
    /**
     * Sound for each shape index, played whenever that shape flashes or is tapped.
     */
    public static final SoundEffect[] SHAPES = {
            SoundEffect.PLACE, SoundEffect.FLIP,
            SoundEffect.POINT, SoundEffect.FLAG};

    static {
        // Fills the four derived tables by blending each palette color toward white or black.
        // Index i of every table belongs to shape i, the same index used in sequence and cards.
        for (int i = 0; i < 4; i++) {
            FLASH_COLORS[i] = ColorUtils.blend(PALETTE[i], 0.12f, Color.WHITE);
            LIT_COLORS[i] = ColorUtils.blend(PALETTE[i], 0.52f, Color.BLACK);
            DIM_COLORS[i] = ColorUtils.blend(PALETTE[i], 0.5f, Color.WHITE);
            RIM_COLORS[i] = ColorUtils.withAlpha(0.75f, ColorUtils.blend(PALETTE[i], 0.3f, Color.BLACK));
        }
    }

    /**
     * Capacity of sequence. Reaching this length ends the game as a win instead of appending.
     */
    private static final int MAX_SEQUENCE = 60;

    // Difficulty: how long each flash shows (seconds).
    public static final int[] LEVEL_LABELS = {
            R.string.game_easy, R.string.game_medium, R.string.game_hard
    };
    /**
     * Base time a flash stays on during replay, indexed by level. update shortens it by 0.008 s
     * per sequence entry, down to a floor of 0.20 s.
     */
    public static final float[] LEVEL_SPEEDS = {0.62f, 0.46f, 0.32f};

    public final Random random = new Random();
    public final int[] sequence = new int[MAX_SEQUENCE];
    /**
     * Number of valid entries in sequence. It starts at 1 and grows by one for each completed
     * round.
     */
    public int sequenceLength;

    public int level;

    // Phase: 0 = pause before showing, 1 = showing the sequence, 2 = player's turn
    public byte phase;
    /**
     * Seconds spent in the current phase. It advances by fixed steps in update and resets on each
     * transition.
     */
    public float phaseTime;
    /**
     * Position in sequence: the shape being shown during replay, or the next shape the player must
     * tap in phase 2.
     */
    public int inputIndex;
    /**
     * Shape index currently highlighted, or -1 for none. drawScene watches this value for changes
     * to start fades.
     */
    public int litIndex = -1;
    /**
     * Seconds left before a tap's highlight is cleared. At zero the timer never clears litIndex,
     * which keeps the correct card lit after a mistake.
     */
    public float flashTimer;
    public boolean gameOver;

    // Reusable geometry.
    public final RectF[] cards = {
            new RectF(), new RectF(), new RectF(), new RectF()
    };
    public final Path shapePath = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Animation state. We track which card was lit LAST frame so we can
    // detect the on→off transition and fade it out.
    // fadingIndex/fadeStartMillis carry the retiring flash.
    public final RectF boardBounds = new RectF();
    /**
     * litIndex as seen by the previous drawScene call. A difference marks a transition.
     */
    public int prevLitIndex = -1;
    public long litStartMillis;
    /**
     * Card whose highlight is fading out, or -1. The fade runs for 0.28 s from fadeStartMillis.
     */
    public int fadingIndex = -1;
    public long fadeStartMillis;

    /**
     * How long a correctly tapped card stays lit, in seconds.
     */
    private static final float FLASH_SECONDS = 0.22f;

    // Persistence.
    public final SharedPreferences prefs;

    public EchoMemoryGame(GameActivity activity) {
        super(activity, null);
        prefs = activity.getSharedPreferences("game_echo", GameActivity.MODE_PRIVATE);
        // Restores the saved difficulty, kept within 0..2 with 0 as the default. This matches the
        // three LEVEL_SPEEDS entries.
        level = PrefValues.getIntInRange(prefs, "level", 0, 2, 0);
        // The stroke style serves the circle shape and the expanding ring; the filled shapes use
        // fillPaint.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void resetBoard() {
        // A new game starts with one random shape in the pause phase, so the first replay begins
        // 0.8 s later.
        sequenceLength = 1;
        sequence[0] = random.nextInt(4);
        inputIndex = 0;
        phase = 0;
        phaseTime = 0f;
        litIndex = -1;
        flashTimer = 0f;
        gameOver = false;
    }

    @Override
    public final void onRevive() {
        // Clears the loss but keeps the sequence, so the same sequence replays from its start
        // without a new entry.
        gameOver = false;
        phase = 0;
        phaseTime = 0f;
        inputIndex = 0;
        litIndex = -1;
        flashTimer = 0f;
    }

    @Override
    public final void update() {
        // Each step adds 0.008333334 s (1/120 s), so every phase timing below is counted in fixed
        // steps rather than real time.
        phaseTime += 0.008333334f;

        // The tap highlight clears when its timer crosses zero. The flashTimer > 0 check stops a
        // zero timer from ever clearing litIndex.
        if (flashTimer > 0f && (flashTimer -= 0.008333334f) <= 0f) litIndex = -1;

        // After 0.8 s of pause the replay begins. The return skips the phase 1 logic on this step,
        // so the first flash gets a full interval.
        if (phase == 0 && phaseTime >= 0.8f) {
            // Start showing the sequence from its first shape.
            phase = 1;
            inputIndex = 0;
            phaseTime = 0f;
            litIndex = sequence[0];
            playSound(SHAPES[sequence[0]]);
            return;
        }

        if (phase == 1) {
            // Flashes speed up as the sequence grows. On easy with 5 shapes the interval is 0.62 −
            // 0.04 = 0.58 s; on hard it reaches the 0.20 s floor from 15 shapes.
            float interval = Math.max(0.20f, LEVEL_SPEEDS[level] - sequenceLength * 0.008f);
            if (phaseTime >= interval) {
                // The card goes dark for the rest of its slot, which gives a visible gap even when
                // the same shape repeats.
                litIndex = -1;
            }
            // Each slot lasts 1.45 intervals. With 0.58 s the card is lit for 0.58 s, stays dark
            // until about 0.84 s, then the next entry lights.
            if (phaseTime >= interval * 1.45f) {
                inputIndex++;
                phaseTime = 0f;
                if (inputIndex >= sequenceLength) {
                    // Done showing — player's turn, counting answers from 0.
                    phase = 2;
                    inputIndex = 0;
                } else {
                    litIndex = sequence[inputIndex];
                    playSound(SHAPES[litIndex]);
                }
            }
        }
    }

    @Override
    public final boolean isFinished() {
        return gameOver;
    }

    @Override
    public final void drawScene(Canvas canvas) {
        // The uptime clock drives only the cosmetic animations; the game logic uses phaseTime.
        long now = SystemClock.uptimeMillis();

        // Capture the on→off transition of the lit card so it can fade
        // rather than snap off. When litIndex changes, the previously lit
        // card (if any) begins a fade-out.
        if (litIndex != prevLitIndex) {
            if (prevLitIndex >= 0) {
                fadingIndex = prevLitIndex;
                fadeStartMillis = now;
            }
            // Only a newly lit card stamps the light start, while only a previously lit card
            // starts a fade; both can happen on the same frame.
            if (litIndex >= 0) {
                litStartMillis = now;
            }
            prevLitIndex = litIndex;
        }

        boolean dark = isNightMode();
        drawBackground(canvas);
        String levelText = getFormattedString(new Object[0], LEVEL_LABELS[level]);
        // Shared header: level button and status line.
        drawLevelButton(canvas, levelText);
        // During the player's turn the status shows answer n of the total, using inputIndex + 1 so
        // counting starts at 1. Otherwise it shows the length being watched.
        String goalText = phase == 2
                ? getFormattedString(new Object[]{inputIndex + 1, sequenceLength}, R.string.g_echo_turn)
                : getFormattedString(new Object[]{sequenceLength}, R.string.g_echo_watch);
        drawStatus(canvas, goalText);

        // Cards are laid out every frame so the board follows size changes; the backdrop below
        // depends on the result.
        layoutCards();

        // Shadowed backdrop behind the 2×2 board.
        float halfGap = dp(9f);
        // cards[0] is top-left and cards[3] bottom-right, so their outer edges plus half a gap
        // bound the whole board. handleTouch also centers its reward text in boardBounds.
        float groupLeft = cards[0].left - halfGap;
        float groupTop = cards[0].top - halfGap;
        float groupRight = cards[3].right + halfGap;
        float groupBottom = cards[3].bottom + halfGap;
        boardBounds.set(groupLeft, groupTop, groupRight, groupBottom);
        // Card corner radius (18% of card width) grown by the margin, so the backdrop corners
        // follow the cards.
        float radius = cards[0].width() * 0.18f + halfGap;
        int groupShadow = isNightMode() ? 0x33000000 : 0x1A3A2F8F;
        drawHelper.drawShadow(canvas, boardBounds, radius, groupShadow);

        // Glow behind the lit card and behind the card fading out.
        for (int i = 0; i < 4; i++) {
            float fade = 0f;
            // A card that lit again gets its full glow instead of the fade.
            if (i != litIndex && i == fadingIndex) {
                // Fade falls linearly from 1 to 0 over 0.28 s; after 0.14 s it is 0.5.
                fade = 1f - ColorUtils.clamp01(secondsSince(fadeStartMillis) / 0.28f);
            }
            // Cards that are neither lit nor still fading get no glow.
            if (i != litIndex && fade <= 0f) continue;
            RectF card = cards[i];
            float lightSize = card.width() * 0.85f;
            drawHelper.drawGlow(card.centerX(), card.centerY(), lightSize, i == litIndex ? 0.75f : 0.75f * fade, PALETTE[i], canvas);
        }

        // Cards with their shapes.
        for (int i = 0; i < 4; i++) {
            RectF card = cards[i];
            boolean lit = i == litIndex;
            float radius2 = card.width() * 0.18f;
            float fade = 0f;
            if (!lit && i == fadingIndex) {
                fade = 1f - ColorUtils.clamp01(secondsSince(fadeStartMillis) / 0.28f);
            }
            // Only meaningful for the lit card, since litStartMillis marks when the current
            // highlight began.
            float lightT = secondsSince(litStartMillis);

            canvas.save();
            float scale = 1f;
            if (lit) {
                // Half a sine over 0.2 s: the lit card grows 3% by 0.1 s and is back to normal
                // size at 0.2 s, where it stays.
                float pulse = (float) Math.sin(Math.PI * ColorUtils.clamp01(lightT / 0.2f));
                scale = 1f + 0.03f * pulse;
            }
            canvas.scale(scale, scale, card.centerX(), card.centerY());
            // Base fill goes first, then the flash fill on top: fully for the lit card, through a
            // translucent layer for a fading one.
            int fill = dark ? LIT_COLORS[i] : DIM_COLORS[i];
            drawHelper.fillRoundRect(radius2, fill, canvas, card, true);
            if (lit) {
                drawHelper.fillRoundRect(radius2, FLASH_COLORS[i], canvas, card, true);
            } else if (fade > 0f) {
                // Layer alpha follows the fade; for example, fade 0.5 gives round(127.5) = 128.
                int fadeAlpha = Math.round(fade * 255);
                canvas.saveLayerAlpha(card, fadeAlpha);
                drawHelper.fillRoundRect(radius2, FLASH_COLORS[i], canvas, card, true);
                canvas.restore();
            }
            // Until it passes the midpoint of its fade, a card keeps the bright rim and the drop
            // shadow.
            boolean emphasized = lit || fade > 0.5f;
            int rim = emphasized ? 0xF2FFFFFF
                    : (dark ? 0x80FFFFFF : RIM_COLORS[i]);
            // A dark copy of the shape drawn 2 dp lower serves as its drop shadow.
            if (emphasized) {
                canvas.save();
                canvas.translate(0, dp(2f));
                drawShape(canvas, i, card, 0x33000000);
                canvas.restore();
            }
            drawShape(canvas, i, card, rim);

            // Ends the per-card scale so the ring below is drawn unscaled.
            canvas.restore();

            // Expanding ring right after a card lights up.
            if (lit && lightT < 0.45f) {
                // The ring grows outward by up to 16 dp over 0.45 s while its alpha falls from 0.7
                // to 0. Its corner radius grows by the same amount, so the outline stays
                // concentric with the card.
                float rT = ColorUtils.clamp01(lightT / 0.45f);
                RectF ring = tmpRect;
                ring.set(card);
                ring.inset(-dp(16f) * rT, -dp(16f) * rT);
                paint.setStrokeWidth(dp(3f));
                paint.setColor(ColorUtils.withAlpha(0.7f * (1f - rT), FLASH_COLORS[i]));
                canvas.drawRoundRect(ring, radius2 + dp(16f) * rT,
                        radius2 + dp(16f) * rT, paint);
            }
        }

        String hint = getFormattedString(new Object[0], R.string.g_echo_howto);
        int hintColor = resolveColor(R.color.tg_text_secondary);
        // The hint sits 20 dp above the bottom, centered, and is shrunk to fit the width minus 28
        // dp.
        float hintBottomY = getHeight() - dp(20f);
        float hintCenterX = getWidth() / 2f;
        float hintMaxWidth = getWidth() - dp(28f);
        float hintSize = dp(14f);
        float hintFittedSize = fitTextSize(hint, hintSize, hintMaxWidth);
        drawCenteredText(canvas, hint, hintCenterX, hintBottomY, hintFittedSize, hintColor);
    }

    // Header and text helpers: the level button on the right of the header, the status line left of it.
    public final RectF levelButton = new RectF();

    /**
     * Elapsed uptime in seconds, used by the wall-clock animations.
     */
    public static float secondsSince(long startMillis) {
        return (SystemClock.uptimeMillis() - startMillis) / 1000f;
    }

    public final void drawBackground(Canvas canvas) {
        boolean dark = isNightMode();
        drawHelper.drawGradient(canvas, getWidth(), getHeight(), dark ? 0xFF1C2333 : 0xFFF6F1FF, dark ? 0xFF151A26 : 0xFFE9F0FF);
    }

    public final void drawLevelButton(Canvas canvas, String text) {
        // Recomputed on every draw. isLevelButtonHit tests against this rect, so hits follow the
        // last drawn position.
        levelButton.set(getWidth() - dp(132f), dp(10f), getWidth() - dp(12f), dp(52f));
        drawHelper.fillRoundRect(levelButton.height() / 2f, resolveColor(R.color.tg_sheet_group), canvas, levelButton, true);
        CanvasDrawing.drawFittedText(levelButton.centerX(), levelButton.centerY(), levelButton.width() - dp(14f), dp(15f),
                resolveColor(R.color.tg_text_primary), this, canvas, text);
    }

    public final void drawStatus(Canvas canvas, String text) {
        // The status line spans the header width left of the level button and is centered in that
        // span.
        float width = getWidth() - dp(156f);
        CanvasDrawing.drawFittedText(dp(12f) + width / 2f, dp(31f), width, dp(17f), resolveColor(R.color.tg_text_primary), this, canvas, text);
    }

    public final boolean isLevelButtonHit(MotionEvent event) {
        // Only a finger lifting inside the button counts.
        return event.getActionMasked() == MotionEvent.ACTION_UP && levelButton.contains(event.getX(), event.getY());
    }

    /** size, shrunk so text fits maxWidth (not below 60%). */
    public final float fitTextSize(String text, float size, float maxWidth) {
        // Example: size 14, maxWidth 100 and a measured width of 200 give 14×100/200 = 7, raised
        // to the 60% floor of 8.4. textPaint keeps the size set here.
        textPaint.setTextSize(size);
        float width = textPaint.measureText(text);
        return width > maxWidth && width > 0f ? Math.max(size * 0.6f, size * maxWidth / width) : size;
    }

    public final void drawShape(Canvas canvas, int shape, RectF card, int color) {
        float centerX = card.centerX();
        float centerY = card.centerY();
        // Half-extent of each shape, 17% of the card width.
        float size = card.width() * 0.17f;
        Paint p = fillPaint;
        p.setColor(color);
        Path path = shapePath;
        path.reset();
        switch (shape) {
            // Shape 0 is a ring drawn with the stroke paint, line width 38% of size. It returns
            // before the path fill.
            case 0:
                paint.setStrokeWidth(size * 0.38f);
                paint.setColor(color);
                canvas.drawCircle(centerX, centerY, size * 0.85f, paint);
                return;
            // Shape 1 is an upward-pointing triangle.
            case 1:
                path.moveTo(centerX, centerY - size);
                path.lineTo(centerX + size, centerY + size * 0.8f);
                path.lineTo(centerX - size, centerY + size * 0.8f);
                break;
            // Shape 2 is a rounded square 1.6×size wide, filled directly, and it also returns
            // early. It borrows tmpRect, which drawScene reuses for the ring only after this call.
            case 2:
                float half = size * 0.8f;
                RectF square = tmpRect;
                square.set(centerX - half, centerY - half, centerX + half, centerY + half);
                float rr = size * 0.2f;
                canvas.drawRoundRect(square, rr, rr, p);
                return;
            // Any other index draws a diamond.
            default:
                path.moveTo(centerX, centerY - size);
                path.lineTo(centerX + size, centerY);
                path.lineTo(centerX, centerY + size);
                path.lineTo(centerX - size, centerY);
                break;
        }
        // The triangle and diamond paths are closed here and filled with fillPaint.
        path.close();
        canvas.drawPath(path, p);
    }

    public final void layoutCards() {
        // The board area starts below the 56 dp header plus 8 dp and ends 40 dp above the bottom,
        // leaving room for the hint.
        float top = dp(56f) + dp(8f);
        float bottom = getHeight() - dp(40f);
        // Cap the board's size and center it in the space between the
        // header and the bottom hint.
        float maxBoard = dp(560f);
        // The side is the smaller of the available width and height, kept between 120 dp and 560
        // dp. Example at 400×800 dp: the height span is 696 and the width 376, so the side is 376.
        float side = Math.min(Math.max(dp(120f), Math.min(getWidth() - dp(24f), bottom - top)), maxBoard);
        float left = (getWidth() - side) / 2f;
        // Centers the board vertically; in the example it adds (696 − 376)/2 = 160 dp.
        top += Math.max(0f, ((bottom - top) - side) / 2f);
        float gap = dp(14f);
        // In the example, (376 − 14)/2 = 181 dp per card.
        float cardSize = (side - gap) / 2f;
        for (int i = 0; i < 4; i++) {
            // Index order is row-major: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
            int column = i % 2;
            int row = i / 2;
            float x = left + column * (cardSize + gap);
            float y = top + row * (cardSize + gap);
            cards[i].set(x, y, x + cardSize, y + cardSize);
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Input is ignored while the stage is not running.
        if (!running) return;
        if (isLevelButtonHit(event)) {
            // Cycles the difficulty easy, medium, hard, then easy again, saves it, and restarts
            // with a zero score.
            level = (level + 1) % LEVEL_LABELS.length;
            prefs.edit().putInt("level", level).apply();
            playSound(SoundEffect.TAP);
            resetBoard();
            commitScore(0);
            return;
        }

        // Board taps count only on touch-down during the player's turn; the replay and pause
        // phases ignore them.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || phase != 2) return;
        int hit = -1;
        // Lays out the cards again so hit testing uses the current view size, even before any
        // draw.
        layoutCards();
        for (int i = 0; i < 4; i++) {
            if (cards[i].contains(event.getX(), event.getY())) {
                hit = i;
            }
        }
        if (hit < 0) return;

        // On a wrong shape the expected card lights with no timer, so it stays lit behind the loss
        // screen.
        if (hit != sequence[inputIndex]) {
            litIndex = sequence[inputIndex];
            flashTimer = 0f;
            gameOver = true;
            shake(dp(8F), 0.3f);
            // The current round was not finished, so the score is the previous length; failing at
            // length 5 reports 4.
            int roundsCompleted = sequenceLength - 1;
            showLoss(getFormattedString(new Object[0], R.string.game_over),
              roundsCompleted,
              getFormattedString(new Object[]{roundsCompleted}, R.string.g_echo_result));
            return;
        }

        litIndex = hit;
        playSound(SHAPES[hit]);
        // The highlight clears after 0.22 s through the timer in update.
        flashTimer = FLASH_SECONDS;
        RectF card = cards[hit];
        effects.burst(card.centerX(), card.centerY(), 110f,
                FLASH_COLORS[hit], 8);
        inputIndex++;
        // The whole sequence was repeated, so the score becomes the sequence length.
        if (inputIndex == sequenceLength) {
            commitScore(sequenceLength);
            // A floating +1 over the board.
            float rewardX = boardBounds.centerX();
            float rewardY = boardBounds.centerY();
            String reward = "+1";
            int rewardColor = -13912461;
            effects.showText(rewardX, rewardY, reward, rewardColor);
            // At 60 entries the array is full, so the game ends as a win instead of growing.
            if (sequenceLength == MAX_SEQUENCE) {
                int finishedLength = sequenceLength;
                int won = R.string.game_won;
                int resultText = R.string.g_echo_result;
                SoundEffect finalFeedback = SoundEffect.WIN;
                showResult(finishedLength,
                  getFormattedString(new Object[0], won),
                  getFormattedString(new Object[]{sequenceLength}, resultText),
                  finalFeedback);
                return;
            }
            // Appends one random shape and returns to the pause phase, so after 0.8 s the whole
            // sequence replays from its start.
            sequence[sequenceLength++] = random.nextInt(4);
            phase = 0;
            phaseTime = 0f;
        }
    }
}
