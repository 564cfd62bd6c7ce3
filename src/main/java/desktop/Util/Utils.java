package desktop.Util;

import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.ArrayList;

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
}
