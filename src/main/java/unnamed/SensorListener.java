package unnamed;

import android.hardware.SensorEventListener;

/** Written from TaskRunnable2 case 28 (and DispatchRunnable's case 0): a sensor listener taken off its SensorManager. */
public interface SensorListener extends SensorEventListener {
}
