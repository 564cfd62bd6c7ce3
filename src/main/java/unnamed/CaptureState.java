package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

/** The configured preview of a CameraSession: its capture session, its repeating request and the camera. */
public final class CaptureState {
    public final CameraCaptureSession captureSession;
    public final CaptureRequest.Builder requestBuilder;
    public final CameraInfo info;
    /** pendN: the camera it runs on and whether its session has closed (TaskRunnable 26 checks both). */
    public CameraDevice device;
    public boolean closed;

    public CaptureState(CameraCaptureSession captureSession, CaptureRequest.Builder requestBuilder, CameraInfo info) {
        this.captureSession = captureSession;
        this.requestBuilder = requestBuilder;
        this.info = info;
    }
}
