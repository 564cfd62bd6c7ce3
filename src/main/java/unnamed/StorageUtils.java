package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;

/** Size of the data partition (the same figures as FileUtils3.getTotalSpace / getFreeSpace). */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static long getTotalBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableBytes() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** ThemesActivity's Local / Online tab row after a reset: the local tab is the selected one again. */
    public static void refreshTabs(View tabRoot, LinearLayout tabs, View localTab, View onlineTab) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(tabs.getChildAt(i) == localTab);
        }
        onlineTab.setSelected(false);
        tabRoot.invalidate();
    }
}
