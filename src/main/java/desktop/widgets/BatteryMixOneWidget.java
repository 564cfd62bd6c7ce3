/*
 * Builds a combined battery, RAM and storage panel as an inflated view hosted by a MainActivity.
 * The constructor finds the three progress bars and labels, stores itself on the activity, then
 * fills every gauge at once from a battery intent. batteryInfo is the single refresh path: it
 * writes the battery level and then re-reads RAM usage and storage occupancy, so each battery
 * intent passed to it refreshes all three gauges together.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.MemoryStatus;

public class BatteryMixOneWidget extends AppWidgetProvider {


    private final View viewContainer;
    private final TextView tv_battery_level;
    private final ProgressBar vertical_progressbar_battery;
    private final TextView tv_storage_occupied;
    private final ProgressBar vertical_progressbar_storage;
    private final TextView tv_ram_used;
    private final ProgressBar vertical_progressbar_ram;
    /**
     * Kept so batteryInfo can hand a Context to updateMemoryInfo when it is later called with only
     * an intent.
     */
    private final Activity mContext;

    public BatteryMixOneWidget(final Activity context) {
        LayoutInflater inflater= LayoutInflater.from(context);

        mContext= context;

        viewContainer=inflater.inflate(R.layout.battery_mix_widget_one_layout,null,false);

        vertical_progressbar_battery= viewContainer.findViewById(R.id.vertical_progressbar_battery);

        tv_battery_level = viewContainer.findViewById(R.id.tv_battery_level);

        tv_storage_occupied= viewContainer.findViewById(R.id.tv_storage_occupied);

        vertical_progressbar_storage=viewContainer.findViewById(R.id.vertical_progressbar_storage);

        tv_ram_used= viewContainer.findViewById(R.id.tv_ram_used);

        vertical_progressbar_ram=viewContainer.findViewById(R.id.vertical_progressbar_ram);



        // The context must be a MainActivity; any other Activity makes this cast throw
        // ClassCastException.
        MainActivity mainActivity = ((MainActivity)context);

        mainActivity.batteryMixOneWidget =this;

        // A null receiver subscribes nothing and just returns the current sticky battery
        // broadcast, or null if there is none. When it is null, the copy cached earlier on the
        // activity is used instead, and if both are null no gauge is set here.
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

        vertical_progressbar_battery.setProgress(level);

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
            vertical_progressbar_ram.setProgress(memoryStatus.usagePercent);
            tv_ram_used.setText(memoryStatus.usagePercent+"%");
        }
    }

    public void updateStorageWidget(){
        // Float division, then truncation: 32 GB used of 64 GB gives 50.0 and "50%", while 49.9
        // shows as "49%".
        float occupied_storage_per= ((float)WidgetUtils.getUsedInternalMemorySize()/WidgetUtils.getTotalInternalMemorySize())*100.0f;

        int occ= (int)occupied_storage_per;
        vertical_progressbar_storage.setProgress(occ);

        tv_storage_occupied.setText(occ+"%");
    }



}
