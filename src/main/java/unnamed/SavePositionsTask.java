/*
 * Writes each item's position on one page to the database, through the portrait or landscape
 * update the orientation picks, and then lowers HomeRepository's count of pending updates.
 */
package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;

import desktop.DB.ViewItemDAO;
import desktop.Entity.ViewItem;

import java.util.List;

/** Stores the pixel positions HomeRepository.saveItemPositions wrote for the current orientation. */
public final class SavePositionsTask implements Runnable {
    public final int page;
    public final List<ViewItem> items;
    public final boolean isPortrait;

    public SavePositionsTask(int page, List<ViewItem> items, boolean isPortrait) {
        this.page = page;
        this.items = items;
        this.isPortrait = isPortrait;
    }

    @Override
    public void run() {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        // One update call per item, all on the thread that runs this task.
        for (ViewItem item : items) {
            if (isPortrait) {
                dao.updateItemPortrait(item, page);
            } else {
                dao.updateItemLandscape(item, page);
            }
        }
        // The count is lowered only after every item has been written.
        HomeRepository.pendingUpdates--;
    }
}
