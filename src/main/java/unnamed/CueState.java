package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A cue game's view whose delayed steps carry the load token they were posted under (SwitchTask2 4 runs
 * one only while the token matches and the game is not finished, animating or detached).
 */
public abstract class CueState extends View {
    public int loadToken;
    public boolean finished;
    public boolean animating;
    public boolean detached;

    public CueState(Context context) {
        super(context);
    }
}
