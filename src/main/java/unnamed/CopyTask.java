package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Pastes the clipboard file (FileUtils3.getCurrentFile, mode 0 copy / 1 move) into the folder given
 * to execute, then lets the chain's listener go on with the next selected entry.
 */
public class CopyTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final File source;
    public final Runnable next;
    /** Checked by FileUtils3.copyRecursive under this task's lock. */
    public boolean cancelled;

    public CopyTask(FileListFragment fragment, File source, Runnable next) {
        this.fragment = fragment;
        this.source = source;
        this.next = next;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        return FileUtils3.finishPaste(dirs[0], this, fragment);
    }

    @Override
    protected void onPostExecute(Boolean pasted) {
        next.run();
    }
}
