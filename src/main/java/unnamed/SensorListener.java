package unnamed;

import android.hardware.SensorEventListener;

/** A sensor reader that is unregistered from its SensorManager when done (DispatchRunnable 0). */
public interface SensorListener extends SensorEventListener {
}
