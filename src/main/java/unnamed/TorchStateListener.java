/*
 * Mirrors the camera torch state into FlashlightState.enabled, and after each matching change
 * posts a ContextTask with the app context through EventBus.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public final class TorchStateListener extends CameraManager.TorchCallback {
    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        // While no camera is tracked (FlashlightState.cameraId is null), a change from any camera
        // is accepted.
        if (cameraId.equals(FlashlightState.cameraId) || FlashlightState.cameraId == null) {
            FlashlightState.enabled = enabled;
            final Context context = AppContext.context;
            if (context != null) {
                EventBus.post(new ContextTask(context, (byte) 6));
            }
        }
    }

    @Override
    public final void onTorchModeUnavailable(String cameraId) {
        // Becoming unavailable clears the state only for the tracked camera, and no event is
        // posted.
        if (cameraId.equals(FlashlightState.cameraId)) {
            FlashlightState.enabled = false;
        }
    }
}
