package unnamed;

import android.content.Context;

/** Base of the games scored by time, where a lower score is better (GameView.isLowerBetter). */
public abstract class TimedGameView extends GameView {
    public TimedGameView(Context context) {
        super(context);
    }
}
