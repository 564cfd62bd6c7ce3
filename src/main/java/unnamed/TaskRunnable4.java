package unnamed;


import android.hardware.SensorManager;

import com.mh.apps.m.launcher.R;


import org.json.JSONObject;
import android.view.View;
import android.widget.Switch;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.ArrayList;

/**
 * Runs one of many small tasks chosen by type; target must be of the class that case casts to, or
 * the cast throws ClassCastException.
 */
public final class TaskRunnable4 implements Runnable {

    public final byte type;

    public final Object target;

    public TaskRunnable4(Object object, byte b) {
        this.type = b;
        this.target = object;
    }

    @Override
    public final void run() {
        Object obj = null;
        switch (this.type) {
            case 17:
            {
                ((ToolActivity) this.target).finish();
                return;
            }
            case 18:
            {
                ((TriviaView) this.target).fetchRound();
                return;
            }
            case 24:
            {
                ArrayList runnables = (ArrayList) this.target;
                int i = 0;
                // size() is read each pass, so runnables added during the loop also run.
                while (i < runnables.size()) {
                    ((Runnable) runnables.get(i)).run();
                    i++;
                }
                return;
            }
            case 9:
                StepCounterView sensorView = (StepCounterView) this.target;
                // 8 is View.GONE.
                sensorView.overlay.setVisibility(8);
                // The flag stops double registration; it is set only when both manager and sensor
                // exist. Rate 2 is SENSOR_DELAY_UI.
                if (!sensorView.listening) {
                    SensorManager sensorManager = sensorView.sensorManager;
                    if (!(sensorManager == null || sensorView.sensor == null)) {
                        sensorManager.registerListener(sensorView, sensorView.sensor, 2);
                        sensorView.listening = true;
                    }
                }
                return;
            case 15:
                ((PeriodicRefresher) this.target).refresh();
                return;
            case 6:
                ShoppingListView listView = (ShoppingListView) this.target;
                JSONObject current = listView.currentList();
                for (int i = 0; i < listView.lists.length(); i++) {
                    // Compared by identity, so only the exact object returned by currentList() is
                    // removed, at most once.
                    if (listView.lists.optJSONObject(i) == current) {
                        listView.lists.remove(i);
                        break;
                    }
                }
                // The collection is never left empty: a default list is added so index 0 below
                // always exists.
                if (listView.lists.length() == 0) {
                    listView.lists.put(ShoppingListView.createList(listView.getContext().getString(R.string.ap_shopping_default_list)));
                }
                // After a delete, the selection always moves to the first remaining list.
                listView.prefs.edit().putLong("list", listView.lists.optJSONObject(0).optLong("id")).apply();
                listView.save();
                listView.refresh();
                return;
            case 22:
                ToolPanelView panel = (ToolPanelView) this.target;
                // The flag is saved first; the checkbox is touched only when it is not yet
                // checked.
                Geometry.putBoolean(panel.prefs, "remind", true);
                Switch checkBox = (Switch) panel.dataSlot;
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                }
                panel.scheduleReminders();
                return;
        }
    }
}
