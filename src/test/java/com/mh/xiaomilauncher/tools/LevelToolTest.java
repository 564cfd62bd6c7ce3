/*
 * Feeds fake accelerometer readings to the spirit level through Robolectric's sensor shadow and
 * reads the tilt fields the view keeps. The sensor is added to the shadow SensorManager before the
 * activity is built. calibrate then makes the current reading the new zero.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import unnamed.LevelToolView;

/** The spirit level, through the accelerometer shadow. */
@RunWith(RobolectricTestRunner.class)
public class LevelToolTest {

    @Test
    public void tiltIsReadAndCalibratedToZero() {
        SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Adding the sensor before the build means the level finds an accelerometer when its page
        // starts.
        shadowOf(sensorManager).addSensor(accelerometer);
        LevelToolView level = (LevelToolView) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "LEVEL")).setup().get().page;
        // lying flat, tilted 45° about the y axis: x and z equal
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{5f, 0f, 5f}).setTimestamp(1L).build());
        // With x equal to z, the angle is atan(5 / 5) = 45 degrees, and y = 0 gives no tilt on the
        // other axis.
        assertTrue(level.isFlat);
        assertEquals(45f, level.tiltX, 0.01f);
        assertEquals(0f, level.tiltY, 0.01f);
        // After calibrate, the same reading sent with a new timestamp reads as 0 tilt and sets
        // wasLevel.
        level.calibrate();
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{5f, 0f, 5f}).setTimestamp(2L).build());
        assertEquals(0f, level.tiltX, 0.01f);
        assertTrue(level.wasLevel);
    }
}
