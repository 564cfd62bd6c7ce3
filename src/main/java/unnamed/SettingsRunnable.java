/*
 * Runnable that applies one settings change to a LauncherSettingsActivity, chosen by kind and
 * driven by the enabled flag. Kind 0 moves the toggle button to enabled. Kind 1 ends a backup
 * lookup and then either calls SettingsBackup.confirm or shows a backup-not-found toast. Any other
 * kind rewrites the Swipe down gesture in the gesture database and saves the swipeDownPanel
 * preference.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.ToggleButton;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.GestureDataDAO;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

public final class SettingsRunnable implements Runnable {

    public final byte kind;
    public final LauncherSettingsActivity activity;
    public final boolean enabled;

    public SettingsRunnable(LauncherSettingsActivity activity, boolean enabled, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.enabled = enabled;
    }

    /** True when the gesture is "Open control center". */
    public static boolean isControlCenter(GestureDataTable gesture) {
        return gesture != null && "Open control center".equals(gesture.getAppName());
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                int f = LauncherSettingsActivity.DEFAULT_FLAG;
                // The listener is removed before setChecked and a ToggleListener of kind 3 is
                // attached afterwards, so this change made in code does not reach a change
                // listener.
                LauncherSettingsActivity ctx = activity;
                ((ToggleButton) ctx.binding.toggleButton).setOnCheckedChangeListener(null);
                ((ToggleButton) ctx.binding.toggleButton).setChecked(enabled);
                ((ToggleButton) ctx.binding.toggleButton).setOnCheckedChangeListener(
                        new ToggleListener(ctx, (byte) 3));
                break;
            }
            case 1: {
                int h = LauncherSettingsActivity.DEFAULT_FLAG;
                LauncherSettingsActivity ctx = activity;
                // isTaskRunning is cleared before the finishing check, so it is reset even when
                // the activity is going away and nothing else runs.
                ctx.isTaskRunning = false;
                if (ctx.isFinishing() || ctx.isDestroyed()) break;
                if (enabled) {
                    SettingsBackup.confirm(ctx, false);
                }
                else {
                    ToastMaker.makeText(ctx, R.string.backup_not_found, 1).show();
                }
                break;
            }
            default: {
                int f = LauncherSettingsActivity.DEFAULT_FLAG;
                LauncherSettingsActivity ctx = activity;
                GestureDataDAO dao = FileExplorerApp.getDatabase().gestureDataDAO();
                GestureDataTable current = dao.getItemByGesture("Swipe down");
                boolean existing = isControlCenter(current);
                // s starts as the fallback action and is used both for the new gesture data and,
                // when enabled is false, for the stored preference.
                String s = "Expand status bar";
                // The gesture is replaced only when the requested state differs from the current
                // one, so repeated runs leave it alone. Turning it off falls back to expanding the
                // status bar.
                if (enabled != existing) {
                    GestureDataTable swipeDown = new GestureDataTable();
                    swipeDown.setGestureData("Swipe down", "function", enabled ? "Open control center" : s);
                    dao.deleteItemByGesture("Swipe down");
                    dao.insert(swipeDown);
                }
                // The preference is written on every run, even when the gesture was left as it
                // was; enabled true stores Open control center, and false stores Expand status
                // bar.
                SharedPreferences.Editor edit = PrefsHelper.getPreferences(ctx.getApplicationContext()).edit();
                if (enabled) s = "Open control center";
                edit.putString("swipeDownPanel", s).apply();
                break;
            }
        }
    }
}
