package unnamed;

import android.content.Context;

/**
 * A game whose win DeferredAction 15 shows after a delay (game_seconds): only while the post's round id is still
 * targetId, the round is active and not yet over
 * (gameOver is GameView's resultShown, which showResult sets, as DelayedRunnable's games read it). No other file names it, so its board stays abstract.
 */
public abstract class ProgressGame extends GameView {
    public int targetId;
    public boolean active;

    public ProgressGame(Context context) {
        super(context);
    }
}
