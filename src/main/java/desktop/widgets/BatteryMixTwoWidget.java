/*
 * Fills a second arc-style layout with battery, RAM and storage percentages for a MainActivity
 * host. The constructor binds three arc bars and three labels, records the instance on the
 * activity, runs one refresh from the battery state and finally calls registerBatteryReceiver. In
 * batteryInfo the battery arc comes from the intent's level extra, while RAM and storage are read
 * fresh on each call rather than taken from the intent.
 */
package desktop.widgets;

import android.app.Activity;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.juanarton.arcprogressbar.ArcProgressBar;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.MemoryStatus;

public class BatteryMixTwoWidget extends AppWidgetProvider {


    private final View viewContainer;
    private final TextView tv_battery_level;
    private final ArcProgressBar arcProgressBar_battery;
    private final TextView tv_storage_occupied;
    private final ArcProgressBar arcProgressBar_storage;
    private final TextView tv_ram_used;
    private final ArcProgressBar arcProgressBar_ram;
    /**
     * The activity passed in, reused by batteryInfo to query RAM usage.
     */
    private final Activity mContext;

    public BatteryMixTwoWidget(final Activity context) {
        LayoutInflater inflater= LayoutInflater.from(context);

        mContext= context;

        viewContainer=inflater.inflate(R.layout.battery_mix_widget_two_layout,null,false);


        arcProgressBar_battery = viewContainer.findViewById(R.id.arcProgressBar_battery);

        tv_battery_level=viewContainer.findViewById(R.id.tv_battery_level);

        tv_storage_occupied = viewContainer.findViewById(R.id.tv_storage_occupied);

        arcProgressBar_storage = viewContainer.findViewById(R.id.arcProgressBar_storage);

        tv_ram_used= viewContainer.findViewById(R.id.tv_ram_used);

        arcProgressBar_ram = viewContainer.findViewById(R.id.arcProgressBar_ram);






        MainActivity mainActivity = ((MainActivity)context);

        mainActivity.batteryMixTwoWidget =this;

        // With no receiver object, this call returns the latest sticky battery broadcast without
        // subscribing; that result replaces the activity's cached intent, and when it is null the
        // cached one, if any, drives the first refresh.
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
        final int status = recIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

        // A missing level extra reads as 0; the value is shown unscaled, so 64 becomes "64%".
        int level = recIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

        arcProgressBar_battery.setProgress(level);

        tv_battery_level.setText(level+"%");

        updateMemoryInfo(mContext);

        updateStorageWidget();
    }


    public View getViewContainer() {
        return viewContainer;
    }



    public void updateMemoryInfo(Context context){
        MemoryStatus memoryStatus = unnamed.FileUtils3.getMemoryStatus(context);

        if (memoryStatus != null){
            arcProgressBar_ram.setProgress(memoryStatus.usagePercent);
            tv_ram_used.setText(memoryStatus.usagePercent+"%");
        }
    }

    public void updateStorageWidget(){
        // The float ratio keeps the fraction before scaling: 3 of 4 units gives 75.0 and "75%". A
        // zero total makes the ratio NaN or Infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        float occupied_storage_per= ((float)WidgetUtils.getUsedInternalMemorySize()/WidgetUtils.getTotalInternalMemorySize())*100.0f;

        int occ= (int)occupied_storage_per;
        arcProgressBar_storage.setProgress(occ);

        tv_storage_occupied.setText(occ+"%");
    }



}
