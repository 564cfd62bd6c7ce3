/*
 * Zips a copy of the chosen file-list entries on a background thread, then toasts on failure and
 * reloads the list.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;

/** Zips the collected entries into the folder given to execute under the given name, then reloads it. */
public final class ZipTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final ArrayList<FileListEntry> entries;
    public final String name;

    /**
     * The raw list is copied into a typed one, so later changes to the caller's list do not reach
     * the background work.
     */
    public ZipTask(FileListFragment fragment, ArrayList entries, String name) {
        this.fragment = fragment;
        this.entries = new ArrayList<FileListEntry>(entries);
        this.name = name;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        // Only the first folder passed to execute is used; the archive is that folder joined with
        // name.
        File target = new File(dirs[0], name);
        try {
            // Paths that FileUtils3.isDocumentPath accepts are written through the document found
            // for the folder; any other path goes to zipFiles.
            if (FileUtils3.isDocumentPath(fragment.activity, dirs[0])) {
                return FileUtils3.zipToDocument(fragment.activity, entries, target, FileUtils3.findDocumentFile(fragment.activity, dirs[0]));
            }
            return FileUtils3.zipFiles(entries, target);
        } catch (Exception e) {
            AppLog.error("ZipTask", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // A fragment that is no longer added gets neither a toast nor a refresh.
        if (!fragment.isAdded()) {
            return;
        }
        if (!done) {
            Toast.makeText(fragment.activity, R.string.fm_zip_failed, Toast.LENGTH_SHORT).show();
        }
        fragment.refresh();
    }
}
