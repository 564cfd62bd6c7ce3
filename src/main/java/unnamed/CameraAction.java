package unnamed;

/** A change to the camera tools' preview request, applied once the capture session is configured. */
public interface CameraAction {
    void applyToRequest(CaptureState state);
}
