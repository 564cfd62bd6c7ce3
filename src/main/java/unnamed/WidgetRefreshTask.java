package unnamed;

/**
 * A widget refresh posted to the UI thread with the home, a number and a kind (SwitchTask2 24 posts kind 4 for each
 * page holding a weather widget, 10004). No file shows what kind 4 refreshes.
 */
public final class WidgetRefreshTask implements Runnable {
    public final Object activity;
    public final int id;
    public final byte kind;

    public WidgetRefreshTask(Object activity, int id, byte kind) {
        this.activity = activity;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        // No file shows kind 4's work.
    }
}
