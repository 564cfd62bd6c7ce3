package unnamed;

import android.graphics.Rect;

/**
 * What an open home folder (FolderView) asks of the page it opened from: the cell size, where the
 * folder's icon is on screen, whether a touch belongs to the page, and where a dragged-out item
 * lands.
 */
public interface FolderHost {
    CellMetrics getCellMetrics();

    /** The folder icon's rect on screen, or null when the page shows no icon of that name. */
    Rect getFolderIconBounds(String folderName);

    /** Whether the page owns a gesture that starts at this point of the folder view. */
    boolean consumesTouch(float x, float y);

    void closeFolder(FolderView folder);

    void setFolderOpen(String folderName, boolean open);

    boolean showsLabels();

    void onDragMoved(float rawX, float rawY);

    /** Drops the item on the page cell under the screen point; false when it cannot land there. */
    boolean dropOnHome(ItemInfo2 item, float rawX, float rawY);

    /** A drop the page did not take: done gets whether the item left the folder. */
    void handleDrop(ItemInfo2 item, float rawX, float rawY, Callback done);
}
