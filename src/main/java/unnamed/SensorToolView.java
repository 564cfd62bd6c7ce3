/*
 * A base page for subclasses that gather sensors with registerSensor, usually before the page is
 * first shown. onShow registers this page for each gathered sensor at UI rate, and onHide
 * unregisters it from all of them in a single call. Readings arrive in the subclass's
 * onSensorChanged.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;

/** A page that listens to sensors while it is shown. */
public abstract class SensorToolView extends ToolPage implements SensorEventListener {
    public final SensorManager sensorManager;
    public final ArrayList<Sensor> sensors = new ArrayList<>();

    public SensorToolView(ToolActivity activity) {
        super(activity);
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Adds the default sensor of this type; false when the device has none. */
    public final boolean registerSensor(int type) {
        // A device with no sensor manager is treated as having none of the sensor, so the list
        // stays empty.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
        if (sensor == null) return false;
        sensors.add(sensor);
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onShow() {
        // sensors can only be non-empty when sensorManager is non-null, so this loop never
        // dereferences a null manager.
        for (Sensor sensor : sensors) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onHide() {
        // A single unregister call removes this listener from every sensor it was registered for.
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }
}
