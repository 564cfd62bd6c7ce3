package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A page whose view is redrawn every second (UiTaskRunnable2 kind 27) while, in mode 5, its parser runs and it is active. */
public class PagerState {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final View view;
    public int mode;
    public boolean active;
    public Parser parser;

    public PagerState(View view) {
        this.view = view;
    }

    public interface Parser {
        boolean isRunning();
    }
}
