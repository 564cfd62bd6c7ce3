package unnamed;

/** The camera a CameraSession opened: its id and whether it has a flash unit. */
public final class CameraInfo {
    public final String id;
    public final boolean hasFlash;

    public CameraInfo(String id, boolean hasFlash) {
        this.id = id;
        this.hasFlash = hasFlash;
    }
}
