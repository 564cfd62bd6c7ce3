/*
 * Builds a vertical-bar battery gauge and keeps it in step with the system battery state. The
 * constructor inflates the layout and records itself and the newest battery intent on the
 * MainActivity context. It paints once from that intent and then calls the activity's
 * registerBatteryReceiver. The public batteryInfo repaints from any later battery intent.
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

public class MaterialBatteryWidget {

    private final View viewContainer;

    private final TextView tv_battery_info, tv_battery_status;
    private final ProgressBar vertical_progressbar;

    public MaterialBatteryWidget(final Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.material_battery_widget, null, false);

        tv_battery_info = (TextView) viewContainer.findViewById(R.id.tv_battery_info);
        tv_battery_status = (TextView) viewContainer.findViewById(R.id.tv_battery_status);
        vertical_progressbar = (ProgressBar) viewContainer.findViewById(R.id.vertical_progressbar);

        // The context must be a MainActivity, or this cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.materialBatteryWidget = this;

        // A null receiver only fetches the last sticky ACTION_BATTERY_CHANGED intent, without
        // registering. When none comes back, the intent cached on the activity is used if present.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null){
            mainActivity.batteryIntent = batteryStatus;
            batteryInfo(batteryStatus);
        } else if (mainActivity.batteryIntent != null){
            batteryInfo(mainActivity.batteryIntent);
        }

        mainActivity.registerBatteryReceiver();
    }

    public void batteryInfo(Intent recIntent) {
        // A null intent leaves the bar and both labels unchanged.
        if (recIntent != null){
            int status = recIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            // EXTRA_LEVEL is used as-is for the bar and the label, so 57 sets progress 57 and
            // shows "57%". A missing extra shows 0.
            int level = recIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            vertical_progressbar.setProgress(level);
            tv_battery_info.setText(level + "%");
            // FULL counts as charging here, so a full status below level 100 still says
            // "Charging". A missing status (0) says "Discharging".
            if (isCharging){
                if (level < 100){
                    tv_battery_status.setText("Charging");
                } else {
                    tv_battery_status.setText("Battery Full");
                }
            } else {
                tv_battery_status.setText("Discharging");
            }
        }
    }

    public View getViewContainer() {
        return viewContainer;
    }

}
