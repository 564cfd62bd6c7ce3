package unnamed;

import java.io.File;

/**
 * Moves the clipboard file (set in mode 1) into the recycle bin given to execute, then lets the
 * move-to-bin chain go on. index is the number of entries the bin held before.
 */
public final class TrashTask extends CopyTask {
    public final int index;

    public TrashTask(FileListFragment fragment, int index, TrashListener listener) {
        super(fragment, FileUtils3.getCurrentFile(), listener::proceed);
        this.index = index;
    }

    @Override
    protected Boolean doInBackground(File... dirs) {
        //noinspection ResultOfMethodCallIgnored
        dirs[0].mkdirs();
        return super.doInBackground(dirs);
    }
}
