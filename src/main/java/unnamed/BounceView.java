package unnamed;

import android.content.Context;
import android.view.View;

/** A view whose rings (0.15 s) and dots (0.25 s) grow to full in TaskRunner 20's frame loop. */
public abstract class BounceView extends View {
    public long lastFrameNanos;
    public float[] ringProgress;
    public float[] dotProgress;
    public boolean animating;

    public BounceView(Context context) {
        super(context);
    }
}
