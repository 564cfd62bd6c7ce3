/*
 * Shows RAM usage as a percentage on a vertical progress bar and a label. The constructor inflates
 * the layout and publishes itself on MainActivity's materialRAMWidget field. It then calls
 * memoryInfo, which is public so the display can be refreshed with a new reading.
 */
package desktop.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.MemoryStatus;

public class MaterialRAMWidget {

    private final View viewContainer;

    private final TextView tv_ram_used;
    private final ProgressBar vertical_progressbar;

    public MaterialRAMWidget(final Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.material_ram_widget, null, false);

        tv_ram_used = (TextView) viewContainer.findViewById(R.id.tv_ram_used);
        vertical_progressbar = (ProgressBar) viewContainer.findViewById(R.id.vertical_progressbar);

        ((MainActivity) context).materialRAMWidget = this;

        memoryInfo(context);
    }

    public View getViewContainer() {
        return viewContainer;
    }

    /**
     * The usage percent from FileUtils3.getMemoryStatus goes to the bar and the label, so 63 shows
     * "63%". A null status leaves both unchanged.
     */
    public void memoryInfo(Context context){
        MemoryStatus memoryStatus = unnamed.FileUtils3.getMemoryStatus(context);
        if (memoryStatus != null){
            vertical_progressbar.setProgress(memoryStatus.usagePercent);
            tv_ram_used.setText(memoryStatus.usagePercent + "%");
        }
    }

}
