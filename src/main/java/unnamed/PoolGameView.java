package unnamed;

import android.content.Context;
import android.view.View;

/** A view waiting for a picked app (UiTaskRunnable kind 12): the answer is dropped when stale or once closed. */
public abstract class PoolGameView extends View {
    public int requestSerial;
    public boolean closed;

    public PoolGameView(Context context) {
        super(context);
    }

    public abstract void deliverResult(int resultCode, String appName, String packageId, SoundEffect sound);
}
