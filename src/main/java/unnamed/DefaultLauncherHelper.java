/*
 * Lets the user make this app the home screen. On Android 10+, when the HOME role exists and is
 * not yet held, the role request is started for result; otherwise the system's home settings open.
 */
package unnamed;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/** "Set as default launcher": asks for the HOME role (Android 10+) or opens the home settings. */
public final class DefaultLauncherHelper {
    public static final int REQUEST_HOME_ROLE = 48;

    private DefaultLauncherHelper() {
    }

    public static void requestDefault(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME)
                    && !roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                // The outcome reaches the activity's onActivityResult with request code
                // REQUEST_HOME_ROLE.
                activity.startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME), REQUEST_HOME_ROLE);
                return;
            }
        }
        activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
    }
}
