package unnamed;

/** The "Select all" / "Unselect all" row: menu action 6 with the state before the tap. */
public final class SelectAllAction implements Runnable {
    private final FileListFragment fragment;
    private final boolean allSelected;
    private final byte kind;

    public SelectAllAction(FileListFragment fragment, boolean allSelected, byte kind) {
        this.fragment = fragment;
        this.allSelected = allSelected;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.onMenuAction(6, allSelected);
    }
}
