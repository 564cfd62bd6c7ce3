package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * A merged lambda class; only kind 11 is built: ScreenUpdateTask's default page task, run after a
 * layout pass with the activity, the page and the pages' shared counter, the very shape of
 * ScreenUpdateTask 0. No file shows its body, so it does that page task's work: the page stops
 * loading and is counted off.
 */
public final class EventDispatchTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final HomeScreenView view;
    public final int[] pendingCounter;

    public EventDispatchTask(MainActivity activity, HomeScreenView view, int[] counter, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
        this.pendingCounter = counter;
    }

    @Override
    public final void run() {
        new ScreenUpdateTask(this.activity, this.view, this.pendingCounter, (byte) 0).run();
    }
}
