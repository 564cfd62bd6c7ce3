package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Where request results are delivered: the main thread. */
public final class ResponseDispatcher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ResponseDispatcher() {
    }
}
