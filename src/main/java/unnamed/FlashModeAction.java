/*
 * Camera action whose mode byte decides what it does to a capture state. Mode 0 stops or restarts
 * the repeating request, and any other mode sets the flash mode and reapplies the request.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;

public final class FlashModeAction implements CameraAction {
    public final byte mode;
    public final boolean flashOn;
    public final CameraSession camera;

    @Override
    public final void applyToRequest(CaptureState state) {
        switch (mode) {
            // In mode 0, a true flag stops the repeating request and ignores access or state
            // errors; a false flag resubmits it through applyRequest.
            case 0:
                // Stops the repeating request when set, otherwise applies it again
                if (flashOn) {
                    try {
                        state.captureSession.stopRepeating();
                    } catch (CameraAccessException | IllegalStateException ignored) {
                    }
                } else {
                    camera.applyRequest(state);
                }
                break;
            default:
                if (state.info.hasFlash) {
                    // FLASH_MODE 2 is torch and 0 is off; this branch does nothing when the camera
                    // reports no flash.
                    state.requestBuilder.set(CaptureRequest.FLASH_MODE, flashOn ? 2 : 0);
                    camera.applyRequest(state);
                }
                break;
        }
    }

    public FlashModeAction(CameraSession camera, boolean flashOn, byte mode) {
        this.mode = mode;
        this.camera = camera;
        this.flashOn = flashOn;
    }
}
