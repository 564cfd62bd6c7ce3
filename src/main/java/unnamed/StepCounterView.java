package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.time.LocalDate;

/**
 * Step counter: today's steps from the step-counter sensor. The sensor counts since boot, so the
 * count at the start of the day is kept in prefs "tool_steps" ("day", "base"). Until the activity
 * permission is granted an overlay asks for it (SwitchClickListener 27; TaskRunnable4 9 then
 * hides it and starts listening).
 */
public final class StepCounterView extends ToolPage implements SensorEventListener {
    public final SharedPreferences prefs;
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final LinearLayout overlay;
    public final TextView stepsText;
    public boolean listening;
    public long steps;

    public StepCounterView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_steps", 0);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        LinearLayout column = TextViewFactory.container(activity);
        column.setGravity(Gravity.CENTER);
        column.setPadding(dp(16f), dp(16f), dp(16f), dp(16f));
        stepsText = TextViewFactory.text(activity, 48f, R.color.tg_text_primary, true);
        stepsText.setGravity(Gravity.CENTER);
        column.addView(stepsText);
        TextView label = TextViewFactory.note(activity, activity.getString(sensor == null ? R.string.tl_steps_no_sensor : R.string.tl_steps_today));
        label.setGravity(Gravity.CENTER);
        column.addView(label);
        addView(column);
        overlay = TextViewFactory.container(activity);
        overlay.setGravity(Gravity.CENTER);
        overlay.setPadding(dp(24f), dp(24f), dp(24f), dp(24f));
        overlay.setBackgroundColor(activity.getColor(R.color.tg_sheet_group));
        overlay.setClickable(true);
        TextView message = TextViewFactory.note(activity, activity.getString(R.string.tl_steps_permission));
        message.setGravity(Gravity.CENTER);
        overlay.addView(message);
        overlay.addView(TextViewFactory.button(activity, activity.getString(R.string.tl_steps_grant), new SwitchClickListener(this, (byte) 27)));
        overlay.setVisibility(sensor == null ? GONE : VISIBLE);
        addView(overlay);
        steps = todaySteps(prefs, LocalDate.now().toEpochDay(), -1L);
        stepsText.setText(String.valueOf(steps));
    }

    /**
     * Today's steps for the sensor's total since boot (-1: none read yet). A new day starts from
     * the total; a total below the last one means a reboot, and the day's steps so far are kept.
     */
    public static long todaySteps(SharedPreferences prefs, long day, long total) {
        boolean sameDay = prefs.getLong("day", -1L) == day;
        long base = prefs.getLong("base", 0L);
        long steps = sameDay ? prefs.getLong("steps", 0L) : 0L;
        if (total < 0) return steps;
        if (!sameDay) base = total;
        else if (total < base + steps) base = -steps;
        steps = total - base;
        prefs.edit().putLong("day", day).putLong("base", base).putLong("steps", steps).apply();
        return steps;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        steps = todaySteps(prefs, LocalDate.now().toEpochDay(), (long) event.values[0]);
        stepsText.setText(String.valueOf(steps));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onShow() {
        if (sensor == null) return;
        // Before Android 10 step counting needs no runtime permission.
        if (Build.VERSION.SDK_INT < 29 || getContext().checkSelfPermission("android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED) {
            new TaskRunnable4(this, (byte) 9).run();
        }
    }

    @Override
    public void onHide() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }
}
