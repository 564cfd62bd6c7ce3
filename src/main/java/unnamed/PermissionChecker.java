package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permission look-ups. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** True when every one of the permissions is granted (and for none). */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
