package unnamed;

/** A scrolling container whose scrolls WidgetSyncRunnable's last kind forwards to its listener; null means none. */
public class ScrollingContainer {
    public ScrollListener scrollListener;
}
