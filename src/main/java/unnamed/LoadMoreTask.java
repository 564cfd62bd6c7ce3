/*
 * Builds one page of a file listing and publishes it, with a guard against outdated loads. The
 * bounds are read under loadLock, the page is built, and then runOnUi applies it. The result is
 * dropped when a newer load has replaced loadId. For example, 250 entries with pendingLoads at 200
 * add 50 more and set reachedEnd.
 */
package unnamed;

import androidx.documentfile.provider.DocumentFile;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.util.ArrayList;

/**
 * Adds the next page (PAGE entries) of the tree listing to the list. pendingLoads counts the entries
 * already shown; reachedEnd is set once all are shown.
 */
public final class LoadMoreTask implements Runnable {
    public static final int PAGE = 100;
    public final FileListFragment fragment;
    public final long loadId;
    public final byte kind;

    public LoadMoreTask(FileListFragment fragment, long loadId, byte kind) {
        this.fragment = fragment;
        this.loadId = loadId;
        this.kind = kind;
    }

    @Override
    public void run() {
        DocumentFile[] all;
        int start;
        synchronized (fragment.loadLock) {
            all = fragment.rootEntries;
            // The array and offset are copied under the lock, so the page is built from one
            // consistent pair.
            start = fragment.pendingLoads;
        }
        ArrayList<FileListEntry> page = new ArrayList<>();
        int end = Math.min(all.length, start + PAGE);
        for (int i = start; i < end; i++) {
            page.add(new FileListEntry(all[i]));
        }
        fragment.runOnUi(() -> {
            synchronized (fragment.loadLock) {
                // loadingMore is cleared even for an outdated load, so scrolling can trigger a new
                // one.
                fragment.loadingMore = false;
                if (loadId != fragment.lastLoadId) {
                    return;
                }
                fragment.pendingLoads = end;
                fragment.reachedEnd = end >= all.length;
            }
            fragment.showLoading(false);
            fragment.entries.addAll(page);
            FileListAdapter adapter = fragment.adapter;
            adapter.entries = fragment.entries;
            // snapshot gets its own copy of the list, apart from the list shared with the
            // fragment.
            adapter.snapshot = new ArrayList<>(fragment.entries);
            fragment.updateEmptyState(fragment.entries.isEmpty());
            adapter.notifyDataSetChanged();
        });
    }
}
