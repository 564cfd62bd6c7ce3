/*
 * Tests the step-counter tile end to end: the sensor is registered before the page opens, the
 * permission overlay's button asks for ACTIVITY_RECOGNITION, and once the grant comes back the
 * overlay hides and sensor readings become today's count. A second test drives
 * StepCounterView.todaySteps directly with a shared preferences store that persists between calls.
 * Each call passes a day number and a raw sensor total, and the test checks the stored base across
 * a reboot and a day change.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import unnamed.IconKind;
import unnamed.StepCounterView;

/** The step counter from its tile: the activity permission is asked, then today's steps count. */
@RunWith(RobolectricTestRunner.class)
public class Tools15dStepsTest {

    @Test
    public void grantedPermissionCountsTodaysSteps() {
        // The step-counter sensor must be in the shadow manager before the tile opens, because the
        // page looks for it while it is built.
        SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensorManager).addSensor(counter);
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.STEPS);
        StepCounterView steps = (StepCounterView) activity.page;
        assertEquals(View.VISIBLE, steps.overlay.getVisibility());
        // The overlay's child at index 1 is the control that triggers the permission request
        // checked below.
        steps.overlay.getChildAt(1).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.ACTIVITY_RECOGNITION", request.requestedPermissions[0]);
        shadowOf(activity).grantPermissions(request.requestedPermissions);
        // The shadow grant does not call the activity back, so the test delivers the result
        // itself; 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(View.GONE, steps.overlay.getVisibility());
        // the sensor counts since boot: the first reading of the day is the base
        for (float total : new float[]{5000f, 5120f}) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{total}).setTimestamp(1L).build());
        }
        // With 5000 as the day's base, the reading 5120 gives 5120 - 5000 = 120.
        assertEquals("120", steps.stepsText.getText().toString());
    }

    @Test
    public void newDayStartsAtZeroAndRebootKeepsCounting() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tool_steps", 0);
        // On day 10, the first total of 800 becomes the base and gives 0, so the next total of
        // 1000 gives 200.
        assertEquals(0L, StepCounterView.todaySteps(prefs, 10L, 800L));
        assertEquals(200L, StepCounterView.todaySteps(prefs, 10L, 1000L));
        // reboot: the sensor restarts from 0; the day's 200 steps are kept
        assertEquals(230L, StepCounterView.todaySteps(prefs, 10L, 30L));
        // After the reboot base, 50 gives 200 + 50 = 250; a total of -1 leaves the count at 250.
        assertEquals(250L, StepCounterView.todaySteps(prefs, 10L, 50L));
        assertEquals(250L, StepCounterView.todaySteps(prefs, 10L, -1L));
        // Day 11 starts over: with -1 the count is 0, and the first real total of 50 becomes the
        // new base, still 0.
        assertEquals(0L, StepCounterView.todaySteps(prefs, 11L, -1L));
        assertEquals(0L, StepCounterView.todaySteps(prefs, 11L, 50L));
    }
}
