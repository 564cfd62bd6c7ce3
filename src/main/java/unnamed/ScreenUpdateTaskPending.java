package unnamed;

// Cases of ScreenUpdateTask.run(), kept verbatim but out of the build (on the exclusion list): they
// need ColourSelectTask kind 25 (MainActivity, int[]) and EventDispatchTask kind 11 (MainActivity,
// HomeScreenView, int[]), merged lambda classes whose cases no file holds (the other files name
// ColourSelectTask kinds 11 and 14 and EventDispatchTask kind 3, datatransport's, in other shapes).
// Bring a case back into ScreenUpdateTask once it compiles.

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

public final class ScreenUpdateTaskPending implements Runnable {

    public final byte mode;
    public final MainActivity activity;
    public final HomeScreenView view;
    public final int[] pendingCounter;

    public ScreenUpdateTaskPending(MainActivity mainActivity, HomeScreenView homeScreenView, int[] counter, byte b) {
        this.mode = b;
        this.activity = mainActivity;
        this.view = homeScreenView;
        this.pendingCounter = counter;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        int[] counter = this.pendingCounter;
        HomeScreenView homeScreenView = this.view;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 1:
                boolean launchedForColour = MainActivity.launched;
                homeScreenView.runOnLayout(new ColourSelectTask(mainActivity, counter, (byte) 25));
                break;
            default:
                boolean launchedForEvent = MainActivity.launched;
                homeScreenView.runOnLayout(new EventDispatchTask(mainActivity, homeScreenView, counter, (byte) 11));
                break;
        }
    }
}
