package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A merged lambda class; only kind 25 is built: ScreenUpdateTask 1's page task, run after a layout
 * pass with the activity and the pages' shared counter. No file shows its body, so it does only what
 * the nearest built page task (ScreenUpdateTask 0) does with those two: it counts the page off and,
 * at zero, tells the activity that the home screens are ready.
 */
public final class ColourSelectTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final int[] pendingCounter;

    public ColourSelectTask(MainActivity activity, int[] counter, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.pendingCounter = counter;
    }

    @Override
    public final void run() {
        int[] counter = this.pendingCounter;
        counter[0] = counter[0] - 1;
        if (counter[0] == 0) {
            this.activity.onHomeScreensReady();
        }
    }
}
