package unnamed;

import android.content.Context;

/**
 * A game whose win DeferredAction 0 shows after a delay (game_seconds): only while the post's round id is still
 * targetId, the round is active and not yet over. No other file names it, so its board stays abstract.
 */
public abstract class CountdownGame extends GameView {
    public int targetId;
    public boolean active;
    public boolean gameOver;

    public CountdownGame(Context context) {
        super(context);
    }
}
