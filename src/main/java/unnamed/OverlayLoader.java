package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Loads an online room for a view. state 4 = joined (session holds the seat token). */
public final class OverlayLoader {
    public final View view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state;
    public OnlineMatch session;
    public boolean destroyed;

    public OverlayLoader(View view) {
        this.view = view;
    }
}
