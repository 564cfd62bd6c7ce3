/*
 * Exercises the torch and compass tools through Robolectric's camera and sensor shadows. The torch
 * tests register a back-facing camera "0" with a flash and read its torch mode after clicks;
 * without a camera, the torch paints flashOverlay white and then black. The compass test sends one
 * rotation-vector event and reads the heading text. The SOS test advances the main looper's clock
 * to watch the first step of the blink pattern.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CompassView;
import unnamed.TorchTool;

/** Torch and compass, through the camera and sensor shadows. */
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    /**
     * Opens ToolActivity on the named tool and returns the set-up activity.
     */
    static ToolActivity open(String tool) {
        return Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", tool)).setup().get();
    }

    @Test
    public void torchButtonSwitchesTheBackFlash() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The camera needs a back-facing lens and FLASH_INFO_AVAILABLE set to true before the
        // torch tool will drive its flash.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = org.robolectric.shadow.api.Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = context.getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera("0", characteristics);

        TorchTool torch = (TorchTool) open("TORCH").page;
        torch.torchButton.performClick();
        // The first click turns torch mode on for camera "0" and the second turns it off.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        torch.torchButton.performClick();
        assertEquals(false, shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void torchWithoutAFlashLightsTheScreen() {
        // No camera is added in this test, so the torch has no flash to use and changes the
        // overlay instead.
        TorchTool torch = (TorchTool) open("TORCH").page;
        torch.torchButton.performClick();
        // On, the overlay is opaque white; the next click makes it opaque black.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) torch.flashOverlay.getBackground()).getColor());
        torch.torchButton.performClick();
        assertEquals(0xFF000000, ((android.graphics.drawable.ColorDrawable) torch.flashOverlay.getBackground()).getColor());
    }

    @Test
    public void compassShowsTheHeadingOfTheRotationVector() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        SensorManager sensorManager = context.getSystemService(SensorManager.class);
        // The sensor is added before the page opens, so the page can find it and register its
        // listener.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager).addSensor(rotation);

        CompassView compass = (CompassView) open("COMPASS").page;
        // A rotation of 90° about z (quaternion z = sin 45°): the device's top points west.
        float s = (float) Math.sin(Math.PI / 4);
        // Values are x, y, z and w of the rotation quaternion plus a heading-accuracy slot. A 90°
        // turn gives an azimuth of -90°, shown as 270° once wrapped into 0–360.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0f, 0f, s, s, 0f}).setTimestamp(1L).build());
        // The heading text is updated through the main looper, so it is idled before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("270° " + compass.getContext().getString(com.mh.apps.m.launcher.R.string.tool_dir_w), compass.degreesText.getText().toString());
    }

    /** TaskRunnable3 24: in SOS mode the light follows the pattern, on for the first step and off after 200 ms. */
    @Test
    public void sosModeBlinksThePattern() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = org.robolectric.shadow.api.Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = context.getSystemService(CameraManager.class);
        shadowOf(cameraManager).addCamera("0", characteristics);

        TorchTool torch = (TorchTool) open("TORCH").page;
        torch.modeButtons[1].performClick();
        torch.torchButton.performClick();
        // idle runs only the tasks due now, which covers the pattern's first, lit step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // Advancing the clock by 200 ms reaches the step that turns the light off.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(false, shadowOf(cameraManager).getTorchMode("0"));
        torch.torchButton.performClick();
    }
}
