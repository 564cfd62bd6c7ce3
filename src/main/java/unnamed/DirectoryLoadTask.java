package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.FileListing;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists one folder through File objects (Android 10 and lower, and off the USB volume) and hands
 * the sorted listing to the UI thread as FileListTask kind 1, which drops it when a newer load began.
 */
public final class DirectoryLoadTask extends AsyncTask<File, Void, FileListing> {
    private final FileListFragment fragment;
    private final Activity activity;
    private final long loadId;
    private File dir;

    public DirectoryLoadTask(FileListFragment fragment, Activity activity, long loadId) {
        this.fragment = fragment;
        this.activity = activity;
        this.loadId = loadId;
    }

    @Override
    protected FileListing doInBackground(File... dirs) {
        dir = dirs[0];
        File[] files = dir.listFiles();
        if (files == null) {
            return new FileListing(null);
        }
        boolean showHidden = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("showHidden", false);
        ArrayList<FileListEntry> children = new ArrayList<>();
        for (File child : files) {
            if (showHidden || !child.getName().startsWith(".")) {
                children.add(new FileListEntry(child));
            }
        }
        fragment.sortEntries(children);
        return new FileListing(children);
    }

    @Override
    protected void onPostExecute(FileListing listing) {
        fragment.runOnUi(new FileListTask(fragment, loadId, dir, listing));
    }
}
