package unnamed;

/** Told of a scroll's two values (WidgetSyncRunnable 2 and 3 forward them). */
public interface ScrollListener {
    void onScrollChanged(int first, int second);
}
