package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

/** Tells the user why the home refuses a move while "Lock home screen layout" is on. */
public final class DesktopGuard {
    public static void showLockedHint(Context context) {
        Toast.makeText(context, R.string.home_layout_locked, Toast.LENGTH_SHORT).show();
    }

    /** With "Lock home screen layout" on, the home refuses changes: the hint shows and this answers true. */
    public static boolean isBlocked(Context context) {
        if (!PreferenceHelper.isLockHomeLayout(context)) return false;
        showLockedHint(context);
        return true;
    }
}
