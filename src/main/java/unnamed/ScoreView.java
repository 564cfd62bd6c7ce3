package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A game view whose delayed steps carry the load token they were posted under (SwitchTask2 2 runs one
 * only while the token still matches and the game is neither finished nor detached).
 */
public abstract class ScoreView extends View {
    public int loadToken;
    public boolean finished;
    public boolean detached;

    public ScoreView(Context context) {
        super(context);
    }
}
