package unnamed;

/** A scrolling view whose scrolls WidgetSyncRunnable 2 forwards to its listener; null means none. */
public class ScrollingView {
    public ScrollListener scrollListener;
}
