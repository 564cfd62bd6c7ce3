package unnamed;

/** Sort menu row: kind 1 by name, 2 by date modified, 3 by size, keeping the current direction. */
public final class SortOrderAction implements Runnable {
    private final FileListFragment fragment;
    private final boolean descending;
    private final byte kind;

    public SortOrderAction(FileListFragment fragment, boolean descending, byte kind) {
        this.fragment = fragment;
        this.descending = descending;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.applySort(kind == 2 ? "mtime" : kind == 3 ? "size" : "name", descending);
    }
}
