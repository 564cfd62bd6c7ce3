/*
 * Runs one step of home screen setup for a MainActivity and a HomeScreenView, chosen by mode.
 * pendingCounter is a one-element array shared between tasks, so every screen that finishes
 * loading counts down the same value.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

public final class ScreenUpdateTask implements Runnable {

    /**
     * 0 marks a screen as loaded; 1 and any other value run a page task after the next layout pass
     * (ColourSelectTask 25, EventDispatchTask 11).
     */
    public final byte mode;

    public ScreenUpdateTask(MainActivity mainActivity, HomeScreenView homeScreenView, int[] counter, byte b) {
        this.mode = b;
        this.activity = mainActivity;
        this.view = homeScreenView;
        this.pendingCounter = counter;
    }

    public final MainActivity activity;
    public final HomeScreenView view;
    public final int[] pendingCounter;

    @Override
    public final void run() {
        byte b = this.mode;
        int[] counter = this.pendingCounter;
        HomeScreenView homeScreenView = this.view;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                boolean launched = MainActivity.active;
                homeScreenView.setLoading(false);
                // The run that brings the count to 0 calls onHomeScreensReady. For example, a
                // counter of 3 needs three mode-0 runs before that call.
                counter[0] = counter[0] - 1;
                if (counter[0] == 0) {
                    mainActivity.onHomeScreensReady();
                }
                break;
            case 1:
                boolean launchedForColour = MainActivity.active;
                // Deferred with runOnLayout, so the follow-up task runs only after the view is
                // laid out.
                homeScreenView.runOnLayout(new ColourSelectTask(mainActivity, counter, (byte) 25));
                break;
            default:
                boolean launchedForEvent = MainActivity.active;
                homeScreenView.runOnLayout(new EventDispatchTask(mainActivity, homeScreenView, counter, (byte) 11));
                break;
        }
    }
}
