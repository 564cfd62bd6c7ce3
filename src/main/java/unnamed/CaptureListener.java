package unnamed;

/** A listener of one capture of a CameraSession; TaskRunnable 27 restarts its session's preview when that capture is still the current one. */
public class CaptureListener {
    public final CameraSession session;

    public CaptureListener(CameraSession session) {
        this.session = session;
    }
}
