package unnamed;

import android.net.Uri;

import java.io.File;

/** A storage root the user granted through the document-tree picker. */
public final class StorageVolume {
    public final File root;
    public final String path;
    public final Uri treeUri;
    public final boolean accessible;

    public StorageVolume(File root, Uri treeUri, boolean accessible) {
        this.root = root;
        this.path = root.getAbsolutePath();
        this.treeUri = treeUri;
        this.accessible = accessible;
    }
}
