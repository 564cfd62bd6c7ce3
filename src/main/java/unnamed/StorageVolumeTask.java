package unnamed;

/**
 * Posted to the UI thread when a removable volume is found: kind 0 names the SD card drive (D:),
 * kinds 1 and 2 the USB drive (E:) with the volume's description.
 */
public final class StorageVolumeTask implements Runnable {
    private final FileListFragment fragment;
    private final String description;
    private final byte kind;

    public StorageVolumeTask(FileListFragment fragment, String description, byte kind) {
        this.fragment = fragment;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.driveDView.setText(description);
        } else {
            fragment.driveEView.setText(description);
        }
    }
}
