package desktop.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.widget.ImageView;


import java.util.Locale;

/** The device readings the launcher's own widgets show: internal storage, battery. */
public class WidgetUtils {

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getUsedInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (stat.getBlockCountLong() - stat.getAvailableBlocksLong()) * stat.getBlockSizeLong();
    }

    /** Shows the battery level of the intent as the image's level (0-100) of a level-list icon. */
    public static void levels(Intent batteryIntent, ImageView imageView, boolean isWidget) {
        imageView.setImageLevel(batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
    }

    /** m:ss, or h:mm:ss from an hour up. */
    public static String getFormattedTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
