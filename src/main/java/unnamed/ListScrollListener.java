package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Pages a long document-tree listing in: near the end of the list the next part is loaded. */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    private final FileListFragment fragment;
    private final byte kind;

    public ListScrollListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            fragment.loadMore(fragment.lastLoadId);
        }
    }
}
