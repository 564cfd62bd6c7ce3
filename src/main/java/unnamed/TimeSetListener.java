/*
 * Opens a time picker for one of two stored minute-of-day values. After a pick it writes the new
 * value, then calls owner.refreshWater(false) and owner.scheduleReminders() in that order, so both
 * run against the updated preference. Kind 0 uses the "wake" key; any other kind uses "sleep".
 */
package unnamed;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import com.mh.xiaomilauncher.tools.ToolActivity;

/** The water tracker's time rows: 0 sets the wake time, 1 the sleep time (minutes of the day). */
public final class TimeSetListener implements View.OnClickListener {
    public final ToolPanelView owner;
    public final ToolActivity activity;
    public final byte kind;

    public TimeSetListener(ToolPanelView owner, ToolActivity activity, byte kind) {
        this.owner = owner;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String key = kind == 0 ? "wake" : "sleep";
        // When the key is unset, wake defaults to 480 (08:00) and sleep to 1320 (22:00); the
        // picker opens at minutes / 60 and minutes % 60, so 1320 shows 22:00.
        int minutes = owner.prefs.getInt(key, kind == 0 ? 480 : 22 * 60);
        new TimePickerDialog(activity, (picker, hour, minute) -> {
            // The pick is stored back as minutes of the day, so 07:30 is saved as 450.
            owner.prefs.edit().putInt(key, hour * 60 + minute).apply();
            owner.refreshWater(false);
            owner.scheduleReminders();
        }, minutes / 60, minutes % 60, DateFormat.is24HourFormat(activity)).show();
    }
}
