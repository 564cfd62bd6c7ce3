package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.List;

/**
 * A list read off the UI thread, handed to the home on it by kind (MainActivityTask 11's kind 0: the home items'
 * rows).
 */
public final class ListUpdateTask implements Runnable {
    public final MainActivity activity;
    public final List list;
    public final byte kind;

    public ListUpdateTask(MainActivity activity, List list, byte kind) {
        this.activity = activity;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // No file shows kind 0's work (what the home does with the rows).
    }
}
