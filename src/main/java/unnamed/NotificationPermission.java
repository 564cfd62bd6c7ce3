package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * The notification row of the focus timer: without permission it asks for it, with permission it
 * opens the app's notification settings (ActionClickListener3 18). PermissionCallback 3 refreshes
 * it once the user answered.
 */
public final class NotificationPermission extends TextView {

    public NotificationPermission(Context context) {
        super(context);
    }

    public boolean isGranted() {
        Context context = getContext();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null && !manager.areNotificationsEnabled()) return false;
        return Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    public void refresh() {
        setText(isGranted() ? R.string.tl_focus_settings : R.string.tl_focus_allow);
    }
}
