/*
 * Opens a camera into a TextureView, right away if its surface already exists or else once the
 * surface becomes available, and closes the camera when that surface is destroyed. The first
 * back-facing camera is chosen (else the first listed), a capture session is created on a Surface
 * over the texture, and a repeating preview request is started. Every camera callback runs on a
 * main-looper handler. A fresh token in pending marks the latest open; close clears it, so a
 * camera that opens afterwards is shut at once. Zoom, torch and frozen are read when the session
 * is configured; later changes go through perform.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.util.Collections;

/**
 * The back camera's preview in a TextureView, for the camera tools (magnifier, colour picker).
 * torchOn and frozen are the user's switches; a CameraAction (FlashModeAction) applies them to the
 * running preview, and a preview started later starts with them.
 */
public final class CameraSession {
    public final Context context;
    public final TextureView preview;
    /**
     * Camera and session callbacks are delivered on this main-looper handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean torchOn;
    public boolean frozen;
    /** The preview's zoom ratio (1 = none); the camera keeps it within its range. */
    public float zoom = 1f;
    /**
     * Set in onOpened; cleared by close, a disconnect or an error. start returns early while it is
     * set.
     */
    public CameraDevice device;
    /**
     * Null until the capture session is configured, and again after a configuration failure, an
     * error or close.
     */
    public CaptureState state;
    /**
     * The Surface built over the texture; released by close or when opening fails.
     */
    private Surface previewSurface;
    /**
     * Identity token of the most recent openCamera call; onOpened compares against it by
     * reference.
     */
    private Object pending;

    public CameraSession(Context context, TextureView preview) {
        this.context = context;
        this.preview = preview;
    }

    /** Opens the camera once the preview's surface is there. */
    public void open() {
        // When the texture already exists no available-callback will fire for it, so the camera is
        // started directly.
        if (preview.isAvailable()) {
            start(preview.getSurfaceTexture());
            return;
        }
        preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                start(texture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Returning true lets the TextureView release its SurfaceTexture itself once the
                // camera is closed.
                close();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /** Opens the first back-facing camera (else the first one) into texture. */
    @SuppressLint("MissingPermission")
    public void start(SurfaceTexture texture) {
        if (device != null) return;
        CameraManager manager = context.getSystemService(CameraManager.class);
        if (manager == null) return;
        try {
            CameraInfo info = null;
            // The first camera listed is taken as a fallback, then replaced by the first
            // back-facing one, where the loop stops: for cameras listed as front, back, back, the
            // first back camera wins.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // A missing flash-availability value counts as no flash.
                CameraInfo candidate = new CameraInfo(id, Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)));
                if (info == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) info = candidate;
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) break;
            }
            if (info == null) return;
            CameraInfo camera = info;
            Surface surface = new Surface(texture);
            Object token = new Object();
            // A newer call or close replaces or clears this token, which the callback below
            // checks.
            pending = token;
            previewSurface = surface;
            manager.openCamera(camera.id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice opened) {
                    // A different token means close or a newer start has run since this request,
                    // so the camera and its surface are released instead of kept.
                    if (pending != token) {
                        opened.close();
                        surface.release();
                        return;
                    }
                    device = opened;
                    configure(opened, surface, camera);
                }

                @Override
                public void onDisconnected(CameraDevice closed) {
                    // Clearing device and state makes perform a no-op and lets a later start open
                    // again.
                    closed.close();
                    surface.release();
                    device = null;
                    state = null;
                }

                @Override
                public void onError(CameraDevice failed, int error) {
                    failed.close();
                    surface.release();
                    device = null;
                    state = null;
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            // On failure the open is undone: no token, no device, and the surface released.
            device = null;
            pending = null;
            if (previewSurface != null) previewSurface.release();
            previewSurface = null;
        }
    }

    void configure(CameraDevice opened, Surface surface, CameraInfo camera) {
        try {
            opened.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    // A session configured for a device that has since been closed or replaced is
                    // ignored.
                    if (device != opened) return;
                    try {
                        CaptureRequest.Builder builder = opened.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                        builder.addTarget(surface);
                        state = new CaptureState(session, builder, camera);
                        state.device = opened;
                        // The zoom-ratio key exists from API 30; a ratio of 1 is skipped and below
                        // API 30 zoom is not applied here.
                        if (zoom != 1f && android.os.Build.VERSION.SDK_INT >= 30) builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoom);
                        // The torch is only requested on a camera that reports a flash unit.
                        if (camera.hasFlash && torchOn) builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                        // While frozen the request is built but not started; applyRequest must be
                        // called to start it later.
                        if (!frozen) applyRequest(state);
                    } catch (CameraAccessException | RuntimeException e) {
                        state = null;
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    state = null;
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            state = null;
        }
    }

    /** Applies action to the running preview; before the preview runs the switches wait for it. */
    public void perform(CameraAction action) {
        // Read once into a local so a close between the check and the call cannot null it.
        CaptureState current = state;
        if (current != null) action.applyToRequest(current);
    }

    /** (Re)starts the repeating preview request with the builder's settings. */
    public void applyRequest(CaptureState current) {
        try {
            // Starts the repeating request with no capture callback; it runs until replaced or the
            // session closes.
            current.captureSession.setRepeatingRequest(current.requestBuilder.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            // the session closed meanwhile
        }
    }

    public void close() {
        CameraDevice opened = device;
        // Marks the old CaptureState closed so anything still holding it can tell it is stale.
        if (state != null) state.closed = true;
        device = null;
        state = null;
        if (opened != null) opened.close();
        // Clearing the token makes an onOpened still in flight close its camera.
        pending = null;
        if (previewSurface != null) previewSurface.release();
        previewSurface = null;
    }
}
