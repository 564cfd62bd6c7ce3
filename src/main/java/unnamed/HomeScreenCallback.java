package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** A job for the home page once it has its items (HomeScreenView.runWhenReady), chosen by kind (StartupTask 4: 1). */
public final class HomeScreenCallback implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public HomeScreenCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // No file shows kind 1's work.
    }
}
