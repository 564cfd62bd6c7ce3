/*
 * Shows a dialog with an entry's name, parent folder, formatted size and date, all filled into one
 * string resource, with a single OK button that only closes it.
 */
package unnamed;

import android.app.Activity;
import android.text.format.Formatter;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.FileListEntry;

import java.text.DateFormat;

/** Name, folder, size and date of one file. */
public final class FileDetailsDialog {
    private FileDetailsDialog() {
    }

    public static void show(Activity activity, FileListEntry entry) {
        // A null file leaves the folder empty and a null date leaves the date empty, so each
        // placeholder still gets a value; the date uses the default locale's date-time style.
        String text = activity.getString(R.string.file_details_text, entry.getName(),
                entry.getFile() == null ? "" : entry.getFile().getParent(),
                Formatter.formatFileSize(activity, entry.getSize()),
                entry.getLastModified() == null ? ""
                        : DateFormat.getDateTimeInstance().format(entry.getLastModified()));
        new AlertDialog.Builder(activity).setTitle(R.string.file_details).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
