/*
 * Shows battery level, RAM usage and storage occupancy on three arc progress bars with percentage
 * labels, in a view inflated for a MainActivity. Construction looks up the bars and labels,
 * registers the instance on the activity, seeds all gauges from the current battery intent and
 * then calls the activity's registerBatteryReceiver. Each batteryInfo call sets the battery arc
 * and then recomputes RAM and storage, so the three readings are refreshed together.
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

public class BatteryMixThreeWidget extends AppWidgetProvider {


    private final View viewContainer;
    private final TextView tv_battery_level;
    private final ArcProgressBar arcProgressBar_battery;
    private final TextView tv_storage_occupied;
    private final ArcProgressBar arcProgressBar_storage;
    private final TextView tv_ram_used;
    private final ArcProgressBar arcProgressBar_ram;
    private final Activity mContext;

    public BatteryMixThreeWidget(final Activity context) {
        LayoutInflater inflater= LayoutInflater.from(context);

        mContext= context;

        viewContainer=inflater.inflate(R.layout.battery_mix_widget_three_layout,null,false);


        arcProgressBar_battery = viewContainer.findViewById(R.id.arcProgressBar_battery);

        tv_battery_level=viewContainer.findViewById(R.id.tv_battery_level);

        tv_storage_occupied = viewContainer.findViewById(R.id.tv_storage_occupied);

        arcProgressBar_storage = viewContainer.findViewById(R.id.arcProgressBar_storage);

        tv_ram_used= viewContainer.findViewById(R.id.tv_ram_used);

        arcProgressBar_ram = viewContainer.findViewById(R.id.arcProgressBar_ram);





        // Throws ClassCastException unless the activity is a MainActivity; every view field is
        // assigned above, which batteryInfo needs before it runs below.
        MainActivity mainActivity = ((MainActivity)context);

        mainActivity.batteryMixThreeWidget =this;

        // registerReceiver with a null receiver only returns the sticky battery intent; a fresh
        // one is cached on the activity, otherwise its older cached intent is reused, and with
        // neither no gauge is set here.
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

        // A null status leaves the RAM arc and label at their previous values.
        if (memoryStatus != null){
            arcProgressBar_ram.setProgress(memoryStatus.usagePercent);
            tv_ram_used.setText(memoryStatus.usagePercent+"%");
        }
    }

    public void updateStorageWidget(){
        // Used over total as a float, times 100, truncated: 10 GB of 128 GB gives 7.8125, shown as
        // "7%".
        float occupied_storage_per= ((float)WidgetUtils.getUsedInternalMemorySize()/WidgetUtils.getTotalInternalMemorySize())*100.0f;

        int occ= (int)occupied_storage_per;
        arcProgressBar_storage.setProgress(occ);

        tv_storage_occupied.setText(occ+"%");
    }



}
