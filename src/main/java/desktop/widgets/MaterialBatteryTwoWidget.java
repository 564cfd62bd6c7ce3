/*
 * Builds a round battery gauge and fills it from the system's sticky battery-changed broadcast.
 * The constructor inflates the layout and stores itself and the latest battery intent on the
 * MainActivity it is given. It paints once and then calls the activity's registerBatteryReceiver.
 * batteryInfo is public, so a later battery intent can repaint the same views.
 */
package desktop.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

public class MaterialBatteryTwoWidget {

    private final View viewContainer;

    private final ProgressBar roundProgressBar;
    private final TextView tv_battery_level, tv_battery_status;

    public MaterialBatteryTwoWidget(final Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.material_battery_widget_two_layout, null, false);

        roundProgressBar = (ProgressBar) viewContainer.findViewById(R.id.roundProgressBar);
        tv_battery_level = (TextView) viewContainer.findViewById(R.id.tv_battery_level);
        tv_battery_status = (TextView) viewContainer.findViewById(R.id.tv_battery_status);

        // The context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.materialBatteryTwoWidget = this;

        // With a null receiver, registerReceiver registers nothing and only returns the current
        // sticky ACTION_BATTERY_CHANGED intent. If that is null, the intent cached on the activity
        // is painted instead.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null){
            mainActivity.batteryIntent = batteryStatus;
            batteryInfo(batteryStatus);
        } else if (mainActivity.batteryIntent != null){
            batteryInfo(mainActivity.batteryIntent);
        }

        mainActivity.registerBatteryReceiver();
    }

    /**
     * Unlike MaterialBatteryWidget.batteryInfo, this has no null guard, so callers must pass a
     * non-null intent.
     */
    public void batteryInfo(Intent recIntent) {
        int status = recIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // BATTERY_STATUS_FULL also counts as charging. A missing status defaults to 0, matches
        // neither constant, and so reads "Discharging".
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = recIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        roundProgressBar.setProgress(level);
        tv_battery_level.setText(level + "%");
        if (isCharging){
            // The label depends on the level, not the status: status FULL at level 98 still shows
            // "Charging", and only level 100 or more shows "Battery Full".
            if (level < 100){
                tv_battery_status.setText("Charging");
            } else {
                tv_battery_status.setText("Battery Full");
            }
        } else {
            tv_battery_status.setText("Discharging");
        }
    }

    public View getViewContainer() {
        return viewContainer;
    }

}
