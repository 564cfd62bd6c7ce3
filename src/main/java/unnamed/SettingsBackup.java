/*
 * Saves every entry of the app's default preferences into one serialized HashMap file in the
 * backup folder, and restores them from it, behind a confirmation dialog. confirm runs backup or
 * restore on OK, shows a toast with the outcome, and recreates the activity after a successful
 * restore. backup and restore share the folder from DialogUtils.getBackupDir and the fixed file
 * name, so restore reads the file that backup writes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Backup and restore of the launcher settings: the default preferences go to the file "MiPref" in
 * the backup folder, and a restore writes them back.
 */
public final class SettingsBackup {
    public static final String FILE_NAME = "MiPref";

    private SettingsBackup() {
    }

    /** Asks before a backup (backup true) or a restore, then runs it. */
    public static void confirm(LauncherSettingsActivity activity, boolean backup) {
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme))
                .setTitle(backup ? R.string.backup : R.string.restore)
                .setMessage(backup ? R.string.backup_confirmation : R.string.restore_confirmation)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Neither path throws, because both catch their exceptions and return false,
                    // so this one toast reports either outcome.
                    boolean done = backup ? backup(activity) : restore(activity);
                    ToastMaker.makeText(activity, done ? (backup ? R.string.backup_done : R.string.restore_done)
                            : R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    // The activity is rebuilt only after a successful restore, so its views reread
                    // the changed preferences; a backup leaves the screen as it was.
                    if (done && !backup) activity.recreate();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static boolean backup(Context context) {
        File dir = DialogUtils.getBackupDir(context);
        // The result of mkdirs is not checked; if the folder still cannot be made, the
        // FileOutputStream below throws and backup returns false.
        if (!dir.exists()) dir.mkdirs();
        HashMap<String, Object> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : PrefsHelper.getPreferences(context.getApplicationContext()).getAll().entrySet()) {
            Object value = entry.getValue();
            // String sets are copied into a HashSet, a Serializable type, so writeObject can write
            // them whatever Set type getAll returned; the other preference value types are written
            // as they are.
            values.put(entry.getKey(), value instanceof Set ? new HashSet<>((Set<?>) value) : value);
        }
        // This overwrites any earlier backup, and try-with-resources closes the stream on both
        // success and failure.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, FILE_NAME)))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            AppLog.error("SettingsBackup", e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public static boolean restore(Context context) {
        File file = new File(DialogUtils.getBackupDir(context), FILE_NAME);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast expects the map that backup wrote; a file holding some other object throws
            // ClassCastException, which is caught below as a failure.
            Map<String, Object> values = (Map<String, Object>) in.readObject();
            // clear() drops keys that are absent from the backup, so the preferences end up
            // matching the saved map; nothing is written before commit, so a failed read above
            // leaves the current values in place.
            SharedPreferences.Editor edit = PrefsHelper.getPreferences(context.getApplicationContext()).edit().clear();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object v = entry.getValue();
                String k = entry.getKey();
                // Each value goes back through the typed put that matches its runtime class, and
                // any other type is skipped; sets are passed to putStringSet as sets of String.
                if (v instanceof Boolean) edit.putBoolean(k, (Boolean) v);
                else if (v instanceof Integer) edit.putInt(k, (Integer) v);
                else if (v instanceof Long) edit.putLong(k, (Long) v);
                else if (v instanceof Float) edit.putFloat(k, (Float) v);
                else if (v instanceof String) edit.putString(k, (String) v);
                else if (v instanceof Set) edit.putStringSet(k, (Set<String>) v);
            }
            // commit writes synchronously and returns whether the write succeeded, and that
            // becomes the method's result.
            return edit.commit();
        } catch (Exception e) {
            AppLog.error("SettingsBackup", e);
            return false;
        }
    }
}
