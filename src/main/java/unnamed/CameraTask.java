package unnamed;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.mh.xiaomilauncher.activity.IntroActivity;

/**
 * Merged lambdas by kind. Kind 24 releases a torch callback off the main thread (BackgroundTask2 24
 * hands it the one it replaces). AnimatorEndListener kind 0 runs one once a HomeItemView's highlight
 * animation has ended uncancelled (which kind, no file shows; no built file constructs one for it).
 * Kind 9 hands the intro its blurred wallpaper (DeferredAction 11) on the UI thread.
 */
public class CameraTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public CameraTask(Object cameraManager, Object callback, byte kind) {
        this.target = cameraManager;
        this.argument = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // pendO: as the intro's other loaders (BackgroundTask2 19): dropped for a finishing
                // activity, else stored and bound into the previews already shown.
                IntroActivity activity = (IntroActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.glassBitmap = (Bitmap) argument;
                    for (Object preview : activity.previewItems) {
                        activity.bindGlass((View) preview);
                    }
                }
                return;
            }
            case 24:
                ((CameraManager) target).unregisterTorchCallback((CameraManager.TorchCallback) argument);
                return;
        }
    }
}
