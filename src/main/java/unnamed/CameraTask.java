package unnamed;

import android.hardware.camera2.CameraManager;

/**
 * Merged lambdas by kind. Kind 24 releases a torch callback off the main thread (BackgroundTask2 24
 * hands it the one it replaces). AnimatorEndListener kind 0 runs one once a HomeItemView's highlight
 * animation has ended uncancelled (which kind, no file shows; no built file constructs one for it).
 */
public class CameraTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public CameraTask(CameraManager cameraManager, CameraManager.TorchCallback callback, byte kind) {
        this.target = cameraManager;
        this.argument = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                ((CameraManager) target).unregisterTorchCallback((CameraManager.TorchCallback) argument);
                return;
        }
    }
}
