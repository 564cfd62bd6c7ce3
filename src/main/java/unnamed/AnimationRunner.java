package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view animated frame by frame by TaskRunnable3 kind 7: progress runs from 0 to 1 in 0.45 s and
 * animating is cleared at the end. What it draws at a given progress no file shows.
 */
public abstract class AnimationRunner extends View {
    public long lastFrameNanos;
    public float progress;
    public boolean animating;

    public AnimationRunner(Context context) {
        super(context);
    }
}
