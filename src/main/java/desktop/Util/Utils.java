package desktop.Util;

import android.app.Activity;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.callbacks.AddItemsCallback;

import java.util.ArrayList;
import java.util.function.Consumer;

import desktop.CustomViews.DesktopView;
import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

/**
 * Home item helpers.
 */
public class Utils {
    /**
     * Stores each item as a new row in parentFolder on page pageNo; mID takes the new row id.
     */
    public static void addItems(ArrayList<ViewItem> items, String parentFolder, int pageNo) {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        for (ViewItem item : items) {
            item.parentFolder = parentFolder;
            item.pageNo = pageNo;
            item.id = 0;
            item.mID = (int) dao.insert(item);
        }
    }

    /** Marks every desktop icon of the app (in this user or not) as locked or unlocked. Worker thread. */
    public static void lockUnlockDesktopApp(String name, String pkg, boolean isCurrentUser, boolean lock) {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        for (ViewItemTable row : dao.getItemByPkg(pkg)) {
            if (row.isCurrentUser == isCurrentUser && row.isLocked != lock) {
                row.isLocked = lock;
                dao.update(row);
            }
        }
    }

    /**
     * Takes the first empty cell of a desktop page: fill sets the new item on it, and the cell is read, filled and
     * stored in one Room transaction, so two adds at once take two cells. Null when the page has no empty cell.
     * Worker thread.
     */
    public static ViewItemTable takeEmptyCell(int pageNo, Consumer<ViewItemTable> fill) {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        return FileExplorerApp.getDatabase().runInTransaction(() -> {
            ViewItemTable empty = dao.getEmptySlot("Desktop", pageNo, "AppEmpty");
            if (empty != null) {
                fill.accept(empty);
                dao.update(empty);
            }
            return empty;
        });
    }

    /**
     * Makes an empty folder (icon resIdName) in the first empty cell of the page, then redraws the
     * page; the callback hears on the UI thread whether there was room. Worker thread.
     */
    public static void createDesktopFolder(Activity activity, DesktopView desktopView, String folderName,
                                           String resIdName, AddItemsCallback callback) {
        ViewItemTable slot = takeEmptyCell(desktopView.pageNo, empty -> {
            empty.type = "AppFolderIcon";
            empty.label = folderName;
            empty.rename = "";
            empty.resIdName = resIdName;
            empty.pkg = "";
            empty.infoName = "";
        });
        activity.runOnUiThread(() -> {
            desktopView.refreshAppGrid(null);
            callback.onComplete(slot != null);
        });
    }
}
