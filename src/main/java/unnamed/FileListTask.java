/*
 * Carries one of five unrelated jobs, chosen by kind, with owner, file and payload holding
 * different types per job that run() casts back. File listing works in steps: kind 2 looks up a
 * DocumentFile node for a directory and posts kind 0 through the fragment's runOnUi; kind 0 either
 * loads that tree or starts a DirectoryLoadTask for the plain File; kind 1 applies a finished
 * FileListing to the fragment and its adapter. Kinds 0 and 1 act only while their id still equals
 * the fragment's lastLoadId, so results from superseded loads are dropped. Kind 3 fades and slides
 * a layout out before detaching it, and kind 4 removes a desktop folder row and then runs a
 * callback on the UI thread.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.model.FileListing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileListTask implements Runnable {
    public final long id;
    /**
     * Set by each constructor to a distinct value from 0 to 4; run() casts owner, file and payload
     * to the types that constructor stored.
     */
    public final byte kind;
    public final Object owner;
    public final Object file;
    public final Object payload;

    /**
     * Kind 0: tree is the node found by kind 2 and may be null; file is the same directory.
     */
    public FileListTask(final FileListFragment fileListFragment, final long n, final DocumentFile fileTree, final File file) {
        this.kind = 0;
        this.owner = fileListFragment;
        this.id = n;
        this.payload = fileTree;
        this.file = file;
    }

    /**
     * Kind 1: the result of a finished directory load, tagged with the load id it was started for.
     */
    public FileListTask(FileListFragment fileListFragment, long n, File file, FileListing fileListing) {
        this.kind = 1;
        this.owner = fileListFragment;
        this.id = n;
        this.file = file;
        this.payload = fileListing;
    }

    /**
     * Kind 2: resolves the directory's tree node; the id is passed on unchanged to the kind 0 task
     * it posts.
     */
    public FileListTask(FileListFragment loadingOwnerKey, File fileResolver, Activity activity, long n) {
        kind = 2;
        owner = loadingOwnerKey;
        file = fileResolver;
        payload = activity;
        id = n;
    }

    /**
     * Kind 3: the id serves as the animation start delay in milliseconds, and the view group is
     * handed to the detach action.
     */
    public FileListTask(LinearLayout linearLayout, Activity activity, long n, ViewGroup viewGroup) {
        this.kind = 3;
        this.owner = linearLayout;
        this.payload = activity;
        this.id = n;
        this.file = viewGroup;
    }

    /**
     * Kind 4: the id is a folder row id and owner is the label that row must have before it is
     * deleted.
     */
    public FileListTask(long n, String query, Runnable refreshCallback, Activity activity) {
        this.kind = 4;
        this.id = n;
        this.owner = query;
        this.payload = refreshCallback;
        this.file = activity;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                FileListFragment fragment = (FileListFragment)this.owner;
                long loadId = this.id;
                DocumentFile tree = (DocumentFile)this.payload;
                File dir = (File)this.file;
                String[] names = FileListFragment.CATEGORY_NAMES;
                // A newer load has replaced lastLoadId, so this step does nothing.
                if(loadId == fragment.lastLoadId) {
                    // With no tree node the directory is read as a plain File on AsyncTask's
                    // shared thread pool instead.
                    if(tree == null) {
                        new DirectoryLoadTask(fragment, fragment.activity, loadId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{dir});
                        return;
                    }
                    fragment.loadTree(tree, loadId);
                }
                return;
            }
            case 1: {
                FileListFragment fragment = (FileListFragment)this.owner;
                long loadId = this.id;
                File dir = (File)this.file;
                FileListing fileListing = (FileListing)this.payload;
                String[] names = FileListFragment.CATEGORY_NAMES;
                // The id check and the list replacement happen under loadLock, so a result cannot
                // be applied halfway while another holder of the lock is inside.
                synchronized(fragment.loadLock) {
                    // A newer load has started; drop this stale result.
                    if(loadId != fragment.lastLoadId) {
                        return;
                    }
                    fragment.currentDir = dir;
                    List<FileListEntry> children = fileListing.getChildren();
                    fragment.entries.clear();
                    fragment.showLoading(false);
                    // A null or empty child list leaves entries empty and switches on the empty
                    // state; otherwise the children replace the old entries.
                    if(children == null || children.isEmpty()) {
                        fragment.updateEmptyState(true);
                    }
                    else {
                        fragment.updateEmptyState(false);
                        fragment.entries.addAll(children);
                    }
                    FileListAdapter adapter = fragment.adapter;
                    // The adapter shares the fragment's list, while snapshot is a separate copy;
                    // with 3 children both hold 3 items but are distinct lists.
                    adapter.entries = fragment.entries;
                    ArrayList shownEntries = (ArrayList)adapter.entries;
                    adapter.snapshot = new ArrayList<>(shownEntries);
                    adapter.notifyDataSetChanged();
                    fragment.scrollToTarget();
                    File currentDir = fragment.currentDir;
                    File defaultDir = FileUtils3.currentFile;
                    // gotoLocations[0] changes only while the fragment is added: the filesystem
                    // string for "/", otherwise the directory name, so /sdcard/Music gives Music.
                    if(currentDir.getAbsolutePath().equals("/") && fragment.isAdded()) {
                        fragment.gotoLocations[0] = fragment.activity.getString(R.string.filesystem);
                    }
                    else if(fragment.isAdded()) {
                        fragment.gotoLocations[0] = fragment.currentDir.getName();
                    }
                    return;
                }
            }
            case 2: {
                FileListFragment fileListFragment = (FileListFragment)this.owner;
                File file = (File)this.file;
                Activity activity = (Activity)this.payload;
                long n = this.id;
                String[] names = FileListFragment.CATEGORY_NAMES;
                DocumentFile tree = FileUtils3.findTreeNode(activity, file);
                // The load id travels along, so kind 0 can still discard the result if a newer
                // load started during the lookup.
                fileListFragment.runOnUi(new FileListTask(fileListFragment, n, tree, file));
                return;
            }
            case 4: {
                long folderId = this.id;
                String s = (String)this.owner;
                Runnable runnable = (Runnable)this.payload;
                Activity activity = (Activity)this.file;
                // Database work runs under HomeRepository.lock; any exception is logged and
                // swallowed so the callback below still runs.
                synchronized(HomeRepository.lock) {
                    try {
                        desktop.DB.ViewItemDAO desktopDatabase = FileExplorerApp.getDatabase().viewItemDao();
                        List list = desktopDatabase.getItemById(folderId);
                        // Only the first returned row is checked and deleted, and only when its
                        // parent folder is "Desktop" and its label equals the given one; an empty
                        // result deletes nothing.
                        if(!list.isEmpty() && "Desktop".equals(((desktop.DB.ViewItemTable)list.get(0)).parentFolder) && s.equals(((desktop.DB.ViewItemTable)list.get(0)).label)) {
                            desktopDatabase.delete((desktop.DB.ViewItemTable)list.get(0));
                        }
                    }
                    catch(Exception e) {
                        Log.e("HomeRepository", "empty folder removal failed", e);
                    }
                }
                // The callback is posted even when no row was deleted; a null callback is skipped.
                if(runnable != null) {
                    activity.runOnUiThread(runnable);
                }
                return;
            }
            case 3: {
                LinearLayout linearLayout = (LinearLayout)this.owner;
                Activity activity = (Activity)this.payload;
                long n = this.id;
                ViewGroup container = (ViewGroup) this.file;
                // Fades to alpha 0 and moves up 16 dp over 300 ms after n ms, then the end action
                // detaches the layout using the container.
                linearLayout.animate().alpha(0.0f).translationY(-TextViewFactory.dpToPx(16.0f, activity)).setStartDelay(n).setDuration(300L).withEndAction(new ViewDetachAction(container, linearLayout, (byte)1)).start();
            }
        }
    }
}
