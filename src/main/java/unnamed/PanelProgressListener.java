package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** Takes the panel spring's position: the activity shows the control centre that far open (setPanelProgress). */
public final class PanelProgressListener {
    public final MainActivity activity;

    public PanelProgressListener(MainActivity activity) {
        this.activity = activity;
    }
}
