package unnamed;

import java.util.List;

/**
 * The icons of an open folder's items are loaded (DialogHelper.loadIcons): the grid is bound again
 * with them, the folder is ready and its pending open runs.
 */
public class ListConsumer {
    public final FolderView folder;

    public ListConsumer(FolderView folder) {
        this.folder = folder;
    }

    public void accept(List<ItemInfo2> loaded) {
        if (folder.dismissing) return;
        folder.syncItemViews();
        folder.itemsReady = true;
        ReadyCallback ready = folder.onReady;
        if (ready != null) ready.run();
    }
}
