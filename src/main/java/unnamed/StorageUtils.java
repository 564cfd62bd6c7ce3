package unnamed;

import android.os.Environment;
import android.os.StatFs;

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
}
