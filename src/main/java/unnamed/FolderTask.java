package unnamed;

/**
 * End steps of an open folder (FolderView), by kind. 0 and 2: the card collapsed onto the folder
 * icon, so it is hidden; 1: the wait for the items' icons is over, so the pending open runs now;
 * 3: the backdrop faded out, so the folder is reported closed and taken off the window.
 */
public final class FolderTask implements Runnable {
    public final FolderView folder;
    public final byte kind;

    public FolderTask(FolderView folder, byte kind) {
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                ReadyCallback ready = folder.onReady;
                folder.onReady = null;
                if (ready != null) ready.run();
                return;
            }
            case 3:
                folder.unmarkOpen();
                folder.host.closeFolder(folder);
                return;
            default:
                folder.root.setAlpha(0f);
        }
    }
}
