package unnamed;

/**
 * The photo kit page's working session: busy while pictures are written, with a progress line
 * (BackgroundTask2 16 clears busy and updates it before sharing). How progress shows is in no file.
 */
public abstract class PhotoKitSession {
    public boolean busy;

    public abstract void updateProgress();
}
