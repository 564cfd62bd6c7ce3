package unnamed;

import com.mh.xiaomilauncher.model.FileListEntry;

/**
 * Taps on the explorer's rows: in selection mode a tap toggles the row; otherwise a folder opens and
 * a file opens with its app. A long press starts selection mode with that row selected.
 */
public final class AdapterListener {
    private final FileListFragment fragment;
    private final byte kind;

    public AdapterListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onItemClick(int position) {
        FileListAdapter adapter = fragment.adapter;
        if (adapter.selectionMode) {
            fragment.toggleSelection(position);
            return;
        }
        FileListEntry entry = (FileListEntry) adapter.entries.get(position);
        if (entry.getFile() != null) {
            fragment.openEntry(entry.getFile());
        }
    }

    public void onItemLongClick(int position) {
        FileListAdapter adapter = fragment.adapter;
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            fragment.toggleSelection(position);
            fragment.updateToolbar();
            adapter.notifyDataSetChanged();
        }
    }

    // pendAQ: UiTaskRunnable2 13 reports the removed app's dock position here; no file shows what is done with it.
    public void onItemRemoved(int position) {
    }
}
