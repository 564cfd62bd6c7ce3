package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.AppDetail;

/**
 * The rows of a dock icon's menu (SwitchTask2 18); detail.mID is the icon's place in the dock.
 * Kind 0 (the header's Properties) opens the app's system details, 1 opens the item as a tap does,
 * 2 lets the user pick another app for the place (the app list, AppsListActivity) and 3 removes it.
 */
public final class DockMenuAction implements Runnable {
    public final MainActivity activity;
    public final AppDetail detail;
    public final byte kind;

    public DockMenuAction(MainActivity activity, AppDetail detail, byte kind) {
        this.activity = activity;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeDock dock = activity.homeDock;
        int index = (int) detail.mID;
        switch (kind) {
            case 0:
                new AppActionTask(activity, detail, (byte) 0).run();
                return;
            case 1: {
                DockItem2 item = dock != null ? dock.getItemAt(index) : null;
                if (item != null) activity.openItem(item);
                return;
            }
            case 2: {
                // The pick comes back once; the launcher is dropped with it.
                ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = activity.getActivityResultRegistry().register("dock_change_app:" + index,
                        new ActivityResultContracts.StartActivityForResult(), result -> {
                            launcher[0].unregister();
                            Intent data = result.getData();
                            if (result.getResultCode() != Activity.RESULT_OK || data == null || activity.homeDock == null) return;
                            activity.homeDock.setItemAt(index, new DockItem2(data.getStringExtra("pkg"),
                                    data.getStringExtra("activityInfoName"), data.getStringExtra("label"), null,
                                    data.getBooleanExtra("isCurrentUser", true), DockItem2.TYPE_APP));
                        });
                launcher[0].launch(new Intent(activity, AppsListActivity.class));
                return;
            }
            default:
                if (dock != null) dock.removeItemAt(index);
        }
    }
}
