/*
 * Holds one flag, computed once when the class loads, that is true on Android 9 (API 28) and
 * later.
 */
package unnamed;

import android.os.Build;

public abstract class VersionFlags {
    public static final boolean isApi28OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

}
