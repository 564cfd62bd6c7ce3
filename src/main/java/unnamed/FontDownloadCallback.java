package unnamed;

/** A font download's caller: the activity told when the download fails (DispatchRunnable 11). */
public class FontDownloadCallback {
    public Object activity;
}
