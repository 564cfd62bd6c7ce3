package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The widget picker's callbacks on the home: the activity its previews are loaded for. */
public final class WidgetCallbacks {
    public final MainActivity activity;

    public WidgetCallbacks(MainActivity activity) {
        this.activity = activity;
    }
}
