/*
 * Robolectric tests for two camera tools, the magnifier and the colour picker. setUp registers
 * back camera "0" with a flash in the shadow CameraManager and grants the camera permission,
 * before each tool opens. surfaceReady hands the preview's listener a surface so the camera
 * session starts. The tests then read torch and freeze state from the session and its request
 * builder, and the colour picker's sample, save, copy and torch actions.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.TextureView;

import com.mh.apps.m.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CameraSession;
import unnamed.ColorPickerView;
import unnamed.IconKind;
import unnamed.MagnifierController;

/** The camera tools: the magnifier and the colour picker, on a back camera with a flash. */
@RunWith(RobolectricTestRunner.class)
public class CameraToolsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Registering the characteristics under camera id "0" makes this back camera with a flash
        // visible to the tools.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The preview's surface comes (a real TextureView gets it from the display). */
    static void surfaceReady(CameraSession session) {
        // The preview's own listener is called with a 100×100 texture, and idling runs the session
        // callbacks posted to the main looper.
        TextureView.SurfaceTextureListener listener = session.preview.getSurfaceTextureListener();
        listener.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void magnifierPreviewsWithTheLightAndFreezes() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.MAGNIFIER);
        MagnifierController page = (MagnifierController) activity.page;
        surfaceReady(page.session);
        // A non-null state shows the session opened once the surface arrived.
        assertNotNull(page.session.state);
        page.torchChip.performClick();
        // The torch chip sets FLASH_MODE to TORCH on the live request builder.
        assertEquals(Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH), page.session.state.requestBuilder.get(CaptureRequest.FLASH_MODE));
        page.freezeChip.performClick();
        assertEquals(true, page.session.frozen);
        // After freezing, the chip's label switches to the resume text.
        assertEquals(activity.getString(R.string.tl_cam_resume), page.freezeChip.getText().toString());
    }

    @Test
    public void colourPickerReadsCopiesAndSavesTheColour() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.COLOUR_PICKER);
        ColorPickerView page = (ColorPickerView) activity.page;
        surfaceReady(page.state);
        // nothing read yet: nothing to save
        MultiToolTest.click(page, activity.getString(R.string.tl_colour_save));
        // Saving before any sample adds no entry.
        assertEquals(0, page.savedRow.getChildCount());
        Bitmap frame = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        // A single-colour 9×9 frame makes every sampled pixel 0xFF336699, whichever pixels the
        // picker reads.
        frame.eraseColor(0xFF336699);
        page.sample(frame);
        assertEquals("#336699", page.hexView.getText().toString());
        MultiToolTest.click(page, activity.getString(R.string.tl_colour_save));
        MultiToolTest.click(page, activity.getString(R.string.tl_colour_save));
        // Two saves of the same colour leave one entry.
        assertEquals(1, page.savedRow.getChildCount());
        // The colour is stored without alpha: 0x336699 = 51 × 65536 + 102 × 256 + 153 = 3368601.
        assertEquals("[3368601]", activity.getSharedPreferences("app_colourpicker", 0).getString("saved", ""));
        MultiToolTest.click(page, activity.getString(R.string.tl_colour_copy));
        // Copying puts the hex text on the clipboard.
        assertEquals("#336699", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        page.toggleView.performClick();
        // The toggle turns on the torch in the picker's own camera session.
        assertEquals(Integer.valueOf(CaptureRequest.FLASH_MODE_TORCH), page.state.state.requestBuilder.get(CaptureRequest.FLASH_MODE));
    }
}
