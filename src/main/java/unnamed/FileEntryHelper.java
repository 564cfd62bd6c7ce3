/*
 * Shows a properties dialog titled with the entry's name, giving its path, size and last change in
 * the device's own date and time formats.
 */
package unnamed;

import android.app.Activity;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.util.Date;

/** The properties dialog of an entry: path, size and last change. */
public final class FileEntryHelper {
    private FileEntryHelper() {
    }

    public static void handle(Activity activity, FileListEntry entry) {
        // Returns without a dialog when either argument is null or the activity is finishing or
        // destroyed, so no dialog is attached to an activity that is going away.
        if (activity == null || entry == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        File file = entry.getFile();
        // Entries without a file show their document URI instead; String.valueOf turns a null URI
        // into "null".
        String path = file != null ? file.getAbsolutePath() : String.valueOf(entry.getDocumentUri());
        // With no stored date the file's own time is used; with no file, or a file that does not
        // exist, the time is zero, the epoch.
        Date modified = entry.getLastModified() != null ? entry.getLastModified()
                : new Date(file != null ? file.lastModified() : 0L);
        // Date and time follow the user's settings, such as a 12- or 24-hour clock, joined by a
        // space.
        String message = activity.getString(R.string.fm_properties_message, path,
                Formatter.formatFileSize(activity, entry.getSize()), DateFormat.getDateFormat(activity).format(modified)
                        + " " + DateFormat.getTimeFormat(activity).format(modified));
        new MaterialAlertDialogBuilder(activity).setTitle(entry.getName()).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
