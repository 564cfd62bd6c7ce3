package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** What a ButtonGridLayout's buttons act on (ClickDispatcher kind 9): the home activity. */
public class ButtonListener {
    public final MainActivity activity;

    public ButtonListener(MainActivity activity) {
        this.activity = activity;
    }
}
