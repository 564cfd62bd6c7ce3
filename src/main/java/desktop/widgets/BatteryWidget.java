/*
 * Shows battery percentage, a state icon and a one-word status line in an inflated view owned by a
 * MainActivity. The constructor registers the instance on the activity, seeds the display from the
 * sticky battery intent or the activity's cached one, and calls registerBatteryReceiver; each
 * later intent goes through batteryInfo again.
 */
package desktop.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

public class BatteryWidget {

    private final View viewContainer;
    private final ImageView iv_battery;
    private final TextView tv_battery;
    private final TextView tv_battery_info;

    public BatteryWidget(final Context context) {
        LayoutInflater inflater= LayoutInflater.from(context);

        viewContainer=inflater.inflate(R.layout.battery_widget,null,false);

        iv_battery=viewContainer.findViewById(R.id.iv_battery);

        tv_battery=viewContainer.findViewById(R.id.tv_battery);

        tv_battery_info=viewContainer.findViewById(R.id.tv_battery_info);



        // The context must be a MainActivity, or this cast throws.
        MainActivity mainActivity = ((MainActivity)context);

        mainActivity.batteryWidget=this;

        final Intent batteryIntent = context.registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if(batteryIntent != null){
            mainActivity.batteryIntent = batteryIntent;
            batteryInfo(batteryIntent);
        }
        else if(mainActivity.batteryIntent != null) {
            batteryInfo(mainActivity.batteryIntent);
        }

        mainActivity.registerBatteryReceiver();


    }

    public void batteryInfo(Intent recIntent) {

        // A null intent leaves the display unchanged.
        if(recIntent == null){
            return;
        }

        final int status = recIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

        // FULL counts as charging, so a full battery on the charger keeps the charging icon.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;

        int level = recIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

        tv_battery.setText(level+"%");

        if(isCharging){

            iv_battery.setImageResource(R.drawable.charging);

            // At level 100 the text reads "Battery Full" even when the status is CHARGING; at 99
            // with status FULL it still reads "Charging".
            if(level<100) {
                tv_battery_info.setText("Charging");
            }
            else {
                tv_battery_info.setText("Battery Full");
            }

        }
        else {
            // Any other status, including not-charging, takes this branch, and the icon choice is
            // left to WidgetUtils.levels.
            WidgetUtils.levels(recIntent,iv_battery,true);
            tv_battery_info.setText("Discharging");
        }
    }


    public View getViewContainer() {
        return viewContainer;
    }



}
