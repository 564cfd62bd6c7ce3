package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

/*
 * HomeRepository's first-commit methods that stay out of the build (moved verbatim; the built home is DesktopView
 * pages over ViewItemTable rows, which relocateFolderContents, hasFolderNamed, savePositions, dropItem and openFile
 * serve). Each needs a task or member whose body no file shows, or columns the built table has not:
 * - isDesktopAppIcon: ThreadPools.matchesItem, a row-to-item match no file shows; its only caller is
 *   DesktopTaskPending kind 1 (out).
 * - updateWidgetView: SaveWidgetTask stores cell spans, a full-width marker (99) and sizeInfo, for which
 *   ViewItemTable has no columns (new schema); the built updateWidgetView, of the same signature, stores the frame in
 *   xP/yP and the dp size for DesktopWidgets and HomeScreenView, so bringing this one in would be a second member or stop that save.
 * - removeFolder/openFolder: the page's ItemInfo2 list (HomeScreenView.getItems, itemType, folderName) and EndAction
 *   kind 0's removal (the built EndAction is kind 4's widget resize); mode 1 needs BackgroundTask4's
 *   (int, String, int, Activity, HomeScreenView) mode in BackgroundTask4Pending (pendAG's).
 * - moveItem: MoveItemTask (in no file; what move it saves, and whether it lowers pendingUpdates as SavePositionsTask
 *   does, no file shows) and ItemInfo2.itemType/folderName, which the built ItemInfo2 (kind, type, title) lacks.
 * (placeItem is back: its ResultCallback is ResultCallback3, PlaceItemTask declared; movePageItem with PageMoveTask a
 * Room block doing nothing (no file shows its SQL); persistPosition with SaveSpanTask doing nothing (ViewItemTable has
 * no span columns); renameFolder is back on ViewItemDAO with DeferredTask2 kind 3 declared.)
 */
public abstract class HomeRepositoryPending {

    /**
     * Whether {@code row} is an app icon on the desktop that corresponds to
     * {@code desktopItem}
     */
    public static boolean isDesktopAppIcon(Activity activity, DesktopRow row, ViewItem desktopItem) {
        return row != null && ("AppIcon".equals(row.type) && "Desktop".equals(row.container)) && ThreadPools.matchesItem(activity, row, desktopItem);
    }

    /**
     * Stores a widget's frame and cell span for the current orientation and
     * page in the background
     */
    public static void updateWidgetView(HomeScreenView view, ItemInfo2 widget) {
        if (!Geometry.isWidget(widget.itemType)) {
            return;
        }
        String container = widget.container;
        boolean bound = widget.bound;
        int appWidgetId = widget.appWidgetId;
        int widthPx = widget.width;
        int heightPx = widget.height;
        // Without a free frame, left and top are stored as 0.
        int leftPx = widget.hasFreeFrame() ? widget.left : 0;
        int topPx = widget.hasFreeFrame() ? widget.top : 0;

        int orientation = view.getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        int currentPage = view.getPage();

        boolean hasSize = widget.cellSpanX > 0 && widget.cellSpanY > 0;

        Context context = view.getContext();
        CellMetrics effectiveGrid = view.getGrid();

        int spannedWidthCells;
        // A stretchable widget that spans every column in full-width mode is stored with 99 in
        // place of its cell count.
        if (!CellMetrics.usesFullWidthWidgets(context) || !WidgetSizing.isStretchable(widget) ||
                effectiveGrid.columns <= 0 || widget.cellSpanX < effectiveGrid.columns) {
            spannedWidthCells = widget.cellSpanX;
        } else {
            spannedWidthCells = 99;
        }

        int spannedHeightCells = widget.cellSpanY;
        // sizeInfo is rebuilt on the calling thread before the save is queued.
        widget.sizeInfo = widget.buildSizeInfo();
        ExecutorUtils2.execute(new SaveWidgetTask(isPortrait, container, bound, appWidgetId, currentPage, widthPx, heightPx, leftPx, topPx, hasSize, spannedWidthCells, spannedHeightCells));
    }

    /**
     * Removes the folder named {@code folderName} from the page, optionally
     * animating its icon out, and hands the removal to a background task that
     * receives {@code runnable}. Runs {@code runnable} directly when there is no
     * such folder.
     */
    public static void removeFolder(HomeScreenView view, String folderName, boolean animate, Runnable runnable) {
        Activity activity = getActivity(view);
        ItemInfo2 folder = null;
        // The first folder with a matching name is used.
        for (ItemInfo2 item : view.getItems()) {
            // item type 4: folder
            if (item.itemType == 4 && folderName.equals(item.folderName)) {
                folder = item;
                break;
            }
        }
        if (folder != null && activity != null) {
            long folderId = folder.id;
            View boundView = view.findViewFor(folder);
            EndAction endAction = new EndAction(view, folder, (byte) 0);
            // Without a bound view or animation, the item leaves the page at once; with animation,
            // it leaves after the 260 ms scale-out. The background task is queued right away in
            // both cases.
            if (boundView != null && animate) {
                boundView.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(260L)
                        .setInterpolator(Interpolators.SCALE_OUT)
                        .withEndAction(new DeferredAction2(boundView, endAction, (byte) 22)).start();
            } else {
                endAction.run();
            }
            ExecutorUtils2.execute(new FileListTask(folderId, folderName, runnable, activity));
        } else if (runnable != null) {
            runnable.run();
        }
    }
    public static void openFolder(int mode, HomeScreenView view, String value) {
        // A null name or a mode other than 0 or 1 is ignored.
        if (value == null || mode > 1 || mode < 0) {
            return;
        }

        switch (mode) {
            case 0:
                removeFolder(view, value, true, null);
                break;

            case 1:
                Activity activity = getActivity(view);
                ItemInfo2 targetFolder = null;

                for (ItemInfo2 item : view.getItems()) {
                    if (item.itemType == 4 && value.equals(item.folderName)) {
                        targetFolder = item;
                        break;
                    }
                }

                if (targetFolder != null && activity != null) {
                    int targetIdx = (int) targetFolder.id;
                    int currentPage = view.getPage();

                    ExecutorUtils2.execute(new BackgroundTask4(targetIdx, value, currentPage, activity, view));
                }
                break;
        }
    }

    public static void moveItem(final MainActivity activity,
                                 ItemInfo2 itemA,
                                 final int pageA,
                                 final GridSpan oldSpanA,
                                 final CellMetrics gridA,
                                 ItemInfo2 mergedInto,
                                 final int pageB,
                                 final GridSpan oldSpanB,
                                 final CellMetrics gridB,
                                 final ItemInfo2 holeItem) {
        Configuration config = activity.getResources().getConfiguration();
        boolean isPortrait = (config.orientation == Configuration.ORIENTATION_PORTRAIT);
        final boolean pA = isPortrait;
        Rect oldRectA = new Rect();
        Rect newRectA = new Rect();
        // Both rects are computed on the calling thread: oldRectA from oldSpanA in gridA, and
        // newRectA from oldSpanB in gridB.
        gridA.spanToRect(oldSpanA, oldRectA);
        gridB.spanToRect(oldSpanB, newRectA);
        final long idA = itemA.id;
        // -1 marks that there is no merge target.
        final long idB = (mergedInto != null) ? mergedInto.id : -1L;

        String typeValue = itemA.container != null ? itemA.container : "Desktop";

        // A folder name is passed only when a folder changes page.
        final String mergeValue = itemA.itemType == 4 && pageB != pageA
                ? itemA.folderName
                : null;

        // The counter is raised before the task is queued.
        pendingUpdates++;

        final String type = typeValue;
        ExecutorUtils2.execute(new MoveItemTask(mergeValue, activity, itemA,
                idA, pageB, pageA, oldRectA, pA, idB, newRectA, type, holeItem));
    }
}
