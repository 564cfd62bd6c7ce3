package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A view of a state that changes by itself: UiTaskRunnable2 kind 26 refreshes it every 2 s. */
public abstract class SwitchTask3 {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void refresh();
}
