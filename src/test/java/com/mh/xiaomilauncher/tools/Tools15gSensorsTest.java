/*
 * Tests the sensors page. Named sensors are added to the shadow SensorManager before the page
 * opens. Tapping a sensor's name registers the page as its listener; events then fill the name and
 * value texts, and onHide unregisters the page. With registration forced to fail, only the sensor
 * being watched shows the failure. A last test checks that PermissionHintView requests the
 * permission once and afterwards sends the user to the app's settings page.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import unnamed.IconKind;
import unnamed.PermissionHintView;
import unnamed.SensorWatcher;

/** Sensors from its tile: the device's sensors, a tapped one's live values, through ShadowSensorManager. */
@RunWith(RobolectricTestRunner.class)
public class Tools15gSensorsTest {

    /**
     * Name i gets the sensor type types[i], so at most two names can be given: an accelerometer,
     * then a light sensor.
     */
    private static ShadowSensorManager addSensors(String... names) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT};
        for (int i = 0; i < names.length; i++) {
            Sensor sensor = ShadowSensor.newInstance(types[i]);
            shadowOf(sensor).setName(names[i]);
            shadow.addSensor(sensor);
        }
        return shadow;
    }

    @Test
    public void tappedSensorShowsItsValues() throws Exception {
        ShadowSensorManager shadow = addSensors("Accel", "Light");
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.SENSORS);
        SensorWatcher page = (SensorWatcher) activity.page;
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // The page lists sensors in the order they were added, so "Light" is entry 1 in
        // page.sensors.
        page.findViewsWithText(found, "Light", android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Registration is not finished when the click returns, so the test waits for the shadow to
        // report the listener.
        HomeTest.await(() -> shadow.hasListener(page, page.sensors.get(1)));
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(page.sensors.get(1), new float[]{120.5f}).build());
        assertEquals("Light", page.nameText.getText().toString());
        // Values are shown with two decimal places, so 120.5 reads "120.50".
        assertEquals("120.50", page.valuesText.getText().toString());
        page.onHide();
        // After onHide the page is no longer registered for any sensor.
        assertEquals(false, shadow.hasListener(page));
    }

    @Test
    public void failedRegistrationIsShownOnlyForTheWatchedSensor() throws Exception {
        ShadowSensorManager shadow = addSensors("Accel", "Light");
        // Forced failure makes every listener registration fail.
        shadow.setForceListenersToFail(true);
        SensorWatcher page = (SensorWatcher) Tools15bQrTest.openFromTile(IconKind.SENSORS).page;
        page.watch(0);
        HomeTest.await(() -> page.valuesText.length() > 0);
        assertEquals("This sensor can't be read.", page.valuesText.getText().toString());
        // a late failure of the earlier choice leaves the new one's values alone
        page.watch(1);
        // A failure for index 0 arriving after index 1 is watched is ignored, so the values text
        // stays empty.
        page.onRegisterFailed(0);
        assertEquals("", page.valuesText.getText().toString());
    }

    @Test
    public void permissionHintAsksOnceThenOpensSettings() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.SENSORS);
        // The last argument, 7, is the request code the button's permission request must carry.
        PermissionHintView hint = new PermissionHintView(activity, "android.permission.BODY_SENSORS", R.string.tl_sensors_pick, 7);
        hint.actionButton.performClick();
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        // asked before and no rationale to show: only the app's settings page can grant it now
        hint.refreshButtonText();
        assertEquals(activity.getString(R.string.tl_sensors_open_settings), hint.actionButton.getText().toString());
        hint.actionButton.performClick();
        // The second tap opens the app-details settings screen instead of asking again.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
