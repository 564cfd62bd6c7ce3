/*
 * Draws each frame in layers: onDraw advances particles and screen shake, the subclass paints
 * through drawScene, particles go on top, and while title is non-null a pulsing title card covers
 * the view and takes every touch. A round runs resetState, then a tap and start2 for stage games,
 * then scheduleAnimation, and it ends in showResult, finishLevel or showLevelDoneBanner. Scores
 * are written straight into the hosting GameActivity and its bestPrefs. commitScore during play
 * and showResult at the end share lastRawScore, so the record check compares against the best from
 * before the round. A non-null lockInfo marks a challenge: no best is saved, createSeededRandom is
 * deterministic and getElapsedTime leaves out pauses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * Base view for the games: it draws the subclass scene, then particles and screen shake, then a
 * title card while a title is set. It also keeps score bookkeeping on the hosting activity in
 * step. GameActivity knew it as GameView2, some games as BaseGameView. The game files used their
 * own names for its members; they all use these: hooks drawScene, resetBoard, handleTouch,
 * update (the 1/120 s step of StageGameView games), getControls; helpers dp, isNightMode,
 * playSound(effect[, volume]), getFormattedString(args, res), commitScore (running score),
 * showResult / showLoss (end of round), showLevelDoneBanner, shake(amplitude, seconds),
 * createSeededRandom, showLockedMessage, getElapsedTime; shared fillPaint, textPaint, tmpRect,
 * effects (particles: burst, showText), drawHelper (DensityScale painter), lockInfo (challenge).
 */
public abstract class GameView extends View implements LayoutAwareView {
    /**
     * Screen shake state: onDraw counts duration down by each frame's step, and shake() raises
     * amplitude and duration.
     */
    public final ShadowStyle2 shake;
    public final RectF cardRect;
    public String title;
    public String subtitle;
    public boolean running;
    /**
     * Set on ACTION_DOWN only while a title is up, so an ACTION_UP counts as a tap on the card
     * only if the same gesture started on it.
     */
    public boolean touchArmed;
    public long animStartNanos;
    public float animProgress;
    public final OptionPicker lockInfo;
    public final DensityScale drawHelper;
    public final Paint fillPaint;
    public final RectF tmpRect;
    /**
     * Four slots filled by renderToBitmap; getCachedBitmap reads slot bitmapIndex or bitmapIndex +
     * 2, so bitmapIndex must be 0 or 1 when set.
     */
    public final Bitmap[] bitmapCache;
    public int bitmapIndex;
    /**
     * Time of the previous onDraw; 0 means there was none, which makes the next frame's step 0.
     */
    public long lastFrameNanos;
    public boolean resumed;
    /**
     * Milliseconds spent paused so far; pauseStartMillis holds the start of the current pause, or
     * -1 when not paused.
     */
    public long pausedTotalMillis;
    public long pauseStartMillis;
    public boolean showingLevel;
    public Runnable frameCallback;
    /**
     * Keeps at most one 350 ms invalidateRunnable post pending from onDraw; detach and size
     * changes clear it.
     */
    public boolean redrawScheduled;
    public boolean autoRedrawDisabled;
    /**
     * Last value of getScrimColor; onDraw runs frameCallback only when it changes.
     */
    public int lastBackgroundColor;
    public boolean resultShown;
    public boolean inputBlocked;
    public boolean continued;
    public GameActivity activity;
    public SoundPlayer resultListener;
    public OverlayController overlayController;
    public final Paint scrimPaint;
    public final Paint textPaint;
    public final DispatchTask2 animRunnable;
    public final BoardRunnable invalidateRunnable;
    public final EffectsLayer effects;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public GameView(Context context) {
        super(context);
        // Takes the challenge handed over through the static OptionPicker.current and clears it,
        // so only the first view built afterwards becomes a challenge game.
        this.lockInfo = OptionPicker.current;
        OptionPicker.current = null;
        // Each layout of the window tells the game (onLayoutReady), e.g. to drop a press whose hit
        // areas moved.
        this.layoutListener = new ThemesLayoutListener(this, (byte) 1);
        this.scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shake = new ShadowStyle2();
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cardRect = new RectF();
        // -1 means not paused; setResumed and getElapsedTime test for it.
        this.pauseStartMillis = -1L;
        this.animRunnable = new DispatchTask2(this, (byte) 15);
        this.bitmapCache = new Bitmap[4];
        // -1 means no cached variant is chosen, so getCachedBitmap returns null.
        this.bitmapIndex = -1;
        this.invalidateRunnable = new BoardRunnable(this, (byte) 1);
        final float f = this.getResources().getDisplayMetrics().density;
        this.drawHelper = new DensityScale(f);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tmpRect = new RectF();
        this.effects = new EffectsLayer(f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface baseTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        if (baseTypeface == null) {
            baseTypeface = Typeface.DEFAULT;
        }
        // A typeface from LocaleContext replaces the family and keeps the style of
        // sans-serif-medium; with none, the sans-serif-medium face (or the default) is used.
        final Typeface typeface = LocaleContext.loadTypeface(context);
        final Typeface typeface2 = (typeface != null) ? Typeface.create(typeface, baseTypeface.getStyle()) : baseTypeface;
        this.textPaint.setTypeface(typeface2);
    }

    public final float dp(final float n) {
        // For example, 320 at density 2.75 gives 880 pixels.
        return n * this.getResources().getDisplayMetrics().density;
    }

    public abstract void drawScene(Canvas p0);

    public final Bitmap getCachedBitmap(final boolean b) {
        // With bitmapIndex 1, b true reads slot 1 and b false reads slot 3.
        return (this.bitmapIndex < 0) ? null : this.bitmapCache[this.bitmapIndex + (b ? 0 : 2)];
    }

    public final void showResult(final int n, final String title, final String subtitle, final SoundEffect soundEffect) {
        this.playSound(soundEffect);
        this.running = false;
        this.resultShown = true;
        this.title = title;
        this.subtitle = subtitle;
        if (this.activity != null) {
            this.activity.resultTitle = title;
            this.activity.resultSubtitle = subtitle;
            this.activity.lastOutcome = soundEffect;
            if (this.activity.challengeSession != null) {
                this.activity.challengeSession.notifyState(true);
            }
            // A negative n means the round has no score: the activity gets 0, and bestPrefs is
            // neither read nor written.
            if (n < 0) {
                this.activity.currentScore = 0;
                this.activity.refreshScoreText();
                this.activity.showResult(-1, false, -1, this.activity.recordPlay(0, false));
            }
            else {
                this.activity.currentScore = n;
                // Stored best for this game, or -1 when there is none yet.
                final int int1 = this.activity.bestPrefs.getInt(this.activity.gameId.name(), -1);
                int n2 = int1;
                // If commitScore already overwrote the best this round, lastRawScore holds the
                // earlier best. For example, best 50, commitScore(60) during play, then
                // showResult(70) compares 70 with 50 and writes 70 over 60. The sentinel is reset
                // so the next round starts clean.
                if (this.activity.lastRawScore != Integer.MIN_VALUE) {
                    n2 = this.activity.lastRawScore;
                }
                this.activity.lastRawScore = Integer.MIN_VALUE;
                // This is a record when there is no previous best, or when n beats it. When
                // isLowerBetter() is true, a smaller n counts as better.
                final boolean b = n2 < 0 || (this.activity.gameView.isLowerBetter() ? (n < n2) : (n > n2));
                // Challenge rounds never count. For games where isLowerBetter() is false, a score
                // of 0 never counts either.
                final boolean b2 = (n > 0 || this.activity.gameView.isLowerBetter()) && this.activity.gameView.lockInfo == null;
                // For games where isLowerBetter() is false, commitScore may have stored n
                // already, so it is written only if it still exceeds the stored best.
                if (b && b2 && (this.activity.gameView.isLowerBetter() || n > this.activity.bestPrefs.getInt(this.activity.gameId.name(), -1))) {
                    this.activity.bestPrefs.edit().putInt(this.activity.gameId.name(), n).apply();
                }
                this.activity.refreshScoreText();
                // The flag passed on also needs n2 >= 0, so a first-ever score is saved but not
                // reported as beating an earlier best.
                this.activity.showResult(n, b && b2 && n2 >= 0, n2, this.activity.recordPlay(n, b && b2));
            }
        }
        // When an activity hosts the view, onDraw skips the card because resultShown is set, so
        // the activity's own showResult presents the outcome.
        this.invalidate();
    }

    public final void showLoss(final String s, final int n, final String s2) {
        this.showResult(n, s, s2, SoundEffect.LOSE);
    }

    public boolean isStageBased() {
        return this instanceof StageGameView;
    }

    public final boolean isNightMode() {
        return (this.getResources().getConfiguration().uiMode & 0x30) == 0x20;
    }

    public final void finishLevel(final String s, final String s2) {
        // Unlike showResult, running and resultShown stay as they are, and showingLevel makes
        // onDraw skip the card and makes taps do nothing while an activity hosts the view.
        this.playSound(SoundEffect.LEVEL);
        this.showingLevel = true;
        this.setTexts(s, s2);
        if (this.activity != null) {
            if (this.activity.challengeSession != null) {
                // notifyState gets false here, in showLevelDoneBanner and in commitScore; only
                // showResult passes true.
                this.activity.challengeSession.notifyState(false);
            }
            final ResultInfo listFilterState = new ResultInfo();
            listFilterState.outcome = 4;
            listFilterState.title = s;
            listFilterState.secondaryIconRes = -1;
            listFilterState.stars = 3;
            listFilterState.autoHide = true;
            // Clears the activity's earlier result state and unlocks input before the auto-hiding
            // panel appears.
            this.activity.resetResultState();
            this.activity.inputLocked = false;
            this.activity.resultPanel.show(listFilterState, this.activity.effectPlayer);
        }
    }

    public final void showLevelDoneBanner(final int n) {
        // Sets no title and no showingLevel, so play and touches go on under the banner.
        this.playSound(SoundEffect.LEVEL);
        if (this.activity != null) {
            if (this.activity.challengeSession != null) {
                this.activity.challengeSession.notifyState(false);
            }
            final String string = this.activity.getString(R.string.res_level_done, new Object[] { n });
            // The banner goes over the activity's content frame; if that frame isn't found,
            // nothing is shown beyond the sound.
            final ViewGroup viewGroup = (ViewGroup)this.activity.findViewById(android.R.id.content);
            if (viewGroup != null) {
                final LinearLayout linearLayout = new LinearLayout(this.activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(17);
                linearLayout.setPadding(GameUi.dp(26.0f, this.activity), GameUi.dp(14.0f, this.activity), GameUi.dp(26.0f, this.activity), GameUi.dp(16.0f, this.activity));
                final GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { -19712, -34304 });
                background.setCornerRadius(GameUi.dp(24.0f, this.activity));
                linearLayout.setBackground(background);
                linearLayout.setElevation(GameUi.dp(10.0f, this.activity));
                final TextView starsView = GameUi.label(this.activity, 34.0f, R.color.tg_on_accent, true);
                // Overrides the color given to GameUi.label, and the message label does the same.
                starsView.setTextColor(-1);
                starsView.setText("★★★");
                starsView.setGravity(17);
                linearLayout.addView(starsView);
                final TextView messageView = GameUi.label(this.activity, 20.0f, R.color.tg_on_accent, true);
                messageView.setTextColor(-1);
                messageView.setText(string);
                messageView.setGravity(17);
                linearLayout.addView(messageView);
                // Not clickable, so the banner doesn't take taps meant for the game.
                linearLayout.setClickable(false);
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 17);
                // Starts transparent at half size; the animation grows it to full size with
                // overshoot over 320 ms, then hands the banner and its parent to BannerEndAction.
                linearLayout.setAlpha(0.0f);
                linearLayout.setScaleX(0.5f);
                linearLayout.setScaleY(0.5f);
                viewGroup.addView(linearLayout, layoutParams);
                linearLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setInterpolator(new OvershootInterpolator(2.2f)).setDuration(320L).withEndAction(new BannerEndAction(linearLayout, viewGroup)).start();
            }
        }
    }

    /** Games that offer a continue after a loss override this; GameActivity.continueGame asks it. */
    public boolean canContinue() {
        return false;
    }

    /** After a continue the frame clock starts afresh, so the pause is not counted as one step. */
    public void restartClock() {
        this.lastFrameNanos = 0L;
    }

    public boolean isLowerBetter() {
        return this instanceof TimedGameView;
    }

    public final void resetState() {
        for (int i = 0; i < 160; ++i) {
            // onDraw treats a slot whose age is at least its lifetime as dead, and 0 >= 0, so this
            // clears every particle.
            this.effects.age[i] = (this.effects.lifetime[i] = 0.0f);
        }
        this.effects.activeCount = 0;
        this.resultShown = false;
        this.inputBlocked = false;
        this.title = (this.subtitle = null);
        // resetBoard comes first so commitScore(0) shows 0 for the new board. That call never
        // writes a best, because 0 is not above 0. onRoundStart sees the finished board.
        this.resetBoard();
        this.commitScore(0);
        this.onRoundStart();
        // Stage games wait: they stay stopped behind the tap-to-start card, whose tap reaches
        // onTap and then start2.
        if (this.isStageBased()) {
            this.running = false;
            this.setTexts(this.getFormattedString(new Object[0], R.string.game_tap_to_start), null);
        }
        this.invalidate();
    }

    public void onTap() {
        this.playSound(SoundEffect.TAP);
        this.showingLevel = false;
        this.title = (this.subtitle = null);
        // After a result, a tap leaves the round: BoardRunnable kind 2 goes through
        // activity.exitGame, or runs at once when no activity hosts the view.
        if (this.resultShown) {
            this.resultShown = false;
            final BoardRunnable runnable = new BoardRunnable(this, (byte) 2);
            if (this.activity != null) {
                this.activity.exitGame(runnable);
            }
            else {
                runnable.run();
            }
        }
        else if (this.isStageBased()) {
            this.start2();
        }
    }

    public final void start2() {
        System.nanoTime();
        // running together with resumed is what lets scheduleAnimation post the step runnable.
        this.running = true;
        this.title = (this.subtitle = null);
        this.scheduleAnimation();
    }

    public abstract void resetBoard();

    public void onLayoutReady() {
    }

    /** Called after each resetBoard of resetState, when the new round's board is set up. */
    public void onRoundStart() {
    }

    public final void scheduleAnimation() {
        // The step runs only while playing, while resumed and in stage games. The callback is
        // removed before posting so a repeated call doesn't start a second chain.
        if (this.running && this.resumed && this.isStageBased()) {
            this.animStartNanos = System.nanoTime();
            this.animProgress = 0.0f;
            final DispatchTask2 animRunnable = this.animRunnable;
            this.removeCallbacks(animRunnable);
            this.postOnAnimation(animRunnable);
        }
        this.invalidate();
    }

    public final void commitScore(final int currentScore) {
        if (this.activity != null) {
            this.activity.currentScore = currentScore;
            // A running best is saved only outside challenges, only for games where
            // isLowerBetter() is false, and only for positive scores above the stored best.
            final boolean b = this.activity.gameView.lockInfo == null && !this.activity.gameView.isLowerBetter() && currentScore > this.activity.bestPrefs.getInt(this.activity.gameId.name(), -1) && currentScore > 0;
            // lastRawScore is captured only on the first save of a round. For example, best 50:
            // commitScore(60) stores 60 and keeps 50, and a later commitScore(70) stores 70 and
            // still keeps 50.
            if (b && this.activity.lastRawScore == Integer.MIN_VALUE) {
                this.activity.lastRawScore = this.activity.bestPrefs.getInt(this.activity.gameId.name(), -1);
            }
            if (b) {
                this.activity.bestPrefs.edit().putInt(this.activity.gameId.name(), currentScore).apply();
            }
            this.activity.refreshScoreText();
            // A leaderboard prompt appears for these three games when a new positive score differs
            // from pendingRank. Storing the score in pendingRank stops the same score from
            // prompting twice. recordPlay learns whether the score was saved.
            if ((this.activity.gameId == GameType.LIGHTS || this.activity.gameId == GameType.MAZE || this.activity.gameId == GameType.COLOUR_SORT) && currentScore > 0 && currentScore != this.activity.pendingRank && this.activity.gameView.lockInfo == null) {
                this.activity.pendingRank = currentScore;
                this.activity.awaitingSubmit = false;
                this.activity.statusText.setText(this.activity.getString(R.string.lb_submit_prompt, new Object[] { String.valueOf(currentScore) }));
                this.activity.actionButton.setText(R.string.lb_submit);
                this.activity.actionButton.setEnabled(true);
                this.activity.actionButton.setAlpha(1.0f);
                this.activity.headerRow.setVisibility(View.VISIBLE);
                GameUi.showUnlocks(this.activity, this.activity.recordPlay(currentScore, b));
            }
            if (this.activity.challengeSession != null) {
                this.activity.challengeSession.notifyState(false);
            }
        }
    }

    public void setResumed(final boolean resumed) {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Repeated pause calls keep the first start time. For example, paused at 10000 ms and
        // resumed at 13000 ms adds 3000 to pausedTotalMillis.
        if (!resumed && this.pauseStartMillis < 0L) {
            this.pauseStartMillis = elapsedRealtime;
        }
        else if (resumed && this.pauseStartMillis >= 0L) {
            this.pausedTotalMillis += elapsedRealtime - this.pauseStartMillis;
            this.pauseStartMillis = -1L;
        }
        this.resumed = resumed;
        if (resumed) {
            this.scheduleAnimation();
        }
    }

    /**
     * n is the cache slot (0 to 3), n2 × n3 the bitmap size and n4 × n5 the scene size; b chooses
     * ScaledCanvas over plain scaling.
     */
    public final Bitmap renderToBitmap(final int n, final int n2, final int n3, final int n4, final int n5, final boolean b) {
        final Bitmap[] bitmapCache = this.bitmapCache;
        final Bitmap bitmap = bitmapCache[n];
        Bitmap bitmap2;
        // A cached bitmap of the same size is reused after being erased to transparent; otherwise
        // a new ARGB_8888 bitmap replaces the slot.
        if (bitmap != null && bitmap.getWidth() == n2 && bitmap.getHeight() == n3) {
            bitmap.eraseColor(0);
            bitmap2 = bitmap;
        }
        else {
            bitmapCache[n] = (bitmap2 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888));
        }
        final Canvas canvas = b ? new ScaledCanvas(bitmap2, n4, n5) : new Canvas(bitmap2);
        if (!b) {
            // A 100 × 200 scene drawn into a 200 × 400 bitmap is scaled by 2 on both axes.
            canvas.scale(n2 / (float)n4, n3 / (float)n5);
        }
        try {
            this.drawScene(canvas);
            return bitmap2;
        }
        catch (RuntimeException ex) {
            // A failing drawScene gives null, though the slot keeps the bitmap it was given.
            return null;
        }
    }

    public final void setTexts(final String title, final String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.invalidate();
    }

    public final void playSound(final SoundEffect soundEffect) {
        this.playSound(soundEffect, 1.0f);
    }

    public final void playSound(final SoundEffect soundEffect, final float n) {
        final SoundPlayer resultListener = this.resultListener;
        if (resultListener != null) {
            // Does nothing when no SoundPlayer is set; the volume n and a fixed 1.0f are passed
            // through.
            resultListener.play(soundEffect, n, 1.0f);
        }
    }

    /** One fixed 1/120 s step of a stage-based game (DispatchTask2 kind 15 runs it). */
    public void update() {
    }

    public final String getFormattedString(final Object[] array, final int n) {
        // The arguments come first in this signature, but they are passed as the format arguments
        // of getString(resId, ...).
        return this.getContext().getString(n, array);
    }

    public boolean isGridGame() {
        return this instanceof GridGameView;
    }

    public void handleTouch(final MotionEvent motionEvent) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal in onDetachedFromWindow, so a detached view gets no layout
        // callbacks.
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        // Cancels a pending redraw and clears its guard so that onDraw can post again after the
        // view is attached again.
        this.removeCallbacks(this.invalidateRunnable);
        this.redrawScheduled = false;
        final OverlayController controller = this.overlayController;
        if (controller != null) {
            final OverlayLoader loader = controller.loader;
            // The loader's session is released only in state 4 with a session. Marking the loader
            // destroyed and clearing its handler stops queued loader messages from running after
            // detach.
            if (loader.state == 4 && loader.session != null) {
                OverlayTasks.release(loader.view.getContext(), loader.session.token, new TaskCallback((byte) 2));
            }
            loader.destroyed = true;
            loader.handler.removeCallbacksAndMessages(null);
            final EventTracker tracker = controller.tracker;
            if (tracker != null && controller.started) {
                // The "B" event is sent only if the controller had started.
                tracker.send("B");
            }
            controller.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        if (this.frameCallback != null) {
            // While frameCallback is set, one redraw is kept queued 350 ms ahead unless
            // autoRedrawDisabled; frameCallback itself runs only when the scrim color changes.
            if (!this.autoRedrawDisabled && !this.redrawScheduled) {
                this.redrawScheduled = true;
                this.postDelayed(this.invalidateRunnable, 350L);
            }
            final int scrimColor = this.getScrimColor();
            if (scrimColor != this.lastBackgroundColor) {
                this.lastBackgroundColor = scrimColor;
                this.frameCallback.run();
            }
        }
        final long nanoTime = System.nanoTime();
        // Step in seconds, capped at 0.05: a 100 ms gap advances effects by 0.05 s, and the first
        // frame after idling advances by 0.
        final float min = (this.lastFrameNanos == 0L) ? 0.0f : Math.min(0.05f, (nanoTime - this.lastFrameNanos) / 1.0E9f);
        this.lastFrameNanos = nanoTime;
        final EffectsLayer effects = this.effects;
        effects.activeCount = 0;
        // advance live particles; text particles only damp, the others also fall
        for (int i = 0; i < 160; ++i) {
            final float age = effects.age[i];
            if (!(age >= effects.lifetime[i])) {
                effects.age[i] = age + min;
                effects.posX[i] = effects.velX[i] * min + effects.posX[i];
                effects.posY[i] = effects.velY[i] * min + effects.posY[i];
                if (effects.texts[i] == null) {
                    // Non-text particles gain downward speed through Easing.accelerate and lose 2%
                    // of horizontal speed per frame; text particles only slow by 4% vertically.
                    effects.velY[i] = Easing.accelerate(effects.gravity, 420.0f, min, effects.velY[i]);
                    effects.velX[i] *= 0.98f;
                }
                else {
                    effects.velY[i] *= 0.96f;
                }
                // Counted after advancing, so a particle that expires this frame no longer keeps
                // the animation going.
                if (effects.age[i] < effects.lifetime[i]) {
                    effects.activeCount++;
                }
            }
        }
        final ShadowStyle2 shake = this.shake;
        shake.duration = Math.max(0.0f, shake.duration - min);
        final Random random = shake.random;
        canvas.save();
        if (shake.duration > 0.0f) {
            // The offset fades out over the last sixth of a second: with 0.1 s left, it is 0.6 ×
            // amplitude in each direction at most.
            final float offset = Math.min(1.0f, shake.duration * 6.0f) * shake.amplitude;
            canvas.translate((random.nextFloat() * 2.0f - 1.0f) * offset, (random.nextFloat() * 2.0f - 1.0f) * offset);
        }
        this.drawScene(canvas);
        final Paint particlePaint = effects.paint;
        for (int i = 0; i < 160; ++i) {
            final float age = effects.age[i];
            final float lifetime = effects.lifetime[i];
            if (!(age >= lifetime)) {
                final float progress = age / lifetime;
                final float alpha;
                if (progress < 0.6f) {
                    alpha = 1.0f;
                }
                else {
                    // Full opacity for the first 60% of life, then a linear fade: at 80% of life
                    // alpha is 0.5.
                    alpha = 1.0f - (progress - 0.6f) / 0.4f;
                }
                if (effects.texts[i] != null) {
                    // Text grows to full size over the first 20% of life and is drawn twice: an
                    // outline 16% of its size at 0.45 × alpha, then a fill in its own color.
                    particlePaint.setTextSize((progress < 0.2f ? ColorUtils.ease(progress / 0.2f) : 1.0f) * effects.sizes[i]);
                    particlePaint.setStyle(Paint.Style.STROKE);
                    particlePaint.setStrokeWidth(effects.sizes[i] * 0.16f);
                    particlePaint.setColor(ColorUtils.withAlpha(0.45f * alpha, -16777216));
                    canvas.drawText(effects.texts[i], effects.posX[i], effects.posY[i], particlePaint);
                    particlePaint.setStyle(Paint.Style.FILL);
                    particlePaint.setColor(ColorUtils.withAlpha(alpha, effects.colors[i]));
                    canvas.drawText(effects.texts[i], effects.posX[i], effects.posY[i], particlePaint);
                }
                else {
                    particlePaint.setStyle(Paint.Style.FILL);
                    particlePaint.setColor(ColorUtils.withAlpha(alpha, effects.colors[i]));
                    // Easing.lerp picks the circle's radius from progress and the particle size.
                    canvas.drawCircle(effects.posX[i], effects.posY[i], Easing.lerp(progress, 0.5f, 1.0f, effects.sizes[i]), particlePaint);
                }
            }
        }
        canvas.restore();
        // Frames keep coming while anything moves; once still, lastFrameNanos is reset so the
        // first step after a pause is 0.
        if (effects.activeCount > 0 || shake.duration > 0.0f) {
            this.postInvalidateOnAnimation();
        }
        else {
            this.lastFrameNanos = 0L;
        }
        if (this.title == null) {
            return;
        }
        // With an activity present, results and level cards are shown by the activity, so no card
        // is drawn here.
        if ((this.resultShown || this.showingLevel) && this.activity != null) {
            return;
        }
        // The tap-to-start title gets its own scrim, a taller card and a play icon; getScrimColor
        // must pick the same two colors.
        final boolean equals = this.title.equals(this.getFormattedString(new Object[0], R.string.game_tap_to_start));
        int n;
        if (equals) {
            n = 1426063360;
        }
        else {
            n = -1728053248;
        }
        this.scrimPaint.setColor(n);
        canvas.drawRect(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight(), this.scrimPaint);
        // Pulses the card's scale by ±2.5% on a sine of uptime over 260 ms, a period of about 1.6
        // s.
        final float n2 = 1.0f + (float)Math.sin(SystemClock.uptimeMillis() / 260.0) * 0.025f;
        // Card width is the smaller of 82% of the view and 320 dp: a 1080 px view at density 3
        // gets 885.6 px.
        final float min2 = Math.min(this.getWidth() * 0.82f, this.dp(320.0f));
        float n3;
        if (equals) {
            // Card height in dp: 182 or 150 for tap-to-start with or without a subtitle, else 132
            // or 90.
            if (this.subtitle != null) {
                n3 = 182.0f;
            }
            else {
                n3 = 150.0f;
            }
        }
        else if (this.subtitle != null) {
            n3 = 132.0f;
        }
        else {
            n3 = 90.0f;
        }
        final float dpToPx = this.dp(n3);
        canvas.save();
        canvas.scale(n2, n2, this.getWidth() / 2.0f, this.getHeight() / 2.0f);
        final float n4 = (this.getWidth() - min2) / 2.0f;
        final float n5 = (this.getHeight() - dpToPx) / 2.0f;
        final float n6 = (this.getWidth() + min2) / 2.0f;
        final float n7 = (this.getHeight() + dpToPx) / 2.0f;
        this.cardRect.set(n4, n5, n6, n7);
        this.scrimPaint.setColor(855638016);
        // The shadow is drawn 4 dp lower, then the rect is moved back for the card itself.
        this.cardRect.offset(0.0f, this.dp(4.0f));
        canvas.drawRoundRect(this.cardRect, this.dp(26.0f), this.dp(26.0f), this.scrimPaint);
        this.cardRect.offset(0.0f, -this.dp(4.0f));
        this.scrimPaint.setColor(this.resolveColor(R.color.tg_sheet_group));
        canvas.drawRoundRect(this.cardRect, this.dp(26.0f), this.dp(26.0f), this.scrimPaint);
        float n8;
        if (equals) {
            final float centerX = this.cardRect.centerX();
            // The play icon is a 28 dp circle 50 dp below the card top, with a right-pointing
            // triangle inside.
            final float n9 = this.cardRect.top + this.dp(50.0f);
            this.scrimPaint.setColor(this.resolveColor(R.color.tg_accent));
            canvas.drawCircle(centerX, n9, this.dp(28.0f), this.scrimPaint);
            final Path path = new Path();
            path.moveTo(centerX - this.dp(9.0f), n9 - this.dp(13.0f));
            path.lineTo(centerX + this.dp(14.0f), n9);
            path.lineTo(centerX - this.dp(9.0f), n9 + this.dp(13.0f));
            path.close();
            this.scrimPaint.setColor(this.resolveColor(R.color.tg_on_accent));
            canvas.drawPath(path, this.scrimPaint);
            // Title baseline sits above the bottom for tap-to-start, just below the center when
            // alone, or above the center to leave 32 dp for the subtitle.
            n8 = this.cardRect.bottom - this.dp((this.subtitle != null) ? 62.0f : 30.0f);
        }
        else if (this.subtitle == null) {
            n8 = this.cardRect.centerY() + this.dp(8.0f);
        }
        else {
            n8 = this.cardRect.centerY() - this.dp(8.0f);
        }
        this.textPaint.setColor(this.resolveColor(R.color.tg_text_primary));
        this.textPaint.setTextSize(this.dp(equals ? 20.0f : 22.0f));
        canvas.drawText(this.title, this.cardRect.centerX(), n8, this.textPaint);
        if (this.subtitle != null) {
            this.textPaint.setColor(this.resolveColor(R.color.tg_text_secondary));
            this.textPaint.setTextSize(this.dp(15.0f));
            canvas.drawText(this.subtitle, this.cardRect.centerX(), n8 + this.dp(32.0f), this.textPaint);
        }
        canvas.restore();
        // Keeps redrawing every frame while the card shows, so the pulse keeps moving.
        this.postInvalidateOnAnimation();
    }

    @Override
    public void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
        // A resize re-posts the redraw at once instead of waiting for the 350 ms one.
        if (this.frameCallback != null) {
            this.removeCallbacks(this.invalidateRunnable);
            this.redrawScheduled = false;
            this.post(this.invalidateRunnable);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        final int actionMasked = motionEvent.getActionMasked();
        boolean touchArmed = false;
        // ACTION_DOWN: arming depends only on whether a title is up right now.
        if (actionMasked == 0) {
            if (this.title != null) {
                touchArmed = true;
            }
            this.touchArmed = touchArmed;
        }
        // While a title is up, every event is taken here and handleTouch never sees it.
        if (this.title != null) {
            if (actionMasked == 1 && this.touchArmed) {
                final boolean resultShown = this.resultShown;
                boolean b = false;
                // On ACTION_UP the local touchArmed is false, so b becomes true only when a result
                // or level card is up and an activity hosts the view. In every other case onTap
                // runs.
                checkActive: {
                    if (!resultShown) {
                        b = touchArmed;
                        if (!this.showingLevel) {
                            break checkActive;
                        }
                    }
                    b = touchArmed;
                    if (this.activity != null) {
                        b = true;
                    }
                }
                if (!b) {
                    this.onTap();
                    this.invalidate();
                }
            }
            return true;
        }
        this.handleTouch(motionEvent);
        this.invalidate();
        return true;
    }

    public final Random createSeededRandom(final int n) {
        final OptionPicker lockInfo = this.lockInfo;
        // The same index and challenge seed give the same Random; long arithmetic wraps as it
        // mixes.
        if (lockInfo != null) {
            // mix the index with the challenge seed so every player gets the same sequence
            long mixed = n * -7046029254386353131L + lockInfo.seed * 31L;
            mixed = (mixed ^ mixed >>> 30) * -4658895280553007687L;
            mixed = (mixed ^ mixed >>> 27) * -7723592293110705685L;
            return new Random(mixed ^ mixed >>> 31);
        }
        // Outside a challenge each call gets a new, unseeded Random.
        return new Random();
    }

    public boolean isInteractive() {
        // True only after a result, with input not blocked, in a GridGameView.
        return this.resultShown && !this.inputBlocked && this.isGridGame();
    }

    public final void drawCenteredText(final Canvas canvas, final String s, final float n, final float n2, final float n3, final int color) {
        this.textPaint.setTextSize(n3);
        this.textPaint.setColor(color);
        // x is used as given with the centered alignment of textPaint; Easing.centerBaseline works
        // out the baseline from the y coordinate and the paint's metrics.
        canvas.drawText(s, n, Easing.centerBaseline(this.textPaint.descent(), 2.0f, n2, this.textPaint), this.textPaint);
    }

    public final boolean showLockedMessage() {
        // Outside a challenge nothing is shown and false lets the caller go on. In a challenge a
        // short toast appears and true tells the caller to refuse.
        if (this.lockInfo == null) {
            return false;
        }
        Toast.makeText(this.getContext(), R.string.chl_locked, 0).show();
        return true;
    }

    public GameState getControls() {
        return null;
    }

    public final long getElapsedTime() {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Outside a challenge this is plain elapsedRealtime; in one, all past pauses and the
        // current pause are subtracted.
        if (this.lockInfo == null) {
            return elapsedRealtime;
        }
        final long pausedTotalMillis = this.pausedTotalMillis;
        long n;
        // At 20000 ms with 3000 ms paused earlier and a pause begun at 18000 ms, the result is
        // 15000, and it stays there until resumed.
        if (this.pauseStartMillis >= 0L) {
            n = elapsedRealtime - this.pauseStartMillis;
        }
        else {
            n = 0L;
        }
        return elapsedRealtime - pausedTotalMillis - n;
    }

    public final int resolveColor(final int n) {
        return this.getContext().getColor(n);
    }

    public final int getScrimColor() {
        if (this.title != null) {
            // Gives 0 exactly when onDraw draws no scrim, so frameCallback sees the same color the
            // view shows.
            if ((this.resultShown || this.showingLevel) && this.activity != null) {
                return 0;
            }
            return this.title.equals(this.getFormattedString(new Object[0], R.string.game_tap_to_start)) ? 1426063360 : -1728053248;
        }
        return 0;
    }

    /** Shakes the scene for duration seconds, amplitude pixels at most. */
    public final void shake(float amplitude, float duration) {
        // Amplitude and duration only grow while shaking: with 8 px and 0.1 s left, shake(5, 0.3)
        // keeps 8 px and lasts 0.3 s. Once the old shake has ended, the new amplitude replaces it.
        this.shake.amplitude = Math.max(this.shake.duration > 0.0f ? this.shake.amplitude : 0.0f, amplitude);
        this.shake.duration = Math.max(this.shake.duration, duration);
        this.postInvalidateOnAnimation();
    }
}
