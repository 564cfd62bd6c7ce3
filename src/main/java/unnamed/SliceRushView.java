/*
 * Runs a realtime fruit-slicing game on a canvas: update advances a fixed 1/120 s step, launching
 * waves of fruit and bombs on ballistic arcs, moving fruit and juice halves, aging splash decals
 * and counting fruit that fall off the bottom as misses. Touch events feed slicePath, which tests
 * each swipe segment against live objects; a sliced fruit becomes two juice halves, a splash and a
 * point, while a sliced bomb starts a 0.9 s explosion after which the loss is shown. State lives
 * in fixed-size parallel arrays flagged by alive booleans or by age, with ring cursors for juice,
 * splashes and the trail, all shared by update, slicePath and drawScene. Difficulty follows
 * sliceCount / 12, and combos of three or more slices are banked by finishSliceCombo when the
 * swipe ends or a 0.25 s gap passes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/** Slice the fruit tossed up from below; slicing a bomb ends the run, three missed fruit end it too. */
public final class SliceRushView extends StageGameView {
    /**
     * Same object as the inherited tmpRect, reused by drawScene as scratch bounds for stars,
     * waves, ovals, arcs and the bomb cap, so its contents are overwritten many times each frame.
     */
    public final RectF rect = this.tmpRect;

    /**
     * Caps the number of fruit and bombs in flight; a launch that finds no free slot is dropped
     * but still counts against its wave.
     */
    private static final int MAX_FRUIT = 24;
    /**
     * Each sliced fruit spawns two halves, so the juice ring holds two per fruit slot; juiceCursor
     * then overwrites the oldest half even if it is still falling.
     */
    private static final int MAX_JUICE = 2 * MAX_FRUIT;

    /** Fixed simulation tick (1/120 s). */
    private static final float STEP = 0.008333334f;

    /**
     * Types 0 to 5 are fruit and index the three color tables below; r.nextInt(6) picks among
     * them.
     */
    private static final int TYPE_ORANGE = 0;
    private static final int TYPE_WATERMELON = 1;
    private static final int TYPE_APPLE = 2;
    private static final int TYPE_LEMON = 3;
    private static final int TYPE_PLUM = 4;
    private static final int TYPE_KIWI = 5;
    /**
     * The bomb has no color entries; it is drawn by its own branch, and neither juice halves nor
     * splashes are ever created with this type.
     */
    private static final int TYPE_BOMB = 6;

    /**
     * Body, core and splash tables must keep six entries each, one per fruit type in the order of
     * the type constants.
     */
    public static final int[] FRUIT_BODY_COLORS = {0xFFFF9A1F, 0xFF3E9A3A, 0xFFE53935, 0xFFFFE03A, 0xFF7B3FA0, 0xFF8A6A3A};
    public static final int[] FRUIT_CORE_COLORS = {0xFFFFC266, 0xFFE8384A, 0xFFFFF2CC, 0xFFFFF59A, 0xFFFFB84A, 0xFF7BC043};
    public static final int[] SPLASH_COLORS = {0xFFFFA030, 0xFFE8384A, 0xFFFFE9A8, 0xFFFFEE58, 0xFFB04AD0, 0xFF8BD050};

    // state
    public int sliceCount;
    /**
     * Slice points plus combo bonuses, unlike sliceCount, which counts only sliced fruit and sets
     * the difficulty tier as sliceCount / 12.
     */
    public int score;
    /**
     * Fruit that fell off the bottom unsliced; reaching 3 calls showLoss, and the HUD highlights
     * one mark per miss.
     */
    public int misses;
    public float elapsed;
    /**
     * Countdown before the next wave may start; a wave also waits until at most one object is
     * alive.
     */
    public float spawnTimer;
    /**
     * Launches still owed by the current wave, spaced out by launchTimer.
     */
    public int spawnRemaining;
    public float launchTimer;
    /**
     * Incremented as each wave starts, so the first wave runs at level 1; bombs can appear only
     * once level reaches 3.
     */
    public int level;
    /** Progress of the bomb explosion; negative while no bomb has been sliced. */
    public float bombRageTimer = -1f;
    /**
     * Position of the sliced bomb, where the explosion glow is centered.
     */
    public float bombRageX;
    public float bombRageY;

    // fruit
    public final float[] fruitX = new float[MAX_FRUIT];
    public final float[] fruitY = new float[MAX_FRUIT];
    public final float[] fruitVX = new float[MAX_FRUIT];
    public final float[] fruitVY = new float[MAX_FRUIT];
    public final float[] fruitRot = new float[MAX_FRUIT];
    public final float[] fruitSpin = new float[MAX_FRUIT];
    public final int[] fruitType = new int[MAX_FRUIT];
    /**
     * Marks which slots hold a live object; update, slicePath and drawScene skip slots set to
     * false, and a launch reuses the first such slot.
     */
    public final boolean[] fruitAlive = new boolean[MAX_FRUIT];

    // juice halves
    public final float[] juiceX = new float[MAX_JUICE];
    public final float[] juiceY = new float[MAX_JUICE];
    public final float[] juiceVX = new float[MAX_JUICE];
    public final float[] juiceVY = new float[MAX_JUICE];
    public final float[] juiceRot = new float[MAX_JUICE];
    public final float[] juiceSpin = new float[MAX_JUICE];
    public final int[] juiceType = new int[MAX_JUICE];
    public final boolean[] juiceAlive = new boolean[MAX_JUICE];
    /**
     * Next juice slot to write, advanced modulo MAX_JUICE.
     */
    public int juiceCursor;

    // splash decals
    private static final int MAX_SPLASH = 14;
    public final float[] splashX = new float[MAX_SPLASH];
    public final float[] splashY = new float[MAX_SPLASH];
    /**
     * Seconds since the splash was made; at 2.5 or more it is not drawn, which is why resetBoard
     * writes 99 to hide every slot.
     */
    public final float[] splashAge = new float[MAX_SPLASH];
    public final int[] splashType = new int[MAX_SPLASH];
    /**
     * Ring cursor, so a fifteenth splash replaces the oldest.
     */
    public int splashCursor;

    // slice trail
    private static final int MAX_TRAIL = 18;
    public final float[] trailX = new float[MAX_TRAIL];
    public final float[] trailY = new float[MAX_TRAIL];
    /**
     * Value of elapsed when each point was added, used to fade trail segments and cut them off
     * after 0.16 s.
     */
    public final float[] trailT = new float[MAX_TRAIL];
    /**
     * Index of the newest point; older points sit at lower indices, wrapping modulo MAX_TRAIL.
     */
    public int trailHead;
    public int trailCount;
    /**
     * True between ACTION_DOWN and ACTION_UP or CANCEL; clearFruit also resets it, so move events
     * are ignored until the next press.
     */
    public boolean swiping;
    /**
     * End of the last accepted swipe segment; slicePath tests the segment from here to each new
     * point.
     */
    public float lastTouchX;
    public float lastTouchY;

    // effects
    public float splashFlash;
    /**
     * Fruit sliced since the last finishSliceCombo; splashFlash, restarted at 0.25 s by every
     * slice, settles the combo when it runs out, so slices less than 0.25 s apart join one combo.
     */
    public int comboCount;
    /**
     * Position of the most recent slice, where the combo label appears.
     */
    public float comboX;
    public float comboY;

    /**
     * Random source for launch positions, types, bomb odds and spin; the decal and peel layouts in
     * drawScene use Easing.noise instead.
     */
    public final Random r = new Random();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built from the display density and used by drawScene for the stars, waves and vignette.
     */
    public final DensityScale density = new DensityScale(getResources().getDisplayMetrics().density);
    /**
     * Cached sky shader, rebuilt only when the view height or the night flag differs from the
     * values it was built for; width is not a key because the gradient runs vertically.
     */
    public LinearGradient skyGradient;
    public int skyGradientHeight;
    public boolean skyGradientNight;

    /**
     * strokePaint is set to stroke with round caps once here; later draws only change its color
     * and width.
     */
    public SliceRushView(GameActivity ctx) {
        super(ctx, null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Restores a fresh run: counters to zero, no explosion, and a 0.6 s wait before the first
     * wave; clearFruit empties fruit, juice and the trail.
     */
    @Override
    public final void resetBoard() {
        sliceCount = 0;
        score = 0;
        misses = 0;
        elapsed = 0f;
        level = 0;
        spawnTimer = 0.6f;
        spawnRemaining = 0;
        bombRageTimer = -1f;
        comboCount = 0;
        clearFruit();
        for (int i = 0; i < MAX_SPLASH; i++) splashAge[i] = 99f;
    }

    /**
     * Removes everything in flight without counting misses, cancels a pending explosion and its
     * loss, and lowers misses to at most 2, so a run at 3 misses resumes one miss from ending; the
     * next wave waits 0.8 s.
     */
    @Override
    public final void pause() {
        clearFruit();
        bombRageTimer = -1f;
        misses = Math.min(misses, 2);
        spawnTimer = 0.8f;
        spawnRemaining = 0;
    }

    @Override
    public final boolean isRealtime() {
        return true;
    }

    @Override
    public final String getHint() {
        return getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.g_slicerush_hint);
    }

    /**
     * Touches are ignored while not running and during a bomb explosion.
     */
    @Override
    public final void handleTouch(MotionEvent event) {
        if (!running || bombRageTimer >= 0f) return;
        switch (event.getActionMasked()) {
            // A press starts a new trail at the touch point and sets the segment origin without
            // slicing anything.
            case MotionEvent.ACTION_DOWN:
                swiping = true;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                trailCount = 0;
                addTrail(lastTouchX, lastTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    // Batched historical points are fed in order before the current one, so a fast
                    // swipe is tested as a chain of short segments and does not skip fruit between
                    // frames.
                    for (int h = 0; h < event.getHistorySize(); h++) {
                        slicePath(event.getHistoricalX(h), event.getHistoricalY(h));
                    }
                    slicePath(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger settles the combo at once instead of waiting for splashFlash.
                swiping = false;
                finishSliceCombo();
                break;
        }
    }

    /**
     * Each call advances the game by exactly STEP seconds, whatever time passed between calls.
     */
    @Override
    public final void update() {
        elapsed += STEP;

        // Splash decals keep aging during the explosion, so they still fade then.
        for (int i = 0; i < MAX_SPLASH; i++) splashAge[i] += STEP;

        // While a bomb explodes, fruit and spawning stay frozen and only juice moves; after 0.9 s
        // the timer goes back to -1 before showLoss, so this branch cannot show the loss again.
        if (bombRageTimer >= 0f) {
            bombRageTimer += STEP;
            updateJuice();
            if (bombRageTimer > 0.9f) {
                bombRageTimer = -1f;
                int finalScore = score;
                showLoss(getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_boom), finalScore,
                        getFormattedString(new Object[]{score, sliceCount}, com.mh.apps.m.launcher.R.string.g_slicerush_result));
            }
            return;
        }

        if (splashFlash > 0f) {
            splashFlash -= STEP;
            // Only the tick that takes splashFlash to zero or below settles the combo; later ticks
            // skip this block.
            if (splashFlash <= 0f) finishSliceCombo();
        }

        // A wave is in progress: one object launches each time launchTimer expires until
        // spawnRemaining reaches zero.
        if (spawnRemaining > 0) {
            launchTimer -= STEP;
            if (launchTimer <= 0f) {
                int slot = -1;
                for (int i = 0; i < MAX_FRUIT; i++) {
                    if (!fruitAlive[i]) {
                        slot = i;
                        break;
                    }
                }
                if (slot >= 0) {
                    float w = getWidth();
                    float h = getHeight();
                    // Bomb odds start at 0.06 and rise by 0.015 per tier of 12 slices up to 0.22;
                    // at 36 slices tier 3 gives 0.06 + 0.045 = 0.105, and the cap holds from tier
                    // 11, 132 slices.
                    float bombChance = level < 3 ? 0f : Math.min(0.22f, 0.06f + (sliceCount / 12) * 0.015f);
                    int type = r.nextFloat() < bombChance ? TYPE_BOMB : r.nextInt(6);
                    float radius = objectRadius(type);

                    float startX = Easing.scaled(r, 0.7f, 0.15f, w);
                    float apex = Easing.scaled(r, 0.35f, 0.5f, h);
                    float gravity = getHeight() * 1.2f; // px/s^2
                    // Launch speed follows v^2 = 2 g apex, so the object rises about apex pixels
                    // before falling; with g = 1200 (a 1000 px view) and apex 500 that is
                    // sqrt(1200000), about 1095 px/s upward.
                    float speedVY = -(float) Math.sqrt(apex * (gravity * 2f));
                    float endX = Easing.scaled(r, 0.7f, 0.15f, w);

                    fruitAlive[slot] = true;
                    fruitType[slot] = type;
                    fruitX[slot] = startX;
                    // Starts one radius below the bottom edge, out of sight; the miss check in the
                    // physics loop ignores it because it is moving upward.
                    fruitY[slot] = h + radius;
                    // horizontal speed so the fruit lands at endX after its full flight
                    fruitVX[slot] = (endX - startX) / (-speedVY * 2f / gravity);
                    // In the example above, up and back to the start height takes 2 * 1095 / 1200,
                    // about 1.83 s.
                    fruitVY[slot] = speedVY;
                    fruitRot[slot] = r.nextFloat() * 360f;
                    fruitSpin[slot] = (r.nextFloat() - 0.5f) * 300f;
                    playSound(SoundEffect.WHOOSH, 0.25f);
                }
                // The count drops even when no free slot was found, so that launch is lost rather
                // than retried.
                spawnRemaining--;
                launchTimer = Easing.stepDown(sliceCount / 12, 0.01f, 0.22f, 0.08f);
            }
        } else {
            // Between waves: a new wave starts only when spawnTimer has run out and at most one
            // object is still alive.
            int alive = 0;
            for (int i = 0; i < MAX_FRUIT; i++) if (fruitAlive[i]) alive++;
            spawnTimer -= STEP;
            if (spawnTimer <= 0f && alive <= 1) {
                level++;
                int tier = sliceCount / 12;
                // Wave size: tier 0 gives 1 or 2 objects, tier 2 gives 2 to 5, and min(5, ...) + 1
                // caps any wave at 6.
                spawnRemaining = Math.min(5, r.nextInt(Math.min(3, tier) + 2) + tier / 2) + 1;
                // Zero so the first object of the wave launches on the next tick.
                launchTimer = 0f;
                spawnTimer = Easing.stepDown(tier, 0.05f, 1.0f, 0.35f);
            }
        }

        float gravity = getHeight() * 1.2f;
        // Velocity is updated before position in each step, so gravity already affects that step's
        // move.
        for (int i = 0; i < MAX_FRUIT; i++) {
            if (!fruitAlive[i]) continue;
            fruitVY[i] += gravity * STEP;
            fruitX[i] += fruitVX[i] * STEP;
            fruitY[i] += fruitVY[i] * STEP;
            fruitRot[i] += fruitSpin[i] * STEP;
            float radius = objectRadius(fruitType[i]);
            // An object leaves only when it is falling and its top edge has passed the bottom;
            // only fruit count as misses, bombs fall out with no effect.
            if (fruitVY[i] > 0f && fruitY[i] - radius > getHeight()) {
                fruitAlive[i] = false;
                if (fruitType[i] != TYPE_BOMB) {
                    float missX = fruitX[i];
                    misses++;
                    playSound(SoundEffect.WRONG, 0.8f);
                    // Keeps the miss mark at least 30 dp from either side edge.
                    float markX = Math.max(dp(30f), Math.min(getWidth() - dp(30f), missX));
                    float markY = getHeight() - dp(40f);
                    effects.showText(markX, markY, "\u2715", 0xFFFF5A5A);
                    if (misses >= 3) {
                        shake.amplitude = dp(5f);
                        shake.duration = 0.3f;
                        int finalScore = score;
                        showLoss(getFormattedString(new Object[0], com.mh.apps.m.launcher.R.string.game_over), finalScore,
                                getFormattedString(new Object[]{score, sliceCount}, com.mh.apps.m.launcher.R.string.g_slicerush_result));
                    }
                    // Once the result is shown, the rest of the tick, juice included, is skipped.
                    if (resultShown) return;
                }
            }
        }

        updateJuice();
    }

    /**
     * Handles one swipe point: it extends the trail and tests the segment from the last accepted
     * point against every live object, turning hits into juice and score or, for a bomb, into the
     * explosion.
     */
    public final void slicePath(float x, float y) {
        float dx = x - lastTouchX;
        float dy = y - lastTouchY;
        float length = (float) Math.hypot(dx, dy);
        // Moves under 4 dp are dropped without moving lastTouchX and lastTouchY, so small steps
        // build up until the segment from the last accepted point is long enough.
        if (length < dp(4f)) return;
        addTrail(x, y);
        if (bombRageTimer < 0f) {
            for (int i = 0; i < MAX_FRUIT; i++) {
                if (!fruitAlive[i]) continue;
                float radius = objectRadius(fruitType[i]);
                // point-to-segment distance
                float fx = fruitX[i];
                float fy = fruitY[i];
                float segX = x - lastTouchX;
                float segY = y - lastTouchY;
                float segLenSq = segY * segY + segX * segX;
                // t projects the fruit center onto the segment, limited by clamp01; for a segment
                // from (0,0) to (100,0) and a fruit at (50,30), t = 5000 / 10000 = 0.5, the
                // closest point is (50,0) and dist is 30, a hit only if the radius exceeds 30.
                float t = segLenSq > 0f
                        ? ColorUtils.clamp01(((fy - lastTouchY) * segY + (fx - lastTouchX) * segX) / segLenSq) : 0f;
                float dist = (float) Math.hypot(fx - (segX * t + lastTouchX), fy - (segY * t + lastTouchY));
                if (dist < radius) {
                    // Unit swipe direction; the two halves are pushed apart along its
                    // perpendicular (-uy, ux), one per side.
                    float ux = dx / length;
                    float uy = dy / length;
                    // Marked dead first, so a later segment of the same swipe cannot hit it again.
                    fruitAlive[i] = false;
                    int type = fruitType[i];
                    if (type == TYPE_BOMB) {
                        // Starting the timer at 0 blocks further touches in handleTouch and
                        // freezes fruit in update.
                        bombRageTimer = 0f;
                        bombRageX = fruitX[i];
                        bombRageY = fruitY[i];
                        playSound(SoundEffect.BOOM);
                        shake.amplitude = dp(10f);
                        shake.duration = 0.5f;
                        effects.burst(bombRageX, bombRageY, 320f, 0xFFFFB040, 30);
                        effects.burst(bombRageX, bombRageY, 220f, 0xFFFFFFFF, 14);
                    } else {
                        sliceCount++;
                        commitScore(++score);
                        // Half the base size sets how hard the halves fly apart, and the fruit's
                        // own velocity enters scaled by 0.6 horizontally and 0.4 vertically.
                        float spread = baseSize() * 0.5f;
                        for (int side = -1; side <= 1; side += 2) {
                            int slot = juiceCursor;
                            juiceCursor = (juiceCursor + 1) % MAX_JUICE;
                            juiceAlive[slot] = true;
                            juiceType[slot] = type;
                            juiceX[slot] = fruitX[i];
                            juiceY[slot] = fruitY[i];
                            juiceVX[slot] = Easing.addProduct(-uy, side, spread, fruitVX[i] * 0.6f);
                            juiceVY[slot] = Easing.addProduct(ux, side, spread, fruitVY[i] * 0.4f);
                            // Both halves turn to the swipe angle, one by a further 180 degrees;
                            // with the clip in drawScene each shows the opposite side of the cut.
                            juiceRot[slot] = (float) Math.toDegrees(Math.atan2(uy, ux)) + (side < 0 ? 180 : 0);
                            juiceSpin[slot] = Easing.scaled(r, 120f, 90f, side);
                        }
                        // Ring slot for the decal; age 0 makes it visible for the next 2.5 s.
                        int spl = splashCursor;
                        splashCursor = (splashCursor + 1) % MAX_SPLASH;
                        splashX[spl] = fruitX[i];
                        splashY[spl] = fruitY[i];
                        splashAge[spl] = 0f;
                        splashType[spl] = type;
                        effects.burst(fruitX[i], fruitY[i], 200f, SPLASH_COLORS[type], 12);
                        playSound(SoundEffect.SPLASH, 0.7f);
                        comboCount++;
                        // Restarts the 0.25 s window within which the next slice extends this
                        // combo.
                        splashFlash = 0.25f;
                        comboX = fruitX[i];
                        comboY = fruitY[i];
                        // This fires every 12 slices; at 24 slices it calls showLevelDoneBanner(3). It is
                        // separate from the wave counter level.
                        if (sliceCount % 12 == 0) showLevelDoneBanner(sliceCount / 12 + 1);
                    }
                    // After a bomb, this segment stops testing, so nothing else is sliced in the
                    // same move.
                    if (bombRageTimer >= 0f) break;
                }
            }
        }
        // Only a segment that passed the 4 dp check moves the origin forward.
        lastTouchX = x;
        lastTouchY = y;
    }

    /**
     * Moves each live half with the same gravity and step as fruit; a half is dropped once it is
     * more than 0.2 base sizes below the bottom edge, with no score effect.
     */
    public final void updateJuice() {
        float gravity = getHeight() * 1.2f;
        for (int i = 0; i < MAX_JUICE; i++) {
            if (!juiceAlive[i]) continue;
            juiceVY[i] += gravity * STEP;
            juiceX[i] += juiceVX[i] * STEP;
            juiceY[i] += juiceVY[i] * STEP;
            juiceRot[i] += juiceSpin[i] * STEP;
            if (juiceY[i] > baseSize() * 0.2f + getHeight()) juiceAlive[i] = false;
        }
    }

    /**
     * Paints back to front: sky, stars, sun glow, hills, waves and vignette, then splash decals,
     * juice halves, whole objects, the swipe trail, the explosion overlay and the HUD on top.
     */
    @Override
    public final void drawScene(Canvas c) {
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before the view has a size, which also avoids building a zero-height
        // gradient.
        if (w <= 0 || h <= 0) return;
        boolean night = isNightMode();
        Paint p = fillPaint;

        if (skyGradient == null || skyGradientHeight != h || skyGradientNight != night) {
            skyGradient = new LinearGradient(0, 0, 0, h,
                    night ? new int[]{0xFF0F2238, 0xFF27305E, 0xFF4B2F62}
                          : new int[]{0xFF2E8FA6, 0xFF5A7BC8, 0xFFB07BC8},
                    new float[]{0f, 0.55f, 1f}, Shader.TileMode.CLAMP);
            skyGradientHeight = h;
            skyGradientNight = night;
        }
        p.setShader(skyGradient);
        // An opaque color is set because the fillPaint's alpha also scales the shader.
        p.setColor(0xFF000000);
        c.drawRect(0, 0, w, h, p);
        // The fillPaint is shared by later draws, which expect no shader.
        p.setShader(null);

        rect.set(0, 0, w, h * 0.55f);
        density.drawStars(c, rect, night ? 34 : 14, 23, elapsed, 0f, 0xFFFFF2C8);
        drawHelper.drawGlow(w * 0.78f, h * 0.18f, baseSize() * 0.3f, 1f, 0x66FFE6A0, c);
        p.setColor(night ? 0xFFFFF0C8 : 0xFFFFF6DC);
        c.drawCircle(w * 0.78f, h * 0.18f, baseSize() * 0.06f, p);

        p.setColor(night ? 0xFF1E3A3A : 0xFF3F8A6A);
        // Hills are circles centered below the bottom edge, so only their tops rise into view; the
        // first peaks 0.25 w above the bottom.
        c.drawCircle(w * 0.2f, w * 0.35f + h, w * 0.6f, p);
        p.setColor(night ? 0xFF234A3E : 0xFF4FA070);
        c.drawCircle(w * 0.85f, w * 0.42f + h, w * 0.65f, p);

        rect.set(0, h * 0.5f, w, h);
        density.drawWaves(c, drawHelper, rect, 8, 51, elapsed, 0xFFFFE070);

        density.drawVignette(c, w, h, night ? 0x88000000 : 0x44000000);

        for (int i = 0; i < MAX_SPLASH; i++) {
            // Decals aged 2.5 s or more are skipped; the fade factor falls linearly from 0.55 at
            // age 0 to 0 at 2.5 s.
            if (splashAge[i] >= 2.5f) continue;
            float fade = ColorUtils.clamp01(1f - splashAge[i] / 2.5f) * 0.55f;
            float blob = objectRadius(splashType[i]);
            p.setShader(null);
            p.setColor(ColorUtils.withAlpha(fade, SPLASH_COLORS[splashType[i]]));
            c.drawCircle(splashX[i], splashY[i], blob * 0.9f, p);
            for (int b = 0; b < 6; b++) {
                // Blob angles, distances and sizes come from Easing.noise with inputs built only
                // from slot index i and blob b, not from time.
                float ang = Easing.noise(i * 31 + b) * 6.283f;
                float d = (Easing.noise(i * 17 + b) * 0.8f + 0.9f) * blob;
                c.drawCircle((float) Math.cos(ang) * d + splashX[i], (float) Math.sin(ang) * d + splashY[i],
                        (Easing.noise(i * 7 + b) * 0.2f + 0.15f) * blob, p);
            }
        }

        // juice halves
        for (int i = 0; i < MAX_JUICE; i++) {
            if (!juiceAlive[i]) continue;
            int t = juiceType[i];
            float radius = objectRadius(t);
            // Each half is drawn in its own frame: translate and rotate to the half, then clip to
            // the band from y = 0 to 1.3 r, which keeps one half of the circle; restore undoes all
            // of it.
            c.save();
            c.translate(juiceX[i], juiceY[i]);
            c.rotate(juiceRot[i]);
            c.clipRect(-radius * 1.3f, 0, radius * 1.3f, radius * 1.3f);
            // Scaling comes after the clip, so the clip band itself is not stretched.
            if (t == TYPE_LEMON || t == TYPE_KIWI) c.scale(1.15f, 0.92f);
            drawHelper.drawBall(0, 0, radius, FRUIT_BODY_COLORS[t], c, false);
            p.setShader(null);
            int core = FRUIT_CORE_COLORS[t];
            // Watermelon gets an extra circle at 0.88 r beneath its 0.8 r core, leaving a band
            // between the body and the core.
            if (t == TYPE_WATERMELON) {
                p.setColor(0xFFE8F5C8);
                c.drawCircle(0, 0, 0.88f * radius, p);
            }
            p.setColor(core);
            c.drawCircle(0, 0, (t == TYPE_WATERMELON ? 0.8f : 0.86f) * radius, p);
            p.setColor(ColorUtils.blend(core, 0.3f, 0xFFFFFFFF));
            float shineBottom = radius * 0.18f;
            rect.set(-radius * 0.86f, -radius * 0.1f, radius * 0.86f, shineBottom);
            c.drawOval(rect, p);
            if (t == TYPE_APPLE) {
                p.setColor(0xFF5A3A1E);
                float seedY = radius * 0.25f;
                float seedR = radius * 0.07f;
                c.drawCircle(-radius * 0.15f, seedY, seedR, p);
                c.drawCircle(radius * 0.15f, seedY, seedR, p);
            } else if (t == TYPE_PLUM) {
                p.setColor(0xFF9A5A2A);
                c.drawCircle(0, radius * 0.12f, 0.28f * radius, p);
            } else if (t == TYPE_WATERMELON || t == TYPE_KIWI) {
                // a few seeds
                p.setColor(0xFF1A1A1A);
                for (int sd = 0; sd < 7; sd++) {
                    // Angles run from 0.1 pi for sd = 0 to 0.9 pi for sd = 6, so every seed lies
                    // at positive y, inside the clipped half.
                    double ang = (sd * 0.8f / 6f + 0.1f) * 3.1415927f;
                    c.drawCircle((float) Math.cos(ang) * radius * 0.5f, (float) Math.sin(ang) * radius * 0.5f,
                            radius * 0.06f, p);
                }
                if (t == TYPE_KIWI) {
                    p.setColor(0xFFF4FFE0);
                    c.drawCircle(0, 0, shineBottom, p);
                }
            } else {
                // The remaining types, orange and lemon, get five rays at angles from 0 to pi,
                // also on the visible side.
                strokePaint.setColor(ColorUtils.withAlpha(0.7f, 0xFFFFFFFF));
                strokePaint.setStrokeWidth(radius * 0.05f);
                for (int ray = 0; ray <= 4; ray++) {
                    double ang = ray * 3.1415927f / 4f;
                    c.drawLine(0, 0, (float) Math.cos(ang) * radius * 0.8f, (float) Math.sin(ang) * radius * 0.8f, strokePaint);
                }
            }
            c.restore();
        }

        // whole fruits
        for (int i = 0; i < MAX_FRUIT; i++) {
            if (!fruitAlive[i]) continue;
            int t = fruitType[i];
            float cx = fruitX[i];
            float cy = fruitY[i];
            float rot = fruitRot[i];
            float radius = objectRadius(t);
            c.save();
            c.translate(cx, cy);
            c.rotate(rot);
            p.setShader(null);
            // Bombs draw everything in their own branch and restore before continue, keeping save
            // and restore balanced.
            if (t == TYPE_BOMB) {
                // pulse swings between 0 and 0.4 at 12 radians per second of elapsed, so the glow
                // arguments vary between 0.4 and 0.8 and 0.6 and 1.0.
                float pulse = ((float) Math.sin(elapsed * 12f) * 0.5f + 0.5f) * 0.4f;
                drawHelper.drawGlow(0, 0, radius * 1.8f, pulse + 0.4f, 0x88FF3030, c);
                drawHelper.drawBall(0, 0, radius, 0xFF2A2D3A, c, false);
                strokePaint.setColor(0xFF8A90A0);
                strokePaint.setStrokeWidth(radius * 0.14f);
                rect.set(-radius * 0.98f, -radius * 0.3f, radius * 0.98f, radius * 0.3f);
                c.drawArc(rect, 0, 180, false, strokePaint);
                p.setColor(0xFF6A7080);
                rect.set(-radius * 0.25f, -radius * 1.15f, radius * 0.25f, -radius * 0.85f);
                c.drawRoundRect(rect, radius * 0.08f, radius * 0.08f, p);
                // sparking fuse
                strokePaint.setColor(0xFFC8A070);
                strokePaint.setStrokeWidth(radius * 0.08f);
                c.drawLine(0, -radius * 1.15f, radius * 0.2f, -radius * 1.45f, strokePaint);
                drawHelper.drawGlow(radius * 0.2f, -radius * 1.45f, radius * 0.45f, pulse + 0.6f, 0xFFFFD040, c);
                p.setColor(0xFFFFFFE0);
                c.drawCircle(radius * 0.2f, -radius * 1.45f, radius * 0.08f, p);
                // highlight ring
                strokePaint.setColor(0x99FFFFFF);
                strokePaint.setStrokeWidth(radius * 0.07f);
                c.drawCircle(-radius * 0.3f, radius * 0.25f, 0.22f * radius, strokePaint);
                c.restore();
                continue;
            }
            int body = FRUIT_BODY_COLORS[t];
            switch (t) {
                case TYPE_WATERMELON:
                    drawHelper.drawBall(0, 0, radius, body, c, false);
                    // stripes
                    strokePaint.setColor(0xFF1E5A22);
                    strokePaint.setStrokeWidth(radius * 0.12f);
                    // Five arcs centered at offsets from -0.72 r to 0.72 r.
                    for (int stripe = -2; stripe <= 2; stripe++) {
                        float offset = stripe * radius * 0.36f;
                        rect.set(-radius * 0.25f + offset, -radius * 0.95f, radius * 0.25f + offset, radius * 0.95f);
                        c.drawArc(rect, 70, 220, false, strokePaint);
                    }
                    break;
                case TYPE_LEMON:
                    // Scaling before drawBall stretches the lemon to 1.2 by 0.9 of a circle; the
                    // two end caps are drawn in the same stretched frame.
                    c.scale(1.2f, 0.9f);
                    drawHelper.drawBall(0, 0, radius, body, c, false);
                    p.setColor(ColorUtils.blend(body, 0.1f, 0xFF000000));
                    c.drawCircle(radius * 0.98f, 0, radius * 0.14f, p);
                    c.drawCircle(-radius * 0.98f, 0, radius * 0.12f, p);
                    break;
                case TYPE_KIWI:
                    c.scale(1.15f, 0.92f);
                    drawHelper.drawBall(0, 0, radius, body, c, false);
                    p.setColor(0x22FFFFFF);
                    for (int sd = 0; sd < 10; sd++) {
                        int k = sd * 3;
                        c.drawCircle((Easing.noise(k) - 0.5f) * radius * 1.4f,
                                (Easing.noise(k + 1) - 0.5f) * radius * 1.4f, radius * 0.05f, p);
                    }
                    break;
                // Orange, apple and plum share the round body with stem and leaf; only orange adds
                // peel dots.
                default:
                    drawHelper.drawBall(0, 0, radius, body, c, false);
                    if (t == TYPE_ORANGE) {
                        // peel dots
                        p.setColor(0x22000000);
                        for (int sd = 0; sd < 8; sd++) {
                            int k = sd * 5;
                            c.drawCircle((Easing.noise(k + 2) - 0.5f) * radius * 1.3f,
                                    (Easing.noise(k + 3) - 0.5f) * radius * 1.3f, radius * 0.05f, p);
                        }
                    }
                    // stem + leaf
                    strokePaint.setColor(0xFF5A3A1E);
                    strokePaint.setStrokeWidth(radius * 0.1f);
                    c.drawLine(0, -radius * 0.85f, radius * 0.08f, -radius * 1.15f, strokePaint);
                    p.setColor(0xFF4CAF50);
                    rect.set(radius * 0.08f, -1.25f * radius, radius * 0.55f, -0.98f * radius);
                    c.drawOval(rect, p);
                    break;
            }
            c.restore();
        }

        // slice trail
        if (trailCount >= 2) {
            // Walks back from the newest point; each segment joins idx to the point before it.
            int idx = trailHead;
            for (int seg = 0; seg < trailCount - 1; seg++) {
                int prev = (idx - 1 + MAX_TRAIL) % MAX_TRAIL;
                float age = elapsed - trailT[idx];
                // Points get older going back, so the first segment past 0.16 s ends the walk.
                if (age > 0.16f) break;
                // Fade multiplies position and age factors: the newest segment at age 0 gives 1,
                // so width is 11 dp, drawn first as a 24.2 dp glow and then as an 11 dp core.
                float fade = (1f - seg / (float) trailCount) * (1f - age / 0.16f);
                float width = dp(9f) * fade + dp(2f);
                strokePaint.setColor(ColorUtils.withAlpha(fade * 0.35f, 0xFF7FE3FF));
                strokePaint.setStrokeWidth(width * 2.2f);
                c.drawLine(trailX[prev], trailY[prev], trailX[idx], trailY[idx], strokePaint);
                strokePaint.setColor(ColorUtils.withAlpha(fade * 0.95f, 0xFFFFFFFF));
                strokePaint.setStrokeWidth(width);
                c.drawLine(trailX[prev], trailY[prev], trailX[idx], trailY[idx], strokePaint);
                idx = prev;
            }
        }

        if (bombRageTimer >= 0f) {
            // t falls from 1 at the blast to 0 at 0.9 s, dimming both the glow and a white wash
            // over the whole scene while the glow radius grows from 0.4 base sizes.
            float t = ColorUtils.clamp01(1f - bombRageTimer / 0.9f);
            drawHelper.drawGlow(bombRageX, bombRageY, (bombRageTimer + 0.4f) * baseSize(),
                    t, 0xCCFFF0C0, c);
            p.setColor(ColorUtils.withAlpha(t * 0.5f, 0xFFFFFFFF));
            c.drawRect(0, 0, w, h, p);
        }

        // HUD
        float centerX = w / 2f;
        drawHelper.drawGlow(centerX, dp(46f), dp(44f), 1f, 0x55FFD070, c);
        drawHelper.drawText(c, String.valueOf(score), centerX, dp(46f), dp(42f), 0xFFFFF4DC);
        for (int mark = 0; mark < 3; mark++) {
            // Marks run right to left 28 dp apart; those with index below misses are highlighted
            // and drawn 15% larger.
            float ix = w - dp(26f) - dp(28f) * mark;
            float iy = dp(40f);
            boolean missed = mark < misses;
            strokePaint.setStrokeWidth(dp(4f));
            strokePaint.setColor(missed ? 0xFFFF4D4D : 0x55FFFFFF);
            float mk = dp(8f) * (missed ? 1.15f : 1f);
            c.drawLine(ix - mk, iy - mk, ix + mk, iy + mk, strokePaint);
            c.drawLine(ix - mk, iy + mk, ix + mk, iy - mk, strokePaint);
        }
    }

    /**
     * Radius for both drawing and hit tests: 6.8% of baseSize, 1.22 times that for a watermelon
     * and 0.92 times for a bomb; with a base size of 800 that is 54.4, about 66.4 and about 50.0
     * px.
     */
    public final float objectRadius(int type) {
        float size = baseSize() * 0.068f;
        if (type == TYPE_WATERMELON) return size * 1.22f;
        if (type == TYPE_BOMB) return size * 0.92f;
        return size;
    }

    /**
     * Recomputed on each call from the current height and width through Easing.minProduct, so
     * every size in the game follows the view's size.
     */
    public final float baseSize() {
        float w = getWidth();
        return Easing.minProduct(getHeight(), 0.75f, w, 1f);
    }

    /**
     * Advances the head before writing, so trailHead always holds the newest point; the count
     * stops at MAX_TRAIL and older points are then overwritten.
     */
    public final void addTrail(float x, float y) {
        trailHead = (trailHead + 1) % MAX_TRAIL;
        trailX[trailHead] = x;
        trailY[trailHead] = y;
        trailT[trailHead] = elapsed;
        trailCount = Math.min(MAX_TRAIL, trailCount + 1);
    }

    /**
     * Drops all fruit, bombs and halves without any miss or score effect, and ends the current
     * swipe and trail; splash decals stay.
     */
    public final void clearFruit() {
        for (int i = 0; i < MAX_FRUIT; i++) fruitAlive[i] = false;
        for (int i = 0; i < MAX_JUICE; i++) juiceAlive[i] = false;
        trailCount = 0;
        swiping = false;
    }

    /**
     * Banks a bonus equal to the combo size for 3 or more slices: four fruit in one swipe earn 4
     * slice points and 4 bonus, 8 in all. comboCount is cleared in every case, so a combo is paid
     * once even though touch release and the splashFlash timeout can both call this.
     */
    public final void finishSliceCombo() {
        int combo = comboCount;
        if (combo >= 3) {
            commitScore(score += combo);
            float popupY = comboY - baseSize() * 0.1f;
            String label = getFormattedString(new Object[]{comboCount, comboCount}, com.mh.apps.m.launcher.R.string.g_slicerush_combo);
            effects.showText(comboX, popupY, label, 0xFFFFE066);
            playSound(SoundEffect.MATCH, 0.8f);
        }
        comboCount = 0;
    }
}
