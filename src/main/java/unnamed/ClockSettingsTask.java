/*
 * Runs clock settings work chosen by the action byte: refreshing the clock widget, redrawing all
 * clocks, or clearing the widget preferences. Actions 0 and the default finish by posting a new
 * task with byte 1 through runOnUiThread, so the redraw runs on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mh.xiaomilauncher.activity.ClockSettingsActivity;

public final class ClockSettingsTask implements Runnable {
    public final ClockSettingsActivity activity;
    public final byte action;

    public ClockSettingsTask(ClockSettingsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ClockSettingsActivity activity = this.activity;
        switch (action) {
            case 0:
                ClockWidgetHelper.refresh(activity.getApplicationContext(), null);
                activity.runOnUiThread(new ClockSettingsTask(activity, (byte) 1));
                return;
            case 1:
                activity.refreshAllClocks();
                return;
            default:
                Context applicationContext = activity.getApplicationContext();
                ClockWidgetHelper.refresh(applicationContext, null);
                // Mode 0 is private mode, and commit writes synchronously, so the preferences are
                // already cleared when the redraw is posted.
                SharedPreferences.Editor editor = applicationContext.getApplicationContext().getSharedPreferences("clock_widget_prefs", 0).edit();
                editor.clear();
                editor.commit();
                activity.runOnUiThread(new ClockSettingsTask(activity, (byte) 1));
                return;
        }
    }
}
