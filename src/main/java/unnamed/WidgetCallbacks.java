package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The widget picker's callbacks on the home: the activity its previews are loaded for; TaskRunnable4 kind 28 dispatches them (what to, no file shows). */
public abstract class WidgetCallbacks {
    public final MainActivity activity;

    public WidgetCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    public abstract void dispatch();

    /** The query a SearchPanel's results are filtered by (DispatchTask 4), lower-cased, then applied. */
    public String query;

    public abstract void applyFilter();
}
