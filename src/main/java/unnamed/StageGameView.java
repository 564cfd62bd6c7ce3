package unnamed;

import com.mh.xiaomilauncher.games.GameActivity;

/**
 * The arcade base: the game waits behind "tap to start", then
 * GameView's frame runnable calls update() in fixed 1/120 s steps while it runs. A lost round may
 * be continued once: canContinue asks canRevive, and the continue calls onRevive before the clock
 * restarts. Shake and particles are GameView's shake and effects.
 */
public abstract class StageGameView extends GameView {
    public static final float STEP = 1.0f / 120.0f;
    /** The game's own prefs key (e.g. "arcade3_tiltracer"), or null. */
    public final String prefsKey;

    public StageGameView(GameActivity activity, String prefsKey) {
        super(activity);
        this.prefsKey = prefsKey;
    }

    /** The hint line shown under the game's title before a round. */
    public String getHint() {
        return null;
    }

    /** True once the round is lost in a way a continue can undo. */
    public boolean isFinished() {
        return false;
    }

    public boolean canRevive() {
        return this.isFinished();
    }

    /** Puts the player back in play after a continue. */
    public void onRevive() {
    }

    @Override
    public boolean canContinue() {
        return !this.continued && this.canRevive();
    }

    @Override
    public void restartClock() {
        super.restartClock();
        this.animProgress = 0.0f;
        if (this.continued) {
            this.onRevive();
        }
    }


    /** The game lays out its scene for the view's size; called on every size change. */
    public void updateLayout() {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && this.hasBlocks()) {
            this.updateLayout();
        }
    }

    /** Games that run in real time are paused (pause()) when the screen goes to the background. */
    public boolean isRealtime() {
        return false;
    }

    public void pause() {
    }

    @Override
    public void setResumed(boolean resumed) {
        if (!resumed && this.resumed && this.isRealtime()) {
            this.pause();
        }
        super.setResumed(resumed);
    }

    /** True when the scene keeps moving behind the title card. */
    public boolean isAnimated() {
        return false;
    }

    /** True while the board holds something worth continuing from. */
    public boolean hasBlocks() {
        return true;
    }

    /** True when the game takes touches as input (false: tilt or microphone only). */
    public boolean wantsTouch() {
        return true;
    }

    /** The game's control choices (e.g. tilt, touch), or null when it has only one. */
    public String[] getControlNames() {
        return null;
    }

    public boolean hasTouchControl() {
        return true;
    }

    /** The chosen control, an index into getControlNames (prefs of prefsKey, "control"). */
    public final int inputMode() {
        if (this.prefsKey == null) {
            return 0;
        }
        return this.getContext().getSharedPreferences(this.prefsKey, android.content.Context.MODE_PRIVATE).getInt("control", 0);
    }

    /** Stops the round behind a card with title and subtitle; a tap starts the next part. */
    public final void showInterlude(String title, String subtitle) {
        this.running = false;
        this.setTexts(title, subtitle);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.onVisibilityChanged(visibility == android.view.View.VISIBLE);
    }
}
