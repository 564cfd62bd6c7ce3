package unnamed;

import java.util.ArrayList;

/** A folder's rows (desktop.Entity.ViewItem) are loaded: the folder opens with them. */
public interface FolderLoadCallback {
    void openFolder(ArrayList items);
}
