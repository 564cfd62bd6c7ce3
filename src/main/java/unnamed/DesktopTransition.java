package unnamed;

/** Posted after the desktop has been shown again: closes the explorer once the switch has played. */
public final class DesktopTransition implements Runnable {
    private final byte kind;
    private final FileListFragment fragment;
    private final boolean fromBack;

    public DesktopTransition(byte kind, FileListFragment fragment, boolean fromBack) {
        this.kind = kind;
        this.fragment = fragment;
        this.fromBack = fromBack;
    }

    @Override
    public void run() {
        fragment.closeExplorer();
    }
}
