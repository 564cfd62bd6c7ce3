/*
 * Shows how full internal storage is as a percentage on a vertical bar and a label. The
 * constructor inflates the layout, registers the widget on MainActivity's materialStorageWidget
 * field and paints once. updateStorageWidget recomputes the value each time it is called.
 */
package desktop.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

public class MaterialStorageWidget {

    private final View viewContainer;

    private final ProgressBar vertical_progressbar;

    public MaterialStorageWidget(final Context context) {
        this.viewContainer = LayoutInflater.from(context).inflate(R.layout.material_storage_widget, null, false);

        vertical_progressbar = (ProgressBar) viewContainer.findViewById(R.id.vertical_progressbar);

        MainActivity mainActivity = (MainActivity) context;
        mainActivity.materialStorageWidget = this;

        updateStorageWidget();
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public void updateStorageWidget(){
        // The used-to-total ratio is computed in float and then truncated: 16 GB used of 64 GB
        // gives 25.0, shown as "25%".
        float storageValue = ((float) WidgetUtils.getUsedInternalMemorySize() / WidgetUtils.getTotalInternalMemorySize()) * 100;
        int progress = (int) storageValue;
        vertical_progressbar.setProgress(progress);
        ((TextView) viewContainer.findViewById(R.id.tv_storage_occupied)).setText(progress + "%");
    }

}
