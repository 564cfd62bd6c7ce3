/*
 * Unzips one list entry on a background thread. Back on the UI thread, it shows a toast on failure
 * and reloads the fragment's list. The File arguments passed to execute are never read: the
 * fragment and entry given at construction carry all input.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;

/** Unzips the selected archive next to itself (or into its document tree), then reloads the folder. */
public final class UnzipTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final FileListEntry entry;

    public UnzipTask(FileListFragment fragment, FileListEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        try {
            // An entry without a File goes the document route instead. Any exception from either
            // route is logged and counts as a failed unzip.
            return entry.getFile() != null ? FileUtils3.unzipToDirectory(fragment.activity, entry)
                    : FileUtils3.unzipToDocuments(fragment.activity, entry);
        } catch (Exception e) {
            AppLog.error("UnzipTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // The fragment may have been detached while the work ran; then neither the toast nor the
        // refresh is attempted.
        if (!fragment.isAdded()) {
            return;
        }
        if (!done) {
            Toast.makeText(fragment.activity, R.string.fm_unzip_failed, Toast.LENGTH_SHORT).show();
        }
        // The list reloads even after a failure, so any partly written output shows up.
        fragment.refresh();
    }
}
