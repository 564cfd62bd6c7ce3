/*
 * Lists the device's sensors as buttons in a scrolling column, under a title and a values line.
 * watch stops any previous listening, records the choice, clears the values and queues the
 * registration on a background executor. onShow resumes the last choice, and onHide stops
 * listening.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.List;
import java.util.Locale;

/**
 * Sensors: the device's sensors as a list; a tap watches one and shows its live values. The
 * listener is registered off the main thread (SolverTask 1); events and a failed registration come
 * back through handler. position is the watched sensor's index, so a late failure of an earlier
 * choice is dropped.
 */
public final class SensorWatcher extends ToolPage implements SensorEventListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SensorManager sensorManager;
    public final List<Sensor> sensors;
    public final TextView nameText;
    public final TextView valuesText;
    public int position = -1;

    public SensorWatcher(ToolActivity activity) {
        super(activity);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor manager the list is empty, so no buttons are added and the title shows
        // the none message.
        sensors = sensorManager == null ? java.util.Collections.emptyList() : sensorManager.getSensorList(Sensor.TYPE_ALL);
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), dp(16f), dp(16f), dp(16f));
        nameText = TextViewFactory.text(activity, 18f, R.color.tg_text_primary, true);
        nameText.setText(sensors.isEmpty() ? R.string.tl_sensors_none : R.string.tl_sensors_pick);
        column.addView(nameText);
        valuesText = TextViewFactory.text(activity, 28f, R.color.tg_text_primary, false);
        column.addView(valuesText);
        for (int i = 0; i < sensors.size(); i++) {
            // The lambda captures a final copy of i, so each button watches its own index.
            final int index = i;
            column.addView(TextViewFactory.button(activity, sensors.get(i).getName(), v -> watch(index)));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
    }

    public void watch(int index) {
        // Unregisters from the previous sensor before switching, so two sensors never feed
        // valuesText at once.
        onHide();
        position = index;
        Sensor sensor = sensors.get(index);
        nameText.setText(sensor.getName());
        valuesText.setText("");
        // Registration runs on NumberFormatter.executor, so this method returns before the
        // listener is in place.
        NumberFormatter.executor.execute(new SolverTask(this, sensorManager, index, sensor, (byte) 1));
    }

    /** The registration for index failed (BaseWatcher 4 of the first commit). */
    public void onRegisterFailed(int index) {
        // A failure for a sensor the user has since left no longer matches position and is
        // ignored.
        if (index == position) valuesText.setText(R.string.tl_sensors_failed);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        StringBuilder text = new StringBuilder();
        // Prints one line per value with two decimals; Locale.US fixes the decimal point, so
        // {9.8066, 0} shows "9.81\n0.00".
        for (float value : event.values) {
            if (text.length() > 0) text.append('\n');
            text.append(String.format(Locale.US, "%.2f", value));
        }
        valuesText.setText(text);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onShow() {
        // position -1 means no sensor was chosen yet; otherwise returning to the page re-registers
        // the last one.
        if (position >= 0) watch(position);
    }

    @Override
    public void onHide() {
        // Also called at the start of watch. The null check covers devices without a sensor
        // manager.
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }
}
