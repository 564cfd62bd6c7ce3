/*
 * Applies one captured torch request when run, but only while the owning tool is active. If
 * blackBackground is set, it first paints the overlay white or black. Then, when camera use is
 * requested and the owner has both a camera manager and a camera id, it switches the hardware
 * torch and records the result on the owner.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public final class TorchToggleTask implements Runnable {
    public final TorchTool owner;

    /**
     * The flags are copied at construction, so the task applies the state requested then, not the
     * owner's state when it runs.
     */
    public TorchToggleTask(TorchTool cameraController, boolean torchOn, boolean useCamera, boolean blackBackground) {
        this.owner = cameraController;
        this.torchOn = torchOn;
        this.useCamera = useCamera;
        this.blackBackground = blackBackground;
    }

    public final boolean torchOn;
    public final boolean useCamera;
    public final boolean blackBackground;

    @Override
    public final void run() {
        TorchTool owner = this.owner;
        // A task that runs after the owner becomes inactive changes nothing.
        if (owner.isActive) {
            boolean torchOn = this.torchOn;
            if (this.blackBackground) {
                // White while the torch is on, black otherwise.
                owner.flashOverlay.setBackgroundColor(torchOn ? -1 : -16777216);
            }
            if (useCamera) {
                CameraManager cameraManager = owner.cameraManager;
                // Without a manager or a camera id, only the overlay may change, and torchEnabled
                // keeps its old value.
                if (cameraManager != null) {
                    String cameraId = owner.cameraId;
                    if (cameraId != null) {
                        try {
                            cameraManager.setTorchMode(cameraId, torchOn);
                            // torchEnabled is set only after setTorchMode returns, so it reflects
                            // a request the camera accepted.
                            owner.torchEnabled = torchOn;
                            return;
                        } catch (CameraAccessException | RuntimeException e) {
                            // Any camera access failure or runtime error records the torch as off,
                            // whatever was requested.
                            owner.torchEnabled = false;
                            return;
                        }
                    }
                }
            }
        }
    }
}
