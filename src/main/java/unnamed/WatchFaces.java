package unnamed;

/** Watch-face widgets (widget ids from 1900000000 up) are looked up by their url in the store. */
public final class WatchFaces {
    public static final WatchFaceStore store = new WatchFaceStore();

    private WatchFaces() {
    }

    public static String getName(String url) {
        return url == null ? null : store.names.get(url);
    }

    public static String getWatchLink(String url) {
        return url == null ? null : store.watchLinks.get(url);
    }
}
