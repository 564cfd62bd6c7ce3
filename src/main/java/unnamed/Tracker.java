package unnamed;

/**
 * The explore page's loading tracker (DispatchTask 1 ends a load once, after cancelling its signal); no file shows
 * what else it tracks, so finishing is a plain declared member.
 */
public final class Tracker {
    private Tracker() {
    }

    public static void finishLoading() {
    }
}
