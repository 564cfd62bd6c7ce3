package unnamed;

import android.content.Context;

/** Base of the grid puzzles, whose board takes input only while the round is live (GameView.isInteractive). */
public abstract class GridGameView extends GameView {
    public GridGameView(Context context) {
        super(context);
    }
}
