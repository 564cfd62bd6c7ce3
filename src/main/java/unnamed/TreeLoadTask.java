/*
 * Loads a document tree's top level on the calling thread and hands it to the fragment, unless a
 * newer load has started. It records the children under loadLock, posts a UI step that empties the
 * list, then runs the first LoadMoreTask page on this same thread.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

/** Lists a granted document tree's top level, then shows its first page (see LoadMoreTask). */
public final class TreeLoadTask implements Runnable {
    public final FileListFragment fragment;
    public final DocumentFile root;
    public final long loadId;
    public final byte kind;

    public TreeLoadTask(FileListFragment fragment, DocumentFile root, long loadId, byte kind) {
        this.fragment = fragment;
        this.root = root;
        this.loadId = loadId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listing happens before the lock is taken, so a slow provider never holds loadLock.
        DocumentFile[] children = root.listFiles();
        synchronized (fragment.loadLock) {
            // lastLoadId moves on when a newer load starts; a stale result is dropped before it
            // touches any fragment state.
            if (loadId != fragment.lastLoadId) {
                return;
            }
            fragment.rootEntries = children;
            // Set together with rootEntries under the lock, so LoadMoreTask sees both at once.
            fragment.loadingMore = true;
        }
        fragment.runOnUi(() -> {
            fragment.entries.clear();
            fragment.adapter.entries = fragment.entries;
            fragment.adapter.notifyDataSetChanged();
        });
        new LoadMoreTask(fragment, loadId, (byte) 0).run();
    }
}
