/*
 * Shows a compass heading as whole degrees plus one of eight compass points, and redraws the dial
 * view on every usable reading. The constructor registers the rotation-vector sensor, or the
 * accelerometer and magnetometer when that fails, and builds the layout. `onSensorChanged` turns
 * the readings into a rotation matrix and then an azimuth, smooths it over time, formats the text
 * and invalidates the dial. `onAccuracyChanged` shows the calibration hint while the magnetic or
 * rotation readings are unreliable or of low accuracy.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;

public final class CompassView extends SensorToolView {
    /**
     * Smoothed heading in degrees, kept within 0 to 360; it is only meaningful once `hasAzimuth`
     * is true.
     */
    public float smoothedAzimuth;
    /**
     * Set after the first accelerometer event so later events are blended rather than copied; the
     * magnetometer flag works the same way.
     */
    public boolean hasAccelerometer;
    public boolean hasMagnetometer;
    public boolean hasAzimuth;
    public final TextView degreesText;
    public final TextView calibrateHint;
    public final MultiChartView dial;
    /**
     * Working buffers reused on every event, so no arrays are allocated per reading.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationValues = new float[3];

    public CompassView(ToolActivity toolActivity) {
        super(toolActivity);
        // Prefer the rotation vector; fall back to accelerometer and magnetometer
        if (!registerSensor(11)) {
            registerSensor(1);
            registerSensor(2);
        }
        LinearLayout vertical = new LinearLayout(toolActivity);
        vertical.setOrientation(1);
        vertical.setGravity(1);
        vertical.setPadding(dp(16.0f), dp(8.0f), dp(16.0f), dp(24.0f));
        TextView degrees = TextViewFactory.text(toolActivity, 40.0f, R.color.tg_text_primary, true);
        this.degreesText = degrees;
        degrees.setGravity(17);
        vertical.addView(degrees);
        MultiChartView compassDial = new MultiChartView(this, toolActivity);
        this.dial = compassDial;
        vertical.addView(compassDial, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        TextView hint = TextViewFactory.note(toolActivity, toolActivity.getString(R.string.tool_compass_calibrate));
        this.calibrateHint = hint;
        hint.setGravity(17);
        // The hint starts hidden (GONE) until an accuracy callback reports poor accuracy.
        hint.setVisibility(8);
        vertical.addView(hint);
        vertical.addView(TextViewFactory.note(toolActivity, toolActivity.getString(R.string.tool_compass_note)));
        addView(vertical);
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The rotation vector yields the matrix directly. The fallback path needs at least one
        // reading from each sensor, and drops the event when `getRotationMatrix` reports it cannot
        // compute one.
        if (sensorEvent.sensor.getType() == 11) {
            SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
        } else {
            if (sensorEvent.sensor.getType() == 1) {
                lowPassFilter(sensorEvent.values, this.accelerometerValues, this.hasAccelerometer);
                this.hasAccelerometer = true;
            } else {
                lowPassFilter(sensorEvent.values, this.magnetometerValues, this.hasMagnetometer);
                this.hasMagnetometer = true;
            }
            if (!this.hasAccelerometer || !this.hasMagnetometer || !SensorManager.getRotationMatrix(this.rotationMatrix, null, this.accelerometerValues, this.magnetometerValues)) {
                return;
            }
        }
        SensorManager.getOrientation(this.rotationMatrix, this.orientationValues);
        // The azimuth arrives in radians from -π to π; adding 360 before taking the remainder maps
        // it into 0 to 360, so -90° becomes 270°.
        float degrees = (float) ((Math.toDegrees(this.orientationValues[0]) + 360.0d) % 360.0d);
        // The first heading is taken as is. From then on, going from 350 to a new 10 gives (10 -
        // 350 + 540) % 360 - 180 = 20, and 20 × 0.2 + 350 + 360 = 714, which wraps to 354 rather
        // than sweeping back through 180.
        if (this.hasAzimuth) {
            float previous = this.smoothedAzimuth;
            // Move a fifth of the way towards the new reading along the shorter arc
            this.smoothedAzimuth = (((degrees - previous + 540.0f) % 360.0f - 180.0f) * 0.2f + previous + 360.0f) % 360.0f;
        } else {
            this.smoothedAzimuth = degrees;
            this.hasAzimuth = true;
        }
        int[] directionNames = {R.string.tool_dir_n, R.string.tool_dir_ne, R.string.tool_dir_e, R.string.tool_dir_se, R.string.tool_dir_s, R.string.tool_dir_sw, R.string.tool_dir_w, R.string.tool_dir_nw};
        // Rounding 359.6 gives 360, which the remainder turns into 0.
        int heading = Math.round(this.smoothedAzimuth) % 360;
        Locale locale = Locale.getDefault();
        // Each compass point covers 45°, centred on its direction: 350 / 45 rounds to 8, which
        // wraps to 0 (north), and 100 / 45 rounds to 2 (east).
        String format = String.format(locale, "%d° %s", heading, getContext().getString(directionNames[Math.round(heading / 45.0f) % 8]));
        this.degreesText.setText(format);
        this.dial.invalidate();
    }

    /**
     * When there is no previous reading, the input is copied; otherwise each axis moves 20% of the
     * way toward it. For example, a stored 10 and an input of 20 give 12.
     */
    public static void lowPassFilter(float[] input, float[] output, boolean z) {
        for (int i = 0; i < 3; i++) {
            output[i] = z ? output[i] + 0.2f * (input[i] - output[i]) : input[i];
        }
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
        // Only the magnetometer and the rotation vector affect the hint; an accuracy of 1 or below
        // (low or unreliable) shows it, and anything higher hides it.
        if (sensor.getType() == 2 || sensor.getType() == 11) {
            this.calibrateHint.setVisibility(i <= 1 ? 0 : 8);
        }
    }
}
