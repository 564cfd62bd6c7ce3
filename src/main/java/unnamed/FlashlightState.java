package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The desktop flashlight: its camera (the first back camera with a flash) and whether its torch is on. */
public final class FlashlightState {
    public static volatile String cameraId;
    /** Set by TorchStateListener from the system's torch callbacks. */
    public static volatile boolean enabled;
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Lazy<Handler> handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    /** Finds the camera once; a back-facing one with a flash is preferred over any other with a flash. */
    public static void init(Context context) {
        if (cameraId != null) {
            return;
        }
        Object service = context.getSystemService("camera");
        if (!(service instanceof CameraManager)) {
            return;
        }
        CameraManager manager = (CameraManager) service;
        try {
            String any = null;
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                if (!Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    continue;
                }
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    return;
                }
                if (any == null) {
                    any = id;
                }
            }
            cameraId = any;
        } catch (Exception ignored) {
        }
    }
}
