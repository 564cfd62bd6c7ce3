package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view animated frame by frame by TaskRunnable3 kind 7: progress runs from 0 to 1 in 0.45 s and
 * animating is cleared at the end. What it draws at a given progress no file shows. UiTaskRunnable
 * kind 11 delivers it a picked app unless the request is stale (requestSerial) or it is closed.
 */
public abstract class AnimationRunner extends View {
    public long lastFrameNanos;
    public float progress;
    public boolean animating;
    public int requestSerial;
    public boolean closed;

    public AnimationRunner(Context context) {
        super(context);
    }

    public abstract void deliverResult(int resultCode, String appName, String packageId, SoundEffect sound);
}
