package unnamed;

import android.content.Context;

/** Device checks of the tool pages. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True on screens at least 600dp wide in their smallest side. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
