package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

/**
 * The proximity check: waits for a near reading (a distance below the sensor's maximum range),
 * then stops listening and passes. Far readings keep it waiting.
 */
public final class ProximityListener implements SensorEventListener {
    public final ToolPresenter presenter;
    public final Sensor sensor;
    public final SensorManager sensorManager;
    public final TextView label;

    public ProximityListener(ToolPresenter presenter, Sensor sensor, SensorManager sensorManager, TextView label) {
        this.presenter = presenter;
        this.sensor = sensor;
        this.sensorManager = sensorManager;
        this.label = label;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.values[0] < sensor.getMaximumRange()) {
            sensorManager.unregisterListener(this);
            presenter.showError(label, true);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
